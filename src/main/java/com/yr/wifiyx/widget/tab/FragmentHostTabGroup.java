package com.yr.wifiyx.widget.tab;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one fragment per tab, created on its first selection; switching hides the old one.
 */
public class FragmentHostTabGroup extends BaseTabGroup {
    private final List<Class<? extends Fragment>> classes = new ArrayList<>();
    private final List<Bundle> args = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private int containerId;

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId the view the fragments go in; 0 for this group itself
     */
    public void setup(int containerId) {
        // 0 falls back to this group's own id. Call this before the first tab is selected.
        this.containerId = containerId != 0 ? containerId : getId();
    }

    public void addTab(Class<? extends Fragment> cls, Bundle bundle) {
        classes.add(cls);
        args.add(bundle);
        // The null placeholder keeps the three lists aligned by index until the tab is first
        // shown.
        fragments.add(null);
        bindTabView(classes.size() - 1);
    }

    @Override
    protected void onTabSelected(int oldIndex, int newIndex) {
        // The context must be an Activity, or this cast throws.
        FragmentTransaction transaction = ((Activity) getContext()).getFragmentManager().beginTransaction();
        if (oldIndex >= 0 && fragments.get(oldIndex) != null) {
            // Hidden, not removed, so the fragment and its views are kept for the next switch.
            transaction.hide(fragments.get(oldIndex));
        }
        Fragment fragment = fragments.get(newIndex);
        if (fragment == null) {
            // Created on first selection with that tab's class and bundle, then cached.
            fragment = Fragment.instantiate(getContext(), classes.get(newIndex).getName(), args.get(newIndex));
            fragments.set(newIndex, fragment);
            transaction.add(containerId, fragment);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the transaction; it is not applied at once.
        transaction.commit();
    }
}
