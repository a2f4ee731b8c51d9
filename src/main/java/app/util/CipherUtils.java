package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    /**
     * AES/ECB/PKCS5Padding with the first 16 UTF-8 bytes of the key text (zero-padded if shorter)
     * as the 128-bit key; the result is Base64 without line breaks.
     */
    public static String encrypt(String data, String key) throws Exception {
        // Only bytes 0 to 15 count, so keys that share those bytes encrypt alike.
        byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        // Output is whole 16-byte blocks; e.g. 20 input bytes pad to 32, which is 44 Base64
        // characters.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
