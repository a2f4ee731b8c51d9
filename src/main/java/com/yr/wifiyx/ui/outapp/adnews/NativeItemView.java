package com.yr.wifiyx.ui.outapp.adnews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.baidu.mobads.sdk.api.NativeResponse;

/** Self-render view of a native ad (list type 2): shows the ad's image. */
public class NativeItemView extends ImageView {

    public NativeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setNativeItem(NativeResponse response) {
        // AQuery loads the URL with memory caching off and file caching on; response must not be
        // null.
        new AQuery(this).id(this).image(response.getImageUrl(), false, true);
    }
}
