/*
 * Gives each RecyclerView item equal spacing on all sides.
 */
package com.app.ailebo.activity.live.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 购买金币模板列表的间距：每项四周留 space 像素
 */
public class CoinTemplateDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public CoinTemplateDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add space, so 8 px leaves 16 px between two items and 8 px at
        // the edges.
        outRect.set(space, space, space, space);
    }
}
