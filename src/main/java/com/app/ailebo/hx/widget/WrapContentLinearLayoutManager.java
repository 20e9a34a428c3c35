/*
 * LinearLayoutManager whose child layout logs an IndexOutOfBoundsException instead of letting it
 * crash the app.
 */
package com.app.ailebo.hx.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 评论列表的 LayoutManager：消息列表在别的线程里变化时，RecyclerView 可能在布局时
 * 抛 IndexOutOfBoundsException，这里吞掉它，下次刷新时再布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; other exceptions still propagate, and a
            // caught one leaves that layout pass unfinished.
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
