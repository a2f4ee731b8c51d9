/*
 * Checks a server for a newer app version, decides whether to prompt, downloads the APK into the
 * app's external files directory and hands it to the system installer. checkUpdate fetches a
 * VersionBean through UpdateApi, and decideUpdate compares its version code with the installed
 * one, storing the outcome and the last prompt date in shared preferences. showUpdateDialog ties
 * the update button to downloadApk, whose success callback calls openInstaller. getUpgradeDir plus
 * apkName is used both as the download target and to find the finished file, so the two must stay
 * in step.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.net.upload.FileTransferManager;
import app.net.upload.FileDownloadCallback;
import app.net.upload.DownloadErrors;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.DialogUtils;
import app.util.SpUtils;
import app.util.AppInfo;
import app.util.ToastUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseApplication;
import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.widget.lineprogress.LineProgress;
import com.yr.wifiyx.widget.update.VersionBean;

import java.io.File;

/**
 * 类的描述：应用内升级
 */
public class AppUpdater {
    /**
     * Begins and ends with a slash so that plain concatenation with the external directory path
     * and apkName gives a complete file path.
     */
    private final static String upgradeDir = "/WiFiYX/Upgrade/";
    private final static String apkName = "WiFiYXApp_Upgrade.apk";//Apk File Name

    /**
     * clickCheck true marks a user-started check, which skips the once-per-day limit on optional
     * prompts.
     */
    public static void showUpdate(Activity activity, VersionBean data, boolean clickCheck) {
        decideUpdate(activity, data, clickCheck);
    }

    /**
     * 安装已升级的Apk
     *
     * @param localFilePath Apk文件路径
     */
    public static void installApk(Activity activity, String localFilePath) {
        openInstaller(activity, localFilePath);
    }

    public static void checkUpdate(final Activity activity, final boolean clickCheck) {
        // Failures are ignored, and a null response or null data also ends without any dialog.
        UpdateApi.fetchVersion().subscribe(new RxDefaultObserver<BaseResponse<VersionBean>>() {
            @Override
            public void onFailure(String code) {

            }

            @Override
            public void onSuccess(BaseResponse<VersionBean> respose) {
                if (respose == null || respose.data == null)
                    return;
                showUpdate(activity, respose.data, clickCheck);
            }
        });
    }

    private static void downloadApk(Activity activity, LineProgress progressLine, String newApkUrl) {
        if (TextUtils.isEmpty(newApkUrl)) return;
        String prefix;
        String suffix;
        int index = newApkUrl.indexOf("com");
        prefix = newApkUrl.substring(0, index + 4);
        suffix = newApkUrl.substring(index + 4);
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) return;
        // The file is always written under the same fixed name, so each download targets the same
        // path that onSuccess passes to the installer.
        FileTransferManager.getInstance(prefix).download(suffix, getUpgradeDir(), apkName, new FileDownloadCallback<File>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(DownloadErrors.messageOf(e));
            }

            @Override
            public void onSuccess(File result) {
                installApk(activity, getUpgradeDir() + apkName);
            }

            @Override
            public void onProgress(int progress, long total) {
                // Reported progress is clamped so the bar never receives a value above 100.
                if (progress >= 100) {
                    progress = 100;// 进度不超过100
                }
                progressLine.setProgress(progress);
            }
        });
    }


    public static String getExternalDir() {
        File file = BaseApplication.getInstance().getExternalFilesDir(null);
        return file.getPath();
    }

    public static String getUpgradeDir() {
        return getExternalDir() + upgradeDir;
    }

    private static void openInstaller(Activity activity, String localFilePath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.yr.wifiyx.fileprovider", new File(localFilePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(localFilePath));
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("应用安装失败！");
        }
    }

    // region 弹窗
    private static void showUpdateDialog(final Activity activity, final VersionBean versionBean) {
        final Dialog dialog = DialogUtils.showDialog(activity, R.layout.dialog_app_update, 0, 0, Gravity.CENTER);
        TextView tv_version_name = dialog.findViewById(R.id.tv_version_name);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        final TextView tv_update = dialog.findViewById(R.id.tv_update);
        final LineProgress progress_line = dialog.findViewById(R.id.progress_line);
        progress_line.setBgColor(Color.parseColor("#EDEDED"));
        progress_line.setProgressColor(Color.parseColor("#FD8A1A"));

        if (!TextUtils.isEmpty(versionBean.version)) {
            tv_version_name.setText("检测到最新版本V" + versionBean.version);
        }
        if (!TextUtils.isEmpty(versionBean.upgradeDesc)) {
            tv_content.setText(versionBean.upgradeDesc);
        }
        tv_update.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_update.setVisibility(View.GONE);
                progress_line.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(versionBean.upgradeUrl)) {
                    ToastUtils.show("无可用的下载地址，请退出app重试！");
                    return;
                }
                downloadApk(activity, progress_line, versionBean.upgradeUrl);
            }
        }));

        // Returning true consumes every key event, back included, so a forced upgrade dialog
        // cannot be closed with keys; optional dialogs keep their default key handling.
        if (versionBean.forceupgrade == 1) {//强制更新，用户不可取消
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
    }
    // endregion

    /**
     * 当versioncode等于或小于本地已安装版本时状态更新为用户已升级。
     */
    private static void decideUpdate(Activity activity, VersionBean versionBean,
                                     boolean clickCheck) {
        // Only a strictly higher server version code counts as an update; an equal or lower one
        // sets the flag to false.
        if (versionBean.versioncode > AppInfo.getVersionCode(activity)) {//发现新版本
            SpUtils.putBoolean2(activity, "app_update", true);
            if (versionBean.forceupgrade == 1) {//强制更新，用户不可取消
                showUpdateDialog(activity, versionBean);
            } else {//非强制更新
                if (clickCheck) {
                    showUpdateDialog(activity, versionBean);
                } else {
                    // Automatic checks show an optional prompt at most once per date: an empty
                    // stored value or one that differs from DateUtils.getCurrentDate() shows the
                    // dialog, an equal one does not.
                    String updateOldTime = SpUtils.getString(activity, "app_update_tip_time", "");
                    if (TextUtils.isEmpty(updateOldTime)) {
                        showUpdateDialog(activity, versionBean);
                    } else {
                        if (!updateOldTime.equals(DateUtils.getCurrentDate())) {
                            showUpdateDialog(activity, versionBean);
                        }
                    }
                    //记录提示时间
                    SpUtils.putString2(activity, "app_update_tip_time", DateUtils.getCurrentDate());
                }
            }
        } else {
            //已是最新，不是新版本
            SpUtils.putBoolean2(activity, "app_update", false);
        }
    }
}
