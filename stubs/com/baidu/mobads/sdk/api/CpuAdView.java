/*
 * Builds six local text rows on requestData, with the third marked as an ad, and reports each
 * row's impression and each tap as a click. The appSid and param arguments are ignored, whereas
 * Baidu's view loads its feed from Baidu's servers.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Baidu's content feed view: a plain placeholder list of news rows with one row
 * labelled as an ad. Each shown row is reported as an impression and each tap as a click; with no
 * network connected the load error is reported instead.
 */
public class CpuAdView extends LinearLayout {
    private static final int ROWS = 6;
    private static final int AD_ROW = 3;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        removeAllViews();
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.loadDataError("network not connected");
            return;
        }
        for (int i = 1; i <= ROWS; i++) {
            boolean ad = i == AD_ROW;
            String id = channelId + "-" + i;
            TextView row = new TextView(getContext());
            row.setText(ad ? "广告 " + id : "资讯 " + id);
            row.setTextColor(Color.parseColor("#333333"));
            row.setBackgroundColor(Color.parseColor(ad ? "#FFF3D6" : "#FFFFFF"));
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> {
                if (ad) listener.onAdClick();
                else listener.onContentClick();
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (ad) listener.onAdImpression(id);
            else listener.onContentImpression(id);
        }
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionId);

        void onContentImpression(String impressionId);

        void onContentClick();
    }
}
