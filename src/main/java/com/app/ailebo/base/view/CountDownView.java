/*
 * Shows a numeric countdown that fades each number in, then hides itself and notifies a callback.
 * start(time) posts a first message to the view's Handler; each message displays its number and,
 * while that number is above zero, posts the next lower number one second later. After 0 has been
 * shown, the view goes GONE and Callback.finish runs. Detaching from the window drops any pending
 * messages, so no callback arrives afterwards.
 */
package com.app.ailebo.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;

public class CountDownView extends LinearLayout {
    private static final int START_COUNTING = 1;

    /**
     * Created on the constructing thread's looper, so messages run on that thread, normally the UI
     * thread.
     */
    private MyHandler mHandler = new MyHandler();
    private Context mContext;
    private Callback callBack;

    TextView tv;

    public interface Callback {
        void finish();
    }

    public CountDownView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    private void initView() {
        // Inflated without a parent and then added as a child of this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.count_down_layout, null);
        addView(view);
        tv = view.findViewById(R.id.count_down_tv);
    }

    /**
     * 开始执行
     *
     * @param time 倒数多长时间
     */
    public void start(int time) {
        // Removing earlier messages makes a second start restart the count instead of running two
        // countdowns at once.
        mHandler.removeMessages(START_COUNTING);
        Message msg = mHandler.obtainMessage();
        msg.what = START_COUNTING;
        msg.obj = time;
        // The first number appears after 10 ms; start(3) shows 3, 2, 1 and 0 at about 10, 1010,
        // 2010 and 3010 ms and then finishes.
        mHandler.sendMessageDelayed(msg, 10);
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_COUNTING:
                    // The remaining count travels in msg.obj as a boxed Integer.
                    int time = (int) msg.obj;
                    tv.setText("" + time);

                    // Each number fades in over 800 ms, inside its 1000 ms slot.
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(800);
                    tv.startAnimation(animation);

                    // A start value of zero or below is shown once and ends the countdown
                    // immediately.
                    if (time > 0) {
                        Message msg1 = obtainMessage();
                        msg1.what = START_COUNTING;
                        msg1.obj = time - 1;
                        sendMessageDelayed(msg1, 1000);
                    } else {
                        setVisibility(GONE);
                        if (null != callBack) {
                            callBack.finish();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
