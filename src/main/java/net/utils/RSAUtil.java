/*
 * Encrypts small byte arrays with an RSA public key. loadPublicKeyByStr turns Base64 text of an
 * X.509-encoded key into a key object. encrypt then runs one PKCS#1 v1.5 block through a new
 * Cipher on each call.
 */
package net.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（PKCS#1 v1.5 填充）
 */
public class RSAUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 由 Base64 编码的 X.509（SubjectPublicKeyInfo）公钥串得到公钥
     */
    public static RSAPublicKey loadPublicKeyByStr(String publicKeyStr) throws Exception {
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 公钥加密，数据长度不能超过密钥字节数减 11
     */
    public static byte[] encrypt(RSAPublicKey publicKey, byte[] plainTextData) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // A single doFinal call with no chunking, so input over the limit fails with an exception
        // instead of being split.
        return cipher.doFinal(plainTextData);
    }
}
