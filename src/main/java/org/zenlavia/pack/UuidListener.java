/*
 * Receives the result of a remote UUID request. On success it Base64-decodes the text, decrypts it
 * with the embedded public key, and stores it in UuidConfig.uuid. On any exception the stored
 * value is left unchanged, and failures are only logged. The fetched value is not written to
 * either UUID file.
 */
package org.zenlavia.pack;

import android.util.Log;

import com.zenlavia.libuuid.net.OnGetUUIDListener;

final class UuidListener implements OnGetUUIDListener {
	@Override
	public void onSuccess(String uuidInfo) {
		String info ="";
		try {
			Log.e("uuid",uuidInfo);
			info = new String(SecureFileUtils.decryptBytes(SecureFileUtils.decodeBase64(uuidInfo), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDFcQ1BJzt/FWv6liCqf+dcrVgrYxJG3gbSgaPeVzwiyoWhVzsniTQFxdlAnA3dOa599lKJma5Bcxvem87Z4Ex4hBZW6sJjlx0vSnUKN3hFVyfbAXj8aVR0C7yJi9jCU+AJG8F/pGaa9kgIBKUh3Sdw+XvsipBfEcwZitSMOhQNzQIBAw=="));
			UuidConfig.uuid = info;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	@Override
	public void onFailure(String info) {
		Log.e("uuidonfail", info);
	}
}
