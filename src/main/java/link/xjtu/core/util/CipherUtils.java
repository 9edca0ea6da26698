/*
 * RSA encryption and decryption using keys kept in static fields, loaded from app assets by init:
 * a PKCS#12 keystore supplies the private key and an X.509 certificate the public key. decrypt and
 * encrypt both use RSA/ECB/PKCS1Padding with those fields, so init must run first. Failures inside
 * init are only printed, which leaves the affected key null for later calls.
 */
package link.xjtu.core.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import javax.crypto.Cipher;

import link.xjtu.user.model.Something;

/**
 * RSA加密工具类
 *
 */
public class CipherUtils {
    private CipherUtils(){}
    private static PrivateKey privateKey = null;
    private static PublicKey publicKey = null;
    private static byte[] iv = new byte[]{0,0,0,0,0,0,0,0};

    /**
     * 进行初始化
     */
    public static void init(Context context) {
        try {
            // Both loads share one try block, so an exception while loading the private key also
            // skips loading the public key.
            initPrivateKey(context);
            initPublicKey(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 加载私钥
     */
    private static void initPrivateKey(Context context) throws Exception{
        AssetManager am = context.getResources().getAssets();
        InputStream is = am.open("omg.p12");

        // The same Something.a() value opens the keystore and later unlocks the key. getKeyStore
        // closes the asset stream after loading.
        KeyStore keyStore = getKeyStore(is, Something.a());// 读取密钥库，传入密钥库输入流和私钥密码
        Enumeration<String> aliasEnum = keyStore.aliases();
        String keyAlias = null;
        // Only the first alias is used; an empty keystore leaves keyAlias null when getKey is
        // called.
        if (aliasEnum.hasMoreElements()) {
            keyAlias = aliasEnum.nextElement();
            Log.i("CODE", "alias=[" + keyAlias + "]");
        }
        // 获取私钥，传入私钥别名和密钥密码
        privateKey = (PrivateKey) keyStore.getKey(keyAlias, Something.a().toCharArray());
    }

    /**
     * 加载公钥
     */
    private static void initPublicKey(Context context)throws Exception{
        AssetManager am = context.getResources().getAssets();
        InputStream is = am.open("public_key.der");
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Parses the certificate from the asset stream; the finally block closes the stream
            // even when parsing throws.
            Certificate cret = certificateFactory.generateCertificate(is);
            publicKey = cret.getPublicKey();
        } finally {
            is.close();
        }
    }

    /**
     * 获取密钥库,读取密钥文件
     *
     * @param is       密钥库输入流
     * @param password 私钥密码
     * @return 密钥库
     * @throws KeyStoreException        keyStore类异常
     * @throws CertificateException     keyStore类异常
     * @throws NoSuchAlgorithmException keyStore类异常
     * @throws IOException              keyStore类异常
     */
    private static KeyStore getKeyStore(InputStream is, String password)
            throws KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] nPassword;
        // A null or blank password becomes a null char array for KeyStore.load, e.g. "  " is
        // treated like no password.
        if ((password == null) || "".equals(password.trim())) {
            nPassword = null;
        } else {
            nPassword = password.toCharArray();
        }
        ks.load(is, nPassword);
        is.close();
        return ks;
    }

    /**
     * 解密数据
     *
     * @param data 需要解密的数据
     * @return 返回解密后的数据
     */
    public static byte[] decrypt(byte[] data) throws Exception{
        Cipher cipher = null;
            // With PKCS#1 v1.5 padding, each call takes input of at most the key size in bytes
            // minus 11; for a 2048-bit key that is 245 bytes.
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);// 初始化Cipher，密码类型为私钥
            return cipher.doFinal(data);
    }

    /**
     * 加密数据
     * @param data 需要加密的数据
     * @return  返回加密后的数据
     */
    public static byte[] encrypt(final byte[] data)throws Exception{
        Cipher cipher = null;
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Encrypts with the certificate's public key, so only the holder of the matching
            // private key, as used by decrypt, can recover the data. The output length equals the
            // key's modulus size in bytes.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);// 初始化Cipher，密码类型为公钥
            return cipher.doFinal(data);
    }

}
