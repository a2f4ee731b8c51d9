package app.util;

import android.text.TextUtils;
import android.widget.ImageView;

public class ImageUtils {
    /**
     * A null errorRes returns before anything is loaded, even when url is valid.
     */
    public static void loadImageWithError(String url, ImageView imageView, Integer errorRes) {
        if (errorRes == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
            return;
        }
        if (null == imageView.getContext()) {
            return;
        }
        // Load errors are swallowed so a failed image request does not crash the caller.
        try {
            c.d.a.b_2.C(imageView.getContext()).q(url).y0(errorRes).z(errorRes)
                    .t(c.d.a.n.k.h_2.a).u().k1(imageView);
        } catch (Exception e) {
            // 加载失败时忽略
        }
    }

    public static void loadImageResource(int resource, ImageView imageView) {
        c.d.a.b_2.C(imageView.getContext()).l(resource).t(c.d.a.n.k.h_2.a).k1(imageView);
    }

    public static void loadImageBytes(byte[] byteSource, ImageView imageView) {
        if (null != imageView.getContext()) {
            c.d.a.b_2.C(imageView.getContext()).e(byteSource).k1(imageView);
        }
    }
}
