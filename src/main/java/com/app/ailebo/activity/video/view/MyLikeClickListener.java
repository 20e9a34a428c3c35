/*
 * Counts presses inside a window that the first press opens. After TIMEOUT ms it reports one press
 * as a single click and two or more as a double click, then resets the count.
 */
package com.app.ailebo.activity.video.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击与双击的触摸监听：按下后等待 TIMEOUT 毫秒，期间只按了一次算单击，按了两次及以上算双击
 */
public class MyLikeClickListener implements View.OnTouchListener {
    //双击的间隔时间
    private static final int TIMEOUT = 300;
    /**
     * new Handler() binds to the creating thread's looper, so the listener must be created on a
     * thread that has one, such as the UI thread.
     */
    private final Handler mHandler = new Handler();
    private final MyClickCallBack mCallBack;
    private int clickCount = 0;

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public MyLikeClickListener(MyClickCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (clickCount == 1) {
                // Only the first press schedules the check; later presses inside the 300 ms window
                // just raise the count.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            mCallBack.oneClick();
                        } else if (clickCount >= 2) {
                            mCallBack.doubleClick();
                        }
                        clickCount = 0;
                    }
                }, TIMEOUT);
            }
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
