/*
 * Fingerprints the first signing certificate of an installed package in two ways: SHA-1 as
 * upper-case, colon-separated hex for the calling package, and MD5 as lower-case, unseparated hex
 * for one fixed package name. On failure the SHA-1 method returns null and the MD5 method returns
 * an empty string.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 签名校验工具
 */
public class SignatureUtils {
    /**
     * 方式1: 得到此apk文件的签名文件SHA1值
     */
    public static String getSha1Signature(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] aByte = packageInfo.signatures[0].toByteArray();
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            byte[] digest = instance.digest(aByte);
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0 to 255, so -1 gives FF, and
                // one-digit values get a leading zero.
                String hexString = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                if (hexString.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(hexString);
                buffer.append(":");
            }
            String result = buffer.toString();
            // Drops the colon appended after the last byte, so AB:CD: becomes AB:CD.
            result = result.substring(0, result.length() - 1);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 方式2:  得到此apk文件的签名文件MD5值
     */
    public static String getMd5Signature(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up the package named here, whatever package the given context belongs to.
            PackageInfo packageInfo = pm.getPackageInfo("com.second.phone.clean", PackageManager.GET_SIGNATURES);
            Signature sig = packageInfo.signatures[0];
            return md5Hex(sig.toByteArray());
        } catch (Exception e) {
            return "";
        }
    }


    private static String md5Hex(byte[] crypt) throws NoSuchAlgorithmException {
        MessageDigest sh = MessageDigest.getInstance("MD5");
        sh.update(crypt);
        return toHexString(sh.digest());
    }


    private static String toHexString(byte[] keyData) {
        if (keyData == null) {
            return null;
        }
        int expectedStringLen = keyData.length * 2;
        StringBuilder sb = new StringBuilder(expectedStringLen);
        for (int i = 0; i < keyData.length; i++) {
            // Integer.toString with radix 16 gives lower-case digits; byte 0x0A becomes a and is
            // padded to 0a.
            String hexStr = Integer.toString(keyData[i] & 0x00FF, 16);
            if (hexStr.length() == 1) {
                hexStr = "0" + hexStr;
            }
            sb.append(hexStr);
        }
        return sb.toString();
    }
}
