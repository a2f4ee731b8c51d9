import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.List;

import app.net.ApiConfig;
import backend.BackendServer;

/**
 * Starts the app with Robolectric as its host: mvn -q test -Dtest=RunApp (see README).
 * Not a test: surefire picks it up only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RunApp {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start();
        // The base URL is set before the activity is built, so any request the activity makes goes
        // to this server.
        ApiConfig.baseUrl = server.baseUrl();
        System.out.println("backend stand-in at " + server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest marks as launcher, so no class name is fixed
        // here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Twenty rounds of 100 ms run main-looper work for about two seconds, so replies from
        // other threads can post their results before the screenshot.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
        View screen = activity.getWindow().getDecorView();
        // The shot takes the size of the decor view; every other window is centered on it.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Sorting by window type draws lower types first, so dialogs land on top of the activity;
        // the sort is stable, so windows of equal type keep their order.
        roots.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        for (View root : roots) {
            if (root.getVisibility() != View.VISIBLE) {
                continue;
            }
            printTexts(root);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dimming window darkens everything drawn so far; a dimAmount of 0.6 gives alpha
            // 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int save = canvas.save();
            // A root as large as the shot gets an offset of 0.
            canvas.translate((shot.getWidth() - root.getWidth()) / 2f, (shot.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // isShown is false for a view hidden itself or through an ancestor, so only drawn texts
        // are listed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
