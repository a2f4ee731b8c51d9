/*
 * A list view with pull-to-refresh on top and automatic "load more" at the bottom. A
 * SwipeRefreshLayout fills this LinearLayout and holds a ListView whose footer shows a spinner
 * with loading text. A pull gesture forwards to the listener's onRefresh. onScroll records where
 * the visible rows end, and onScrollStateChanged uses that, once scrolling stops at the very end,
 * to show the footer and call onLoadMore. The isLoading flag blocks repeat load requests until
 * finishRefresh clears it.
 */
package com.yr.wifiyx.ui.outapp.adnews;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshAndLoadMoreView extends LinearLayout implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private LinearLayout footerLayout;
    private View headView;
    private int totalCount;
    /**
     * 控制是否加载更多的标记
     */
    private boolean isLoading = false;
    /**
     * One past the index of the last visible row, so it equals totalCount exactly when the final
     * row is on screen.
     */
    private int lastVisibleEnd;
    private OnLoadAndRefreshListener listener;
    private Context context;
    /**
     * Upper bound on the row count, header and footer rows included, beyond which load-more is no
     * longer triggered.
     */
    private static final int MAX_TOTAL_COUNT = 1000;

    public RefreshAndLoadMoreView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static OnLoadAndRefreshListener getListener(RefreshAndLoadMoreView view) {
        return view.listener;
    }

    private void initView(Context context) {
        this.context = context;
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener set, the pull gesture still shows the spinner but nothing else
                // happens until setRefreshing(false) or finishRefresh is called.
                if (getListener(RefreshAndLoadMoreView.this) != null) {
                    getListener(RefreshAndLoadMoreView.this).onRefresh();
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, layoutParams);

        listView = new ListView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.addView(listView, layoutParams1);

        footerLayout = new LinearLayout(context);
        footerLayout.setOrientation(HORIZONTAL);
        footerLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        TextView textView = new TextView(context);
        textView.setText("加载中");
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.addView(progressBar, lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.addView(textView, lp2);
        // The footer is added once and only toggled between GONE and VISIBLE, so it always counts
        // as a row in totalItemCount.
        listView.addFooterView(footerLayout);
        footerLayout.setVisibility(GONE);
        listView.setOnScrollListener(this);
        listView.setDivider(new ColorDrawable(0xffd4d5d6));
    }

    public void addHeadView(int layoutId) {
        // Inflating with a null parent means layout params on the XML root are not applied.
        headView = View.inflate(context, layoutId, null);
        listView.addHeaderView(headView);
    }

    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    /**
     * This is the only place isLoading is cleared, so callers must also call it after a load-more
     * finishes, or no later load-more will fire.
     */
    public void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        footerLayout.setVisibility(GONE);
    }

    public View getHeadView() {
        return headView;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 5 and visibleItemCount 10 give 15, which matches a
        // totalItemCount of 15 when the last row is shown.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        // 记录屏幕最后一行的条目
        lastVisibleEnd = lastVisibleItem;
        // 记录总的条目数量
        totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when scrolling settles, so a fling past the end triggers one load
        // and not one per scroll frame.
        if (totalCount == lastVisibleEnd && scrollState == SCROLL_STATE_IDLE) {
            // With 1000 or more rows, or while a load is pending, reaching the bottom does
            // nothing.
            if (listener != null && !isLoading && totalCount < MAX_TOTAL_COUNT) {
                isLoading = true;
                // The footer is shown before the callback, so it is already visible if the
                // listener loads data synchronously.
                footerLayout.setVisibility(VISIBLE);
                listener.onLoadMore();
            }
        }
    }

    public void setCanRefresh(boolean isCanRefresh) {
        // Disabling this only blocks the pull gesture; setRefreshing can still show the spinner.
        swipeRefreshLayout.setEnabled(isCanRefresh);
    }

    public void setLoadAndRefreshListener(OnLoadAndRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    public interface OnLoadAndRefreshListener {
        /**
         * 实现加载更多数据
         */
        void onLoadMore();

        /**
         * 实现刷新数据
         */
        void onRefresh();
    }
}
