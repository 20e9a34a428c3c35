package com.app.ailebo.base.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 吸顶布局：竖向排列的三个子控件——顶部面板、标签栏、内容（ViewPager）。
 * 内容列表向上滑时先把顶部面板滑出，标签栏停在顶端；向下滑到列表顶部后再把面板滑回。
 * 顶部面板显示/隐藏的变化通过 OnLayoutScrollListener.isTopShow 通知。
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    public interface OnLayoutScrollListener {
        void isTopShow(boolean isTopShow);
    }

    private View mTop;
    private View mNav;
    private View mContent;
    private int mTopViewHeight;
    private boolean mTopShow = true;
    private OnLayoutScrollListener mListener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnListener(OnLayoutScrollListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = getChildAt(0);
        mNav = getChildAt(1);
        mContent = getChildAt(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContent != null && mNav != null) {
            // 内容区高度 = 本布局高度 - 标签栏高度，面板滑出后正好铺满
            mContent.getLayoutParams().height = getMeasuredHeight() - mNav.getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    getMeasuredHeight() + (mTop != null ? mTop.getMeasuredHeight() : 0), MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop != null ? mTop.getMeasuredHeight() : 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, mTopViewHeight));
        super.scrollTo(x, y);
        boolean topShow = y < mTopViewHeight;
        if (topShow != mTopShow) {
            mTopShow = topShow;
            if (mListener != null) {
                mListener.isTopShow(topShow);
            }
        }
    }
}
