/*
 * Loads the device UUID into UuidConfig.uuid from two encrypted copies, one on external storage
 * and one in app-private files, and keeps the two copies in step. initUuid sets both paths and
 * must run first, because loadUuid reads UuidConfig.internalUuidPath. loadUuid prefers the
 * external copy and falls back to the internal one when decryption fails. Any copy it cannot
 * decrypt is deleted. A remote request through UuidListener starts when no copy exists, or when
 * the only one fails. After a successful local load, the remaining text is written to whichever
 * file is missing or different.
 */
package org.zenlavia.pack;

import android.content.Context;
import android.os.Environment;

import com.zenlavia.libuuid.net.GetUUIDCmd;
import com.zenlavia.libuuid.net.GetUUIDRequest;

import java.io.File;
import java.io.IOException;

public class UuidManager {
	public static void loadUuid(final Context context,String publicKey) {
		try {			
			String externalInfo = null;
			// External storage is optional. The path is set only when media is mounted, and a read
			// failure just leaves externalInfo null so the internal copy is used.
			if (UuidConfig.externalUuidPath != null && !"".equals(UuidConfig.externalUuidPath) ) {
				try {
					externalInfo = SecureFileUtils.readFile(context,UuidConfig.externalUuidPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// readFile returns null for a missing file, so null here means there is no internal
			// copy.
			String internalInfo = SecureFileUtils.readFile(context,UuidConfig.internalUuidPath);
			// With no copy in either place, the UUID is fetched remotely and stored by
			// UuidListener, and both files are left untouched.
			if(externalInfo == null && internalInfo == null){	
				GetUUIDRequest uuidRequest = new GetUUIDRequest(context);
				uuidRequest.setPublicKey(publicKey);
				(new GetUUIDCmd()).getUUId(context,uuidRequest, new UuidListener());
			}else{//能拿到
				if(externalInfo != null){
					try {					
						UuidConfig.uuid = new String(SecureFileUtils.decryptBytes(SecureFileUtils.decodeBase64(externalInfo), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
					} catch (Exception e) {
						e.printStackTrace();
						// An external copy that fails to decrypt is deleted and the internal copy
						// is tried instead. If that succeeds, the sync below rewrites the external
						// file from it.
						new File(UuidConfig.externalUuidPath).delete();
						if(internalInfo!=null){
							try {
								UuidConfig.uuid = new String(SecureFileUtils.decryptBytes(SecureFileUtils.decodeBase64(internalInfo), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
							} catch (Exception e1) {
								// Both copies failed to decrypt: the internal file is deleted too,
								// no remote request is made, and uuid keeps any earlier value.
								new File(UuidConfig.internalUuidPath).delete();
								return;
							}
						}else{
							// Clears any earlier value before the remote request, so uuid stays
							// null until UuidListener succeeds.
							UuidConfig.uuid = null;
							GetUUIDRequest uuidRequest = new GetUUIDRequest(context);
							uuidRequest.setPublicKey(publicKey);
							(new GetUUIDCmd()).getUUId(context,uuidRequest, new UuidListener());
							return;
						}
					}
				}else{
					try {
						UuidConfig.uuid = new String(SecureFileUtils.decryptBytes(SecureFileUtils.decodeBase64(internalInfo), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
					} catch (Exception e) {
						e.printStackTrace();
						// An internal copy that fails to decrypt, with no external copy present,
						// is deleted and replaced by a remote request.
						new File(UuidConfig.internalUuidPath).delete();
						GetUUIDRequest uuidRequest = new GetUUIDRequest(context);
						uuidRequest.setPublicKey(publicKey);
						(new GetUUIDCmd()).getUUId(context,uuidRequest, new UuidListener());
						return;
					}
				}	
				// Example: an external copy with no internal one gets the external text written to
				// the internal file.
				if(externalInfo!=null && internalInfo ==null ){
					SecureFileUtils.writeFile(context,UuidConfig.internalUuidPath,externalInfo);
				}
				// Covers an internal-only load and the fallback after an external failure. The
				// path check skips the write when external storage was never mounted.
				if(internalInfo!=null && !internalInfo.equals(externalInfo)){
					if (UuidConfig.externalUuidPath != null && !"".equals(UuidConfig.externalUuidPath) ) {
						SecureFileUtils.writeFile(context,UuidConfig.externalUuidPath,internalInfo);
					}
				}
			}	
		} catch (IOException e) {
			// Write failures are only printed; a uuid already decrypted above stays set.
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}
	public static void initUuid(Context context,String publicKey){
		// Sets the external path only when media is mounted; otherwise the field keeps any earlier
		// value, which starts as null.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			UuidConfig.externalUuidPath =  Environment.getExternalStorageDirectory()+File.separator+"ZenlaVia"+File.separator+"p.uuid";
		}
		UuidConfig.internalUuidPath = context.getFilesDir()+File.separator+"n.uuid";

		loadUuid(context,publicKey);
	}
}
