/*
 * Builds, sizes and shows a Dialog from a layout in one call, and returns it already visible so
 * callers can find its views and dismiss it.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.second.phone.clean.R;

public class DialogUtils {

    /**
     * 按指定位置弹出的Dialog
     *
     * @param context          上下文
     * @param layoutResId      布局资源id
     * @param mWidth           宽(占屏幕百分比)
     * @param mHeight          高(占屏幕百分比)
     * @param gravity          位置
     */
    public static Dialog showDialog(Context context, int layoutResId, float mWidth, float mHeight, int gravity) {

        // 1-定义对话框 2-加载布局 3-对话框显示在指定位置 4-设置宽高
        Dialog mAlertdialog = new Dialog(context, R.style.dialog_base_style);
        // Inflated with no parent, so the size comes from the window attributes set below rather
        // than from the layout root's own layout params.
        View mAlertDialogView = LayoutInflater.from(context).inflate(layoutResId, null);
        Window mWindow = mAlertdialog.getWindow();
        mWindow.setGravity(gravity);
        // Clearing the decor padding lets the content span the full computed window width.
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //此处设置宽高
        if (mWidth > 0) lp.width = (int) (display.getWidth() * mWidth); //宽度设置为屏幕宽度乘以比例
        if (mHeight > 0) lp.height = (int) (display.getHeight() * mHeight); //高度设置为屏幕高度乘以比例
        mAlertdialog.setCanceledOnTouchOutside(false);
        mWindow.setAttributes(lp);
        mAlertdialog.setContentView(mAlertDialogView);
        mAlertdialog.show();
        return mAlertdialog;
    }

}
