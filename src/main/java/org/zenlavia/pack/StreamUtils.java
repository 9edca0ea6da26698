/*
 * Reads an entire stream as UTF-8 text and closes it. Line breaks are dropped, so the lines "a"
 * and "b" become "ab". A null stream throws NullPointerException, and decrypt passes straight
 * through to SecureUtils.
 */
package org.zenlavia.pack;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class StreamUtils {
	public static String readStream(InputStream iStream) throws IOException{
		if (iStream != null) {
			Scanner sc = new Scanner(iStream,"UTF-8");
			StringBuffer sb = new StringBuffer();
			while (sc.hasNextLine()) sb.append(sc.nextLine());
			iStream.close();
			CharSequence str = sb.toString();
			return str.toString();
		}
		throw new NullPointerException("inputstream is null");
	}

	public static String decrypt(String paramStr,String iv) throws Exception{
		return SecureUtils.decrypt(paramStr,iv);
	}

}
