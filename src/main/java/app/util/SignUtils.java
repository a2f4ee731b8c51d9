/*
 * Signs request parameters. A user-id-plus-time value is added to the caller's key=value list, and
 * the sorted list is joined with & and MD5-hashed into sign. The encrypted time value goes into
 * timestamp, and both are stored in the returned baseParams map.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {

    public static Map<String, String> signParams(Context ctx, List<String> list, Map<String, String> baseParams) {
        String uid = getTimestampedUid(ctx);
        list.add(buildParam("timestamp", uid));
        Collections.sort(list);
        String cty = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                cty += list.get(i);
            } else {
                cty += list.get(i) + "&";
            }
        }
        // If hashing or encryption throws, neither key is added and baseParams is returned
        // unchanged.
        try {
            cty = Md5Utils.md5(cty).toUpperCase();
            uid = CipherUtils.encrypt(uid, "AES_KEY_PLACEHOLDER");
            baseParams.put("sign", cty);
            baseParams.put("timestamp", uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseParams;
    }

    public static String getTimestampedUid(Context ctx) {
        String uid = SpUtils.getString(ctx, "user_uid", "");
        if (!TextUtils.isEmpty(uid)) {
            // A stored id such as 42 becomes 42_ followed by the current milliseconds; an empty id
            // stays empty.
            uid += "_" + System.currentTimeMillis();
        }
        return uid;
    }

    public static String buildParam(String k, String v) {
        return k + "=" + v;
    }
}
