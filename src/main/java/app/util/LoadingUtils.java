/*
 * Shows a two-image animated loading indicator centred in a RelativeLayout and removes it either
 * after 2 seconds or through hideLoading. The two image views live in static fields shared by
 * showLoading, the delayed close and hideLoading, so each showLoading call overwrites the previous
 * references.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.second.phone.clean.R;

//返回loading的静态工具实体
public class LoadingUtils {
    private static ImageView purpleImage;
    private static ImageView orangeImage;

    public static ImageView getPurpleImage() {
        return purpleImage;
    }

    public static ImageView getOrangeImage() {
        return orangeImage;
    }

    /**
     * @param context       上下文
     * @param container     承载loading的布局
     * @param autoClose 自动关闭
     */
    public static void showLoading(Context context, RelativeLayout container, boolean autoClose) {
        // The views are inflated and animated even when container is null, but are then never
        // attached.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.loading, null);
        purpleImage = loadingView.findViewById(R.id.iv_loading_pur);
        orangeImage = loadingView.findViewById(R.id.iv_loading_org);
        Animation purpleAnim = AnimationUtils.loadAnimation(context, R.anim.anim_py_loading_pur);
        purpleImage.startAnimation(purpleAnim);
        Animation orangeAnim = AnimationUtils.loadAnimation(context, R.anim.anim_py_loading_org);
        orangeImage.startAnimation(orangeAnim);
        if (container != null) {
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(loadingView,loadingParams);
            // The auto-close runs 2000 ms later on the container's thread. It clears every child
            // of the container, not only the loading view, and then sets the container GONE.
            if (autoClose) {
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // It reads the static fields when it runs: after hideLoading they are null
                        // and it does nothing, and after a newer showLoading it stops that call's
                        // animations instead.
                        if (getPurpleImage() == null) return;
                        getPurpleImage().clearAnimation();
                        getOrangeImage().clearAnimation();
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    }

    public static void hideLoading(RelativeLayout loadingVessel) {
        // Only acts while a loading view is recorded; unlike the auto-close, it leaves the
        // container visible.
        if (purpleImage != null && loadingVessel != null) {
            purpleImage.clearAnimation();
            orangeImage.clearAnimation();
            purpleImage = null;
            orangeImage = null;
            loadingVessel.removeAllViews();
        }
    }
}
