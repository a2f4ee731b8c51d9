/*
 * Checks the about screen: its labels, the privacy link, the title-bar back control, and the
 * update path from version check to downloaded file and installer intent. setUp clears the
 * FileTransferManager singleton and starts the test backend, which serves both the newer version
 * info and the package file. The app_update preference, stored before the activity is built,
 * decides whether the screen shows the version tip or the update button.
 */
package com.yr.wifiyx.ui.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.TestBackend;
import app.net.upload.FileTransferManager;
import app.update.AppUpdater;
import app.util.SpUtils;

import com.second.phone.clean.R;
import com.yr.wifiyx.ui.splash.activity.XYActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.BackendServer;
import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppTestState.reset();
        AppTestState.setStatic(FileTransferManager.class, "instance", null);
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(AboutActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCompanyAndVersionOpensPrivacyAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("示例软件工作室", text(about, R.id.tv_name_company));
        assertEquals("版本号：V1.0.0", text(about, R.id.tv_version));
        // Without app_update the tip shows and the update button is hidden; the second test
        // reverses both.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_version_tip).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.tv_update).getVisibility());
        // the title bar leaves the texts inside the window
        View company = about.findViewById(R.id.tv_name_company);
        int[] at = new int[2];
        company.getLocationInWindow(at);
        // getLocationInWindow puts the text's top offset in at[1], so top plus height is its
        // bottom edge, which must lie within the decor view.
        assertTrue(company.getHeight() > 0 && at[1] + company.getHeight() <= about.getWindow().getDecorView().getHeight());

        about.findViewById(R.id.tv_ys).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(XYActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("xy", 0));

        // the title bar's back control
        ((ViewGroup) about.findViewById(R.id.title_bar)).getChildAt(1).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateCheckDownloadsServedFileAndOpensInstaller() throws Exception {
        // The flag must be stored before the activity is built, because the check right after
        // setup already sees its effect.
        SpUtils.putBoolean2(RuntimeEnvironment.getApplication(), "app_update", true);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_version_tip).getVisibility());
        activity.findViewById(R.id.tv_update).performClick();
        // The version check runs off the main thread, so the test polls until the dialog appears.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("检测到最新版本V1.0.1", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("Faster cleaning and fixes.", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        View update = dialog.findViewById(R.id.tv_update);
        View line = dialog.findViewById(R.id.progress_line);
        // Starting the download swaps the button for the progress line at once, before any bytes
        // arrive.
        update.performClick();
        assertEquals(View.GONE, update.getVisibility());
        assertEquals(View.VISIBLE, line.getVisibility());
        // The installer intent is started only after the download ends, so its arrival marks
        // completion.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The file is shared through a content URI with a read grant rather than a file path, as
        // the flag check below confirms.
        assertEquals("content://com.yr.wifiyx.fileprovider/upgrade/WiFiYXApp_Upgrade.apk", intent.getData().toString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served;
        // The saved file must match the resource the backend serves, byte for byte.
        try (InputStream in = BackendServer.class.getResourceAsStream("files/phone-clean-1.0.1.apk")) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(AppUpdater.getUpgradeDir(), "WiFiYXApp_Upgrade.apk").toPath()));
        // The progress line keeps its value in a private field named progress, read here through
        // reflection; a finished download leaves it at 100.
        Field progress = line.getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(100f, progress.getFloat(line), 0f);
    }

}
