package c.c.d.b;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Core of the ad SDK stand-in: loads, and the plain placeholder ad shown to the user. */
public final class StubAds {
    /** Tags of the placeholder's body (tap = click) and close control. */
    public static final String TAG_AD = "stub_ad";
    public static final String TAG_CLOSE = "stub_ad_close";

    public interface LoadResult {
        void loaded(c_2 info);

        void failed(s error);
    }

    private StubAds() {
    }

    /** Answers on the main thread: a new ad info, or an error when no network is connected. */
    public static void load(Context context, final String placementId, final String format, final LoadResult result) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                result.loaded(new c_2(placementId, format));
            } else {
                result.failed(new s("2001", "no network connected"));
            }
        });
    }

    /** A placeholder labelled as an ad; a tap on it runs onClick, its close control onClose. */
    public static View placeholder(Context context, String name, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout box = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setTag(TAG_AD);
        body.setText("广告 AD\n" + name);
        body.setTextColor(Color.DKGRAY);
        body.setBackgroundColor(Color.LTGRAY);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(onClick);
        box.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setTag(TAG_CLOSE);
        close.setText("关闭 ×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(onClose);
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    /** Shows the placeholder full screen in a dialog; its close control or Back runs onClose once. */
    public static Dialog showFullScreen(Activity activity, String name, View.OnClickListener onClick, Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, name, onClick, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
