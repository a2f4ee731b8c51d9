/*
 * Checks SignUtils.signParams against its own decryption and MD5 helpers. The timestamp value is
 * AES-encrypted and base64-encoded text of the stored uid, an underscore and the current time in
 * milliseconds, or empty text when no uid is stored. The param list passed in is sorted and the
 * plain timestamp entry is appended to it. The sign is the uppercase MD5 of the entries joined
 * with "&". Entries of the base map are copied into the result.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    private Context ctx;

    @Before
    public void setUp() {
        AppTestState.reset();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signsSortedParamsAndEncryptsTimestampedUid() throws Exception {
        SpUtils.putString2(ctx, "user_uid", "u42");
        // Must be a mutable list, since signParams sorts it and appends the timestamp entry.
        List<String> list = new ArrayList<>(Arrays.asList("b=2", "a=1"));
        Map<String, String> base = new HashMap<>();
        base.put("channel", "c1");
        // Taken before the call, so the decrypted time can be checked to lie between this and the
        // time after the call.
        long before = System.currentTimeMillis();

        Map<String, String> out = SignUtils.signParams(ctx, list, base);

        String plain = decrypt(out.get("timestamp"));
        assertTrue(plain, plain.startsWith("u42_"));
        // substring(4) skips "u42_", leaving only the millisecond count.
        long time = Long.parseLong(plain.substring(4));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        assertEquals(Arrays.asList("a=1", "b=2", "timestamp=" + plain), list);
        // For example, the list [a=1, b=2, timestamp=u42_T] is joined as "a=1&b=2&timestamp=u42_T"
        // and hashed.
        assertEquals(md5Upper("a=1&b=2&timestamp=" + plain), out.get("sign"));
        assertEquals("c1", out.get("channel"));
    }

    @Test
    public void noStoredUidGivesEmptyTimestamp() throws Exception {
        List<String> list = new ArrayList<>(Arrays.asList("a=1"));

        Map<String, String> out = SignUtils.signParams(ctx, list, new HashMap<>());

        // With no stored uid, the appended entry is "timestamp=" with nothing after the equals
        // sign.
        assertEquals(Arrays.asList("a=1", "timestamp="), list);
        assertEquals("", decrypt(out.get("timestamp")));
        assertEquals(md5Upper("a=1&timestamp="), out.get("sign"));
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // These key bytes must match the key SignUtils encrypts with, or decryption fails.
        byte[] key = "AES_KEY_PLACEHOL".getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032X pads the result back to 32 uppercase hex
        // digits.
        return String.format("%032X", new BigInteger(1, d));
    }
}
