package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for Baidu's native ad response: the ad's texts and image URLs, and its click entries. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getBrandName();

    String getIconUrl();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getAppVersion();

    String getPublisher();

    void unionLogoClick();

    void privacyClick();

    void permissionClick();

    void handleClick(View view);
}
