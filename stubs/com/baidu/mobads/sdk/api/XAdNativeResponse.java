/*
 * Each getter returns what the given map holds for its key, or null when the key is missing. The
 * click methods only log the title, whereas Baidu's response opens the matching page.
 */
package com.baidu.mobads.sdk.api;

import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu's native ad response: holds the values it is given (keys are the getter
 * names without "get", e.g. "title", "multiPicUrls"); clicks are written to the log.
 */
public class XAdNativeResponse implements NativeResponse {
    private final Map<String, Object> data;

    public XAdNativeResponse(Map<String, Object> data) {
        this.data = data;
    }

    private String text(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    @Override public String getTitle() { return text("title"); }

    @Override public String getDesc() { return text("desc"); }

    @Override public String getBrandName() { return text("brandName"); }

    @Override public String getIconUrl() { return text("iconUrl"); }

    @Override public String getAdLogoUrl() { return text("adLogoUrl"); }

    @Override public String getBaiduLogoUrl() { return text("baiduLogoUrl"); }

    @Override public String getImageUrl() { return text("imageUrl"); }

    @SuppressWarnings("unchecked")
    @Override public List<String> getMultiPicUrls() { return (List<String>) data.get("multiPicUrls"); }

    @Override public String getAppVersion() { return text("appVersion"); }

    @Override public String getPublisher() { return text("publisher"); }

    public String getMarketingICONUrl() { return text("marketingICONUrl"); }

    public String getMarketingDesc() { return text("marketingDesc"); }

    @Override public void unionLogoClick() { Log.i("XAdNativeResponse", "union logo click: " + getTitle()); }

    @Override public void privacyClick() { Log.i("XAdNativeResponse", "privacy click: " + getTitle()); }

    @Override public void permissionClick() { Log.i("XAdNativeResponse", "permission click: " + getTitle()); }

    @Override public void handleClick(View view) { Log.i("XAdNativeResponse", "ad click: " + getTitle()); }
}
