/*
 * Image view moved by changing its translation: a press records the raw touch point and the
 * starting translation. Movement past the system touch slop turns into a drag that adds the
 * finger's travel to that translation, and a release without dragging becomes a click. moveTo
 * clamps the result so the view stays inside its parent.
 */
package com.app.ailebo.view.drag;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的图片（首页广告浮标）：在父布局内随手指移动，轻点时按普通点击处理
 */
public class DragView extends AppCompatImageView {

    private float downX, downY;
    private float startTx, startTy;
    private boolean dragging;
    private final int touchSlop;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because coordinates relative to the view would shift as
                // the view itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a slop of 24px, a move of (10, 10) is 14.1px and stays a tap, while (20,
                // 20) is 28.3px and starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    moveTo(startTx + dx, startTy + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** 限制在父布局范围内 */
    private void moveTo(float tx, float ty) {
        View parent = (View) getParent();
        if (parent != null) {
            // Translation stays within [-left, parentWidth - right]: left 100, right 200 and a
            // parent of 1080 give [-100, 880].
            tx = Math.max(-getLeft(), Math.min(tx, parent.getWidth() - getRight()));
            ty = Math.max(-getTop(), Math.min(ty, parent.getHeight() - getBottom()));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
