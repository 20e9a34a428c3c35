/*
 * Records where each touch goes down, and uses a MyLikeClickListener as its touch listener to tell
 * single taps from double taps. On a double tap it adds a heart image at the last touch point,
 * then forwards the tap to the caller's callback. The heart grows, rises and fades over 800 ms and
 * is removed when the animation ends.
 */
package com.app.ailebo.activity.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.ailebo.R;

/**
 * 视频页的点赞层：双击时在手指位置冒出一颗心，放大、上飘、淡出后移除
 */
public class Like extends RelativeLayout {
    private float mLastX, mLastY;

    public Like(Context context) {
        super(context);
    }

    public Like(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Like(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 单击、双击回调；双击时先画出爱心再回调
     */
    public void setOnClickListener(final MyLikeClickListener.MyClickCallBack callBack) {
        // This overload takes a different parameter type from View.setOnClickListener. It installs
        // a touch listener, replacing any touch listener set before.
        setOnTouchListener(new MyLikeClickListener(new MyLikeClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                callBack.oneClick();
            }

            @Override
            public void doubleClick() {
                // Uses the position of the last ACTION_DOWN, which for a double tap is the second
                // press.
                addHeart(mLastX, mLastY);
                callBack.doubleClick();
            }
        }));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are captured here, before the event reaches the touch listener, so they are
        // current when addHeart runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void addHeart(float x, float y) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_video_zan_select);
        LayoutParams lp = new LayoutParams(size, size);
        // Centers the heart horizontally on the touch and puts its bottom edge at the touch point.
        // With size 240 px and a touch at (500, 800), the margins are 380 and 560.
        lp.leftMargin = (int) x - size / 2;
        lp.topMargin = (int) y - size;
        addView(heart, lp);

        AnimatorSet set = new AnimatorSet();
        // The heart rises by one heart height while scaling to 1.6 and fading to transparent.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 1f, 1.6f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 1f, 1.6f),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -size),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when its animation ends stops finished hearts from piling up
                // in the layout.
                removeView(heart);
            }
        });
        set.start();
    }
}
