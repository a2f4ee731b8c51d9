package com.yr.wifiyx.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tab group driven by the @android:id/tabs bar of the same screen: a tap on the bar's child at an
 * index selects that tab, marks it selected and reports the index.
 */
public abstract class BaseTabGroup extends FrameLayout {

    public interface OnTabChangeListener {
        void onTabChanged(int index);
    }

    private OnTabChangeListener listener;
    /**
     * -1 means no tab has been shown yet.
     */
    private int currentTab = -1;

    public BaseTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content of newIndex in place of oldIndex (-1 when none was shown).
     */
    protected abstract void onTabSelected(int oldIndex, int newIndex);

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int index) {
        // Reselecting the current tab does nothing, and the listener is not called.
        if (index == currentTab) {
            return;
        }
        // Gets the old index before currentTab moves on; the first call passes -1.
        onTabSelected(currentTab, index);
        currentTab = index;
        ViewGroup tabs = getTabs();
        // Without a tabs bar, only the content switches.
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    /**
     * Lets a tap on the bar's tab view at index select that tab.
     */
    protected void bindTabView(final int index) {
        ViewGroup tabs = getTabs();
        // Indexes past the bar's children get no click handler, so the bar's children must exist
        // before binding.
        if (tabs != null && index < tabs.getChildCount()) {
            tabs.getChildAt(index).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
        }
    }

    private ViewGroup getTabs() {
        // Searched from the root view, so the bar may sit anywhere on the screen, not only inside
        // this group.
        return getRootView().findViewById(android.R.id.tabs);
    }
}
