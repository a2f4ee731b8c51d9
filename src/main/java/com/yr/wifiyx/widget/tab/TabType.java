package com.yr.wifiyx.widget.tab;

import com.second.phone.clean.R;

/**
 * The main screen's tabs, by key ("home", "news"), with their icons.
 */
public enum TabType {
    HOME(R.drawable.ic_tab_home),
    NEWS(R.drawable.ic_tab_news);

    public final int resId;

    TabType(int resId) {
        this.resId = resId;
    }

    public static TabType getEnum(String key) {
        for (TabType type : values()) {
            // Case is ignored, so "home" and "Home" both match.
            if (type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        // An unknown or null key gives null.
        return null;
    }
}
