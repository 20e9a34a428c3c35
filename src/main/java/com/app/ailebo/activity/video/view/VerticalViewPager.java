/*
 * Lets a ViewPager be swiped vertically. In vertical mode the x and y of each touch event are
 * swapped and rescaled before the stock horizontal drag logic sees them, so an up/down drag is
 * read as a left/right page swipe. A page transformer then cancels the horizontal offset ViewPager
 * gives each page and moves the page vertically instead. The transformer and the disabled
 * overscroll are installed only through setVertical, so until that is called the pager behaves as
 * a plain ViewPager; the transformer's horizontal branch gives a fade-and-shrink effect.
 */
package com.app.ailebo.activity.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    private Context context;

    public VerticalViewPager(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Runs on each setVertical call; passing true asks ViewPager to draw pages in reverse order
     * while the transformer is active.
     */
    private void init() {
        setPageTransformer(true, new HorizontalVerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * False by default; the touch overrides and the transformer read it on each call, so a change
     * takes effect on the next event or scroll.
     */
    private boolean isVertical = false;

    /**
     *  是否为竖直滑动
     * @return true 竖直滑动  false 水平滑动 （默认）
     */
    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
        init();
    }

    /**
     * Maps each axis into the other's range and changes ev in place. With width 1080 and height
     * 1920, (270, 1440) becomes (810, 480); applying it a second time gives back (270, 1440).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * 重写 onInterceptTouchEvent ，在里面转换 ev的 x,y 使其旋转90度
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isVertical) {
            boolean e = super.onInterceptTouchEvent(swapXY(ev));
            // Swap back so the same event object reaches child views with its real coordinates.
            swapXY(ev);
            return e;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isVertical) {

            // Unlike the intercept path, the event is not swapped back after the pager handles it.
            return super.onTouchEvent(swapXY(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }

    private class HorizontalVerticalPageTransformer implements PageTransformer {

        private static final float MIN_SCALE = 0.2f;

        @Override
        public void transformPage(View view, float position) {
            if (isVertical) {
                if (position < -1) {
                    view.setAlpha(0);
                } else if (position <= 1) {
                    view.setAlpha(1);
                    // Cancels ViewPager's own horizontal offset for this page and moves it by the
                    // same fraction of its height. At position 0.5 the page stays in place
                    // horizontally and sits half a page lower.
                    float x = view.getWidth() * -position;
                    view.setTranslationX(x);
                    float y = position * view.getHeight();
                    view.setTranslationY(y);
                } else {
                    view.setAlpha(0);
                }
            } else {
                int pageWidth = view.getWidth();
                if (position < -1) {
                    view.setAlpha(0);
                } else if (position <= 0) {
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    view.setScaleX(1);
                    view.setScaleY(1);
                } else if (position <= 1) {
                    // Only the incoming page fades and shrinks: at position 0.5 it is half
                    // transparent and scaled to 0.2 + 0.8 * 0.5 = 0.6, held in place horizontally
                    // while it grows.
                    view.setAlpha(1 - position);
                    view.setTranslationX(pageWidth * -position);
                    view.setTranslationY(0);
                    float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                } else {view.setAlpha(0);
                }
            }

        }
    }

}
