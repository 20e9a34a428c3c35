package com.app.ailebo.component.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 带圆形进度的文字控件（直播间抢红包倒计时）。
 * 总时长 timeMillis 内进度从 0 走到 100（COUNT）或从 100 走到 0（COUNT_BACK），
 * 每次变化都回调 OnCountdownProgressListener.onProgress(what, progress, 已走过的毫秒数)。
 * circleFlag 为 false 时不画圆环（只显示背景和文字）。
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress, long progressMillis);
    }

    private static final long TICK = 1000;

    private ProgressType mProgressType = ProgressType.COUNT;
    private int mProgress;
    private long mTimeMillis = 3000;
    private long mStartMillis;
    private long mElapsedAtStart;
    private boolean mCircleFlag = true;
    private int mOutLineColor = Color.BLACK;
    private int mProgressColor = Color.BLUE;
    private int mListenerWhat;
    private OnCountdownProgressListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            long elapsed = mElapsedAtStart + SystemClock.elapsedRealtime() - mStartMillis;
            if (elapsed >= mTimeMillis) {
                elapsed = mTimeMillis;
            }
            int percent = (int) (elapsed * 100 / mTimeMillis);
            mProgress = mProgressType == ProgressType.COUNT ? percent : 100 - percent;
            invalidate();
            if (mListener != null) {
                mListener.onProgress(mListenerWhat, mProgress, elapsed);
            }
            if (elapsed < mTimeMillis) {
                mHandler.postDelayed(this, TICK);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressType(ProgressType progressType) {
        this.mProgressType = progressType;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.mOutLineColor = outLineColor;
        invalidate();
    }

    public void setCircleFlag(boolean circleFlag) {
        this.mCircleFlag = circleFlag;
        invalidate();
    }

    public void setProgress(int progress) {
        this.mProgress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setTimeMillis(long timeMillis) {
        this.mTimeMillis = Math.max(1, timeMillis);
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.mListenerWhat = what;
        this.mListener = listener;
    }

    /** 从头开始计时 */
    public void start() {
        innerStart(0);
    }

    /**
     * 从已经走过 elapsedMillis 毫秒的位置开始计时
     */
    public void innerStart(long elapsedMillis) {
        stop();
        mElapsedAtStart = Math.max(0, elapsedMillis);
        mStartMillis = SystemClock.elapsedRealtime();
        mHandler.post(progressChangeTask);
    }

    public void stop() {
        mHandler.removeCallbacks(progressChangeTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleFlag) {
            float stroke = 4 * getResources().getDisplayMetrics().density;
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mOutLineColor);
            canvas.drawCircle(cx, cy, size / 2f - stroke / 2, mPaint);
            mArcRect.set(cx - size / 2f + stroke / 2, cy - size / 2f + stroke / 2,
                    cx + size / 2f - stroke / 2, cy + size / 2f - stroke / 2);
            mPaint.setColor(mProgressColor);
            canvas.drawArc(mArcRect, -90, 360f * mProgress / 100, false, mPaint);
        }
        super.onDraw(canvas);
    }
}
