/*
 * Encrypts strings to Base64 text and back with AES, keyed by the raw bytes of a string, which
 * must come to 16, 24 or 32 bytes or init throws InvalidKeyException. The bare "AES" name leaves
 * mode and padding to the provider. getBetaKey joins four parts of a dash-separated address.
 */
package com.privalix.command;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于AES算法处理字符串加密解密
 */
public final class AesStringUtils {

    /**
     * 加密字符串。
     * @param key 密钥
     * @param message 原文
     * @return 加密后的字符串
     */
    public static String encrypt(String message, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 创建AES秘密密钥
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");

        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES");

        // 初始化密码器
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // 获取加密内容的字节数组
        byte[] encryptByte = cipher.doFinal(message.getBytes());

        // 将加密以后的数据进行 Base64 编码
        return Base64.encodeToString(encryptByte,0);
    }

    /**
     * 解密字符串。
     * @param key 密钥
     * @param encryptStr 密文
     * @return 解密后的字符串
     */
    public static String decrypt(String encryptStr, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 创建AES秘密密钥
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");

        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES");

        // 初始化密码器
        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        // 将加密并编码后的内容解码成字节数组
        byte[] decryptByte = cipher.doFinal(Base64.decode(encryptStr,0));
        // Uses the platform default charset, as message.getBytes() does in encrypt, so both sides
        // must share it.
        return new String(decryptByte);
    }

    // 拼接以"-"分隔的第0、2、7、5段
    public static String getBetaKey(String address){
        // Needs at least eight parts or indexing throws; for example, "a-b-c-d-e-f-g-h" gives
        // "achf".
        String[] s = address.split("-");
        return s[0] + s[2] + s[7] + s[5];
    }
}
