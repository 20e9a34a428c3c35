/*
 * Floating-heart layer: addHeart adds a colored circle at the bottom center. A three-second
 * ValueAnimator then uses BezierEvaluator to turn each fraction into a point between that start
 * and a random point on the top edge. The heart fades out on the way and is removed at the end.
 * One Random picks the color and every path point, and heartSize is fixed at construction.
 */
package com.app.ailebo.hx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 点赞飘心：每次 addHeart 在底部中间加一颗心，沿三阶贝塞尔曲线（BezierEvaluator）飘到顶部后移除
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF4081, 0xFFFFC107, 0xFF4CAF50, 0xFF03A9F4, 0xFF9C27B0};
    private static final long DURATION = 3000L;

    private final Random random = new Random();
    private int heartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 24dp in pixels, for example 72px at density 3.
        heartSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[random.nextInt(COLORS.length)]);
        drawable.setStroke(2, Color.WHITE);
        heart.setImageDrawable(drawable);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Kept at least heartSize so nextInt never gets a zero bound, which throws, when addHeart
        // runs before layout has measured this view.
        int width = Math.max(getWidth(), heartSize);
        int height = Math.max(getHeight(), heartSize);
        // Top-left corner of the heart at the bottom center: a width of 300 and a heart of 72 give
        // x 114.
        PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        PointF end = new PointF(random.nextInt(width), 0);
        // The first control point lies in the lower half and the second in the upper half; max(1,
        // ...) keeps the bound positive for tiny heights.
        PointF p1 = new PointF(random.nextInt(width), random.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF p2 = new PointF(random.nextInt(width), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // setX and setY override the position the layout rules gave, so those rules only
                // place the heart until the first frame.
                heart.setX(p.x);
                heart.setY(p.y);
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without this, every heart would stay as a child after it has faded out.
                removeView(heart);
            }
        });
        animator.start();
    }
}
