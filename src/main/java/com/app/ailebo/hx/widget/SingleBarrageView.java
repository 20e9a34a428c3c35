/*
 * IBarrageView for one row: getCacheView returns null, so BarrageAdapter creates a fresh view for
 * every item. The adapter passes that view to addBarrageItem, which animates it across and removes
 * it.
 */
package com.app.ailebo.hx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.app.ailebo.hx.widget.barrage.IBarrageView;

/**
 * 单行弹幕：每条弹幕从右边进入，匀速移到左边外面后移除（不复用）。
 * 放在与 RoomMessagesView 同一个 ConstraintLayout 里，软键盘弹出时 RoomMessagesView 会调整它的 topMargin。
 */
public class SingleBarrageView extends FrameLayout implements IBarrageView {

    private static final long INTERVAL = 500L;
    private static final long DURATION = 6000L;

    public SingleBarrageView(Context context) {
        this(context, null);
    }

    public SingleBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public long getInterval() {
        return INTERVAL;
    }

    @Override
    public int getRepeat() {
        return 1;
    }

    @Override
    public View getCacheView(int type) {
        return null;
    }

    @Override
    public void addBarrageItem(final View item) {
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measured before layout so its width is known for the end point, where its right edge
        // meets this view's left edge.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        item.setTranslationX(getWidth());
        // Every item takes six seconds whatever its width, so wider items move faster: with a
        // 1080px container, a 200px item travels 1280px.
        item.animate().translationX(-item.getMeasuredWidth()).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(item);
                    }
                }).start();
    }
}
