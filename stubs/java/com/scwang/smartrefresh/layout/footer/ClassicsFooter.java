/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh), which no registry
 * here serves: a line of text below the list while it loads more, or when there is no more data
 * (also the default footer). Own code, written from the app's calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView mTitle;
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setText("上拉加载更多");
        addView(mTitle);
    }

    /** 文字颜色 */
    public ClassicsFooter setAccentColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        if (mNoMoreData) {
            mTitle.setText("没有更多数据了");
        } else {
            mTitle.setText(state == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onStateChanged(RefreshState.None);
    }
}
