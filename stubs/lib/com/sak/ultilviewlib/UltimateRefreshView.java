// Stand-in for the UltimateRefreshView library: a SwipeRefreshLayout around one list, with load-at-bottom.
package com.sak.ultilviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sak.ultilviewlib.interfaces.OnFooterRefreshListener;
import com.sak.ultilviewlib.interfaces.OnHeaderRefreshListener;

public class UltimateRefreshView extends SwipeRefreshLayout {

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean footerEnabled;
    private boolean footerLoading;
    private AbsListView listView;

    public UltimateRefreshView(Context context) {
        this(context, null);
    }

    public UltimateRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (headerListener != null) {
                    headerListener.onHeaderRefresh(UltimateRefreshView.this);
                }
            }
        });
    }

    public void setBaseHeaderAdapter() {
        setEnabled(true);
    }

    public void setBaseFooterAdapter() {
        footerEnabled = true;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void headerRefreshing() {
        setRefreshing(true);
        if (headerListener != null) {
            headerListener.onHeaderRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        setRefreshing(false);
        footerLoading = false;
    }

    public void onFooterRefreshComplete() {
        footerLoading = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachList();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        attachList();
        super.onLayout(changed, left, top, right, bottom);
    }

    private void attachList() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                listView = (AbsListView) child;
                // Only a scroll that the user ends at the bottom loads more; a layout pass does not.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                                && view.getLastVisiblePosition() == view.getCount() - 1) {
                            requestFooterLoad();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
                return;
            }
        }
    }

    private void requestFooterLoad() {
        if (!footerEnabled || footerLoading || footerListener == null) {
            return;
        }
        footerLoading = true;
        footerListener.onFooterRefresh(this);
    }
}
