/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no
 * registry here serves. Own code, written from the app's calls and layouts.
 *
 * It wraps one content view (plus an optional RefreshHeader before it and RefreshFooter after it;
 * ClassicsHeader / ClassicsFooter are used when none is given). Pulling the content down while it
 * is at its top calls OnRefreshListener.onRefresh; pulling it up at its end, or scrolling it to its
 * end, calls OnLoadMoreListener.onLoadMore. The header/footer stay visible until finishRefresh /
 * finishLoadMore. XML attributes: srlEnableRefresh, srlEnableLoadMore, srlEnableAutoLoadMore,
 * srlEnableFooterFollowWhenNoMoreData (res/values/attrs_stubs.xml).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.app.ailebo.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View mHeader;
    private View mContent;
    private View mFooter;
    /** the view whose scroll position decides "at the top" / "at the end" */
    private View mScrollTarget;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** setEnableLoadMore or the XML attribute was used: a load-more listener does not switch it on */
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mFooterFollowWhenNoMoreData = false;
    private boolean mNoMoreData = false;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    /** 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 50 dp, where the library triggers at the header's own height. Because the
        // content moves at half the finger's speed, the finger must travel 100 dp.
        mTriggerDistance = (int) (50 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
            mEnableRefresh = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
            if (ta.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore)) {
                mEnableLoadMore = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, false);
                mManualLoadMore = true;
            }
            mEnableAutoLoadMore = ta.getBoolean(R.styleable.SmartRefreshLayout_srlEnableAutoLoadMore, true);
            mFooterFollowWhenNoMoreData = ta.getBoolean(
                    R.styleable.SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData, false);
            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
        }
        // Children beyond the first header, footer and content are dropped here without notice,
        // while the library rejects more than three children with an exception.
        removeAllViews();
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mContent != null) {
            // the content takes all the height the header and footer leave
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            mScrollTarget = findScrollTarget(mContent);
            mScrollTarget.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrolled to the end: load the next page
                    if (mEnableAutoLoadMore && canStartLoadMore()
                            && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.setVisibility(GONE);
        updateFooter();
    }

    /** the first scrolling view inside the content (a list, scroll view or web view), else the content */
    private static View findScrollTarget(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView
                    || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    private boolean canScroll(int direction) {
        return mScrollTarget != null && mScrollTarget.canScrollVertically(direction);
    }

    private boolean canStartRefresh() {
        return mEnableRefresh && mState == RefreshState.None;
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    // ---------------------------------------------------------------- dragging

    private int startDrag(float dy) {
        if (Math.abs(dy) < mTouchSlop) {
            return 0;
        }
        if (dy > 0 && canStartRefresh() && !canScroll(-1)) {
            return 1;
        }
        if (dy < 0 && canStartLoadMore() && !canScroll(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    mDragging = startDrag(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    mDragging = startDrag(dy);
                }
                if (mDragging != 0 && mContent != null) {
                    // the content follows the finger at half speed, only in the pulled direction
                    mContent.setTranslationY(mDragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && mDragging > 0 && dy / 2 >= mTriggerDistance && canStartRefresh()) {
                    startRefresh();
                } else if (released && mDragging < 0 && -dy / 2 >= mTriggerDistance && canStartLoadMore()) {
                    startLoadMore();
                }
                mDragging = 0;
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- states

    private void setState(RefreshState state) {
        mState = state;
        if (mHeader == null) {
            return;
        }
        // The header simply appears or disappears, whereas the library slides it in with the
        // content's offset and animates it back when the refresh finishes.
        mHeader.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        ((RefreshHeader) mHeader).onStateChanged(state);
        updateFooter();
    }

    private void updateFooter() {
        if (mFooter == null) {
            return;
        }
        boolean shown = mState == RefreshState.Loading || (mNoMoreData && mFooterFollowWhenNoMoreData);
        mFooter.setVisibility(shown ? VISIBLE : GONE);
        RefreshFooter footer = (RefreshFooter) mFooter;
        footer.setNoMoreData(mNoMoreData);
        footer.onStateChanged(mState);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mFooterFollowWhenNoMoreData = enabled;
        updateFooter();
        return this;
    }

    /** the content scrolls on its own; kept for the callers */
    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** a load-more listener switches load-more on unless it was set by setEnableLoadMore / XML */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** shows the header and calls onRefresh once the layout is attached; false when busy or disabled */
    @Override
    public boolean autoRefresh() {
        if (!canStartRefresh()) {
            return false;
        }
        setState(RefreshState.Refreshing);
        // The library animates the header open before it calls onRefresh. Here the state switches
        // at once, and onRefresh runs in a posted task only if the layout is still refreshing by
        // then.
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** a successful refresh reloads the first page, so "no more data" is cleared */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (success) {
            mNoMoreData = false;
        }
        // Ends the refresh at once. The library's no-argument finishRefresh waits a short delay
        // and animates the header closed.
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        } else {
            updateFooter();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored and the footer is hidden at once. The library animates the
        // footer away and shows a failure text when success is false.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        } else {
            updateFooter();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
        return this;
    }
}
