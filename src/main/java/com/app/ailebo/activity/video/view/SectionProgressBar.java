/*
 * Progress bar for segmented recording. The caller sets the total and minimum times, switches
 * between START and PAUSE, and records each segment's end as a cumulative time. While in START,
 * onDraw adds the elapsed wall-clock time divided by the speed to the last break point and
 * schedules another draw every 30 ms, so the bar animates with no outside calls. In PAUSE it shows
 * only completed segments.
 */
package com.app.ailebo.activity.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 分段录制进度条：已录制部分、每段的断点、最短时长的标记点；录制中（START）按实际流逝时间除以倍数前进
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint mProgressPaint = new Paint();
    private final Paint mBreakPaint = new Paint();
    private final Paint mFirstPointPaint = new Paint();

    //各段结束时的累计时长（毫秒）
    private final LinkedList<Long> mBreakPointTimes = new LinkedList<>();
    /**
     * The length in ms that maps to the full width; nothing is drawn while it is 0 or less.
     */
    private long mTotalTime;
    /**
     * The minimum-length marker, drawn only while it is above 0 and progress has not reached it.
     */
    private long mFirstPointTime;
    private double mProceedingSpeed = 1;
    private State mCurrentState = State.PAUSE;
    //本段开始录制的时刻
    private long mStartTimeMs;
    private int mBreakWidth;

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressPaint.setColor(Color.parseColor("#FF4081"));
        mBreakPaint.setColor(Color.WHITE);
        mFirstPointPaint.setColor(Color.parseColor("#FFD200"));
        mBreakWidth = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设置总时长（毫秒）
     */
    public void setTotalTime(Context context, long totalTimeMs) {
        mTotalTime = totalTimeMs;
        // Recomputes the same 2 dp break width as the constructor, using the given context.
        mBreakWidth = (int) (2 * context.getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * 最短时长标记点（毫秒）
     */
    public void setFirstPointTime(long firstPointTimeMs) {
        mFirstPointTime = firstPointTimeMs;
        invalidate();
    }

    /**
     * 录制倍数：进度按 实际时间 / 倍数 前进
     */
    public void setProceedingSpeed(double speed) {
        // Applies to the whole running segment on the next frame, because its elapsed time is
        // divided as a whole.
        mProceedingSpeed = speed;
    }

    public void setCurrentState(State state) {
        mCurrentState = state;
        if (state == State.START) {
            // The start time is reset on every START, so each segment is measured from its own
            // start. In PAUSE the bar falls back to the last break point until the caller adds a
            // new one.
            mStartTimeMs = System.currentTimeMillis();
        }
        invalidate();
    }

    /**
     * 记下一段结束时的累计时长
     */
    public void addBreakPointTime(long time) {
        // Times must be added in increasing cumulative order; the last one added is the base for
        // the next segment.
        mBreakPointTimes.add(time);
        invalidate();
    }

    /**
     * 回删最后一段
     */
    public void removeLastBreakPoint() {
        if (!mBreakPointTimes.isEmpty()) {
            mBreakPointTimes.removeLast();
        }
        invalidate();
    }

    /**
     * 是否已经录过（正在录或已有分段）
     */
    public boolean isRecorded() {
        return !mBreakPointTimes.isEmpty() || mCurrentState == State.START;
    }

    private long lastBreakTime() {
        return mBreakPointTimes.isEmpty() ? 0 : mBreakPointTimes.getLast();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTotalTime <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        long time = lastBreakTime();
        if (mCurrentState == State.START) {
            // Example: last break 4000, 3000 ms since start, speed 0.5 gives 4000 + 6000 = 10000;
            // at speed 2 it gives 4000 + 1500 = 5500.
            time += (long) ((System.currentTimeMillis() - mStartTimeMs) / mProceedingSpeed);
        }
        time = Math.min(time, mTotalTime);
        // Example: width 1080 and total 30000, so a time of 10000 fills 360 px.
        canvas.drawRect(0, 0, width * time / (float) mTotalTime, height, mProgressPaint);
        for (long breakTime : mBreakPointTimes) {
            float x = width * Math.min(breakTime, mTotalTime) / (float) mTotalTime;
            // Each break is drawn as a white bar ending at its x, inside the segment it closes.
            canvas.drawRect(x - mBreakWidth, 0, x, height, mBreakPaint);
        }
        if (mFirstPointTime > 0 && time < mFirstPointTime) {
            float x = width * mFirstPointTime / (float) mTotalTime;
            canvas.drawRect(x, 0, x + mBreakWidth, height, mFirstPointPaint);
        }
        if (mCurrentState == State.START) {
            // Redraws continue only while in START; once the state changes, onDraw stops posting.
            postInvalidateDelayed(30);
        }
    }
}
