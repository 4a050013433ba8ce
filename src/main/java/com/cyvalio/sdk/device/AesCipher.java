package com.cyvalio.sdk.device;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of ConfigFetcher: AES with the SDK's shared key. Gives null when the bytes
 * can't be encrypted or don't decrypt.
 */
public class AesCipher {
    private static final SecretKeySpec KEY = new SecretKeySpec("c5d1k7w2p9x4m6q3".getBytes(), "AES");

    public static byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger.logError("aes", e);
            return null;
        }
    }
}
