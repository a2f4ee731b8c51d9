/*
 * Loads images into ImageViews through Glide, from a URL with an error fallback, from a drawable
 * resource, or from raw bytes.
 */
package app.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtils {
    public static void loadImageWithError(String url, ImageView imageView, Integer errorRes) {
        // Without an error resource nothing happens at all, not even for a valid URL.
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
        try {
            // The error resource doubles as the placeholder; any exception thrown while starting
            // the load is swallowed, leaving the view unchanged.
            Glide.with(imageView.getContext()).load(url).placeholder(errorRes).error(errorRes.intValue())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
        } catch (Exception e) {
            // 加载失败时忽略
        }
    }

    public static void loadImageResource(int resource, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resource).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadImageBytes(byte[] byteSource, ImageView imageView) {
        if (null != imageView.getContext()) {
            Glide.with(imageView.getContext()).load(byteSource).into(imageView);
        }
    }
}
