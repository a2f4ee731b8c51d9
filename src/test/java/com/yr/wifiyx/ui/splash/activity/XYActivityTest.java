package com.yr.wifiyx.ui.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.second.phone.clean.R;
import com.yr.wifiyx.widget.titlebar.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTestState;

@RunWith(RobolectricTestRunner.class)
public class XYActivityTest {

    @Before
    public void setUp() {
        AppTestState.reset();
    }

    @Test
    public void showsTheChosenPageAndBackCloses() {
        // Extra xy = 2 selects the privacy page, so the title and URL asserted below belong to
        // that page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XYActivity.class).putExtra("xy", 2);
        XYActivity activity = Robolectric.buildActivity(XYActivity.class, intent).setup().get();
        CommonTitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals("隐私协议", titleBar.getCenterTextView().getText().toString());
        WebView web = activity.findViewById(R.id.web);
        // Robolectric records the URL passed to the WebView and does not load it.
        assertEquals("http://docs.example/app/privacy.html", shadowOf(web).getLastLoadedUrl());

        // The title bar's second child is the view whose click must finish the activity.
        titleBar.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
