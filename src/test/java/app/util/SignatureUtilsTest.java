/*
 * Checks that SignatureUtils reads the app's own package signature through the package manager and
 * turns it into two digest strings: one in uppercase hex pairs joined by colons, one in plain
 * lowercase hex.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignatureUtilsTest {

    @Test
    public void hashesOwnPackageCertificate() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Robolectric's package manager gives the app no signatures; install one as the installer would.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature("abc".getBytes(StandardCharsets.US_ASCII))};

        // Both expected strings depend only on the three ASCII bytes installed above, so changing
        // that signature changes both.
        assertEquals("A9:99:3E:36:47:06:81:6A:BA:3E:25:71:78:50:C2:6C:9C:D0:D8:9D",
                SignatureUtils.getSha1Signature(ctx));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignatureUtils.getMd5Signature(ctx));
    }
}
