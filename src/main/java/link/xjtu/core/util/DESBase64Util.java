/*
 * Converts between plain text and the Base64 text of its DES/CBC encryption with PKCS5 padding.
 * Both directions use the same fixed key and IV, so decodeInfo inverts encodeInfo. Null and empty
 * input give "" and never reach the cipher.
 */
package link.xjtu.core.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Keeps stored passwords as DES-encrypted Base64 text. Empty text stays empty.
 */
public class DESBase64Util {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "xjtulink".getBytes(UTF_8);
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};

    private DESBase64Util() {
    }

    public static String encodeInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, info.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    public static String decodeInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        // Malformed Base64 fails in Base64.decode; text that decodes but does not decrypt with a
        // valid padding fails in crypt as IllegalStateException.
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(info, Base64.NO_WRAP)), UTF_8);
    }

    /**
     * A new Cipher is built and initialised on each call, so the helpers share no cipher state.
     */
    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
