package com.cyvalio.sdk.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encryption of locally stored accounts. The string form is deterministic, so a name stored with
 * encrypt is found again with encodeName.
 */
public class CryptoProvider {
    private static final CryptoProvider instance = new CryptoProvider();

    public static CryptoProvider getInstance() {
        return instance;
    }

    public byte[] encrypt(byte[] data) {
        return AesCipher.encrypt(data);
    }

    public byte[] decrypt(byte[] data, int offset, int length) {
        return AesCipher.decrypt(Arrays.copyOfRange(data, offset, offset + length));
    }

    public static String encodeName(String name) {
        return encrypt(name);
    }

    public static String encrypt(String text) {
        return Base64.encodeToString(AesCipher.encrypt(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Gives null for null or text that does not decrypt.
     */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] plain = AesCipher.decrypt(Base64.decode(text, Base64.NO_WRAP));
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
