/*
 * Static helpers that UuidManager uses to read, write and decrypt stored UUID text. Most methods
 * pass straight through to SecureUtils for decryption, Base64 decoding, hashing and device
 * identifiers. writeFile overwrites the file with the string's bytes in the platform default
 * charset. readFile returns null when the file is absent, otherwise the whole file decoded with
 * the default charset. The Context arguments of the file methods are not used.
 */
package org.zenlavia.pack;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SecureFileUtils {
	public static String decrypt(String content,String publicKey) throws Exception{
		return SecureUtils.decrypt(content,publicKey);
	}
	public static void writeFile(Context context,String filePath,String content) throws IOException{
		File file = new File(filePath);
		if(!file.exists()){
			// Only the parent directories are created; the FileOutputStream below creates the file
			// itself. A bare file name with no directory part has a null parent here.
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		fos = new FileOutputStream(file);
		try {
			fos.write(content.getBytes());
		} finally {
			// Closing in finally releases the file even when write throws.
			fos.close();
		}
	}
	
	public static byte[] decryptBytes(byte[] keyBytes,String publicKey) throws Exception{
		return SecureUtils.decryptBytes(keyBytes, publicKey);
	}

	public static String getDeviceId(Context context){
		return SecureUtils.getDeviceId(context);
	}
	public static String getDeviceUuid(Context context){
		return SecureUtils.getDeviceUuid(context);
	}
	public static String readFile(Context context, String filePath) throws IOException{
		
		File file = new File(filePath);
		String contentData = null;
		if(!file.exists()){
			return  null;
		}
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		byte[] b;
		try {
			// The buffer is sized from the file length, so the whole file is read in one readFully
			// call; an empty file gives an empty string.
			b = new byte[(int)raf.length()];
			raf.readFully(b);
		} finally {
			raf.close();
		}
		contentData = new String(b);
		return contentData;
	}
	public static String getMac(){
		return SecureUtils.getMac();
	}
	public static String digest(String text){
		return SecureUtils.digest(text);
	}
	public static byte[]  decodeBase64(String entryDataInfo){
		return SecureUtils.decodeBase64(entryDataInfo);
	}
	
}
