package lib.app.main.helper.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills a tab bar: each tab is an icon over its title, sharing the width equally; the title turns
 * green when the tab is selected.
 */
public class TabHelper {

    public static void addTab(LinearLayout tabs, String title, int iconRes) {
        Context context = tabs.getContext();
        // Density is truncated to an int, so 1.5 becomes 1 and a 24 dp icon is drawn at 24 px on
        // such screens.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 4 * dp, 0, 4 * dp);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        tab.addView(icon, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(12);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        // The selected state set comes first because a ColorStateList uses the first set that
        // matches; the empty set matches every state.
        text.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF00B66F, 0xFF999999}));
        tab.addView(text);
        // Width 0 with weight 1 gives every tab an equal share of the bar, whatever the length of
        // its title.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
