/*
 * Process-wide static state: the two UUID file paths set by UuidManager.initUuid, and the
 * decrypted UUID once loaded.
 */
package org.zenlavia.pack;

public class UuidConfig {
	public static String externalUuidPath = null;
	public static String internalUuidPath = null;
	public static String uuid = null;
	
}
