/*
 * Adds one fixed gap after every item and picks its side from the list's layout direction.
 */
package com.app.ailebo.base.misc;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的条目间距（px）：竖向列表加在条目下方，横向列表加在条目右侧
 */
public class LinearSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LinearSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Anything other than a horizontal LinearLayoutManager or a subclass of it, including no
        // layout manager at all, gets the bottom gap. Position is not checked, so the last item
        // gets the gap too.
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
