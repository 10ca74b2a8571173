/*
 * Single shared instance that encrypts a string with AES in ECB mode with PKCS5 padding under a
 * key built into the class, returning the ciphertext as Base64 text.
 */
package com.velnevia.zhougongjiemeng.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords before they are sent: AES of the text, as Base64.
 */
public class AESUtil {

    private static final AESUtil instance = new AESUtil();
    /**
     * Sixteen UTF-8 bytes, which makes the cipher AES-128.
     */
    private static final byte[] KEY = "zgjm-forum-key16".getBytes(StandardCharsets.UTF_8);

    public static AESUtil getInstance() {
        return instance;
    }

    public String encrypt(String text) throws Exception {
        // ECB uses no IV, so the same text always gives the same output; the receiver must use the
        // same key and mode.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // The text is taken as UTF-8 bytes, so a null text throws before any encryption.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
