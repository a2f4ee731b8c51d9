package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes (32 characters).
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // The positive BigInteger drops leading zero bytes, so %032x pads the hex back to the full
        // 32 digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
