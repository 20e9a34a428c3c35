/*
 * Draws a white ring centered in the view as a focus marker. focusCancel hides it while keeping
 * its place in the layout.
 */
package com.app.ailebo.activity.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录制界面的对焦框：一个圆环，切换摄像头时 focusCancel() 把它收起
 */
public class FocusIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // The stroke is 2 dp converted to pixels, for example 6 px at density 3.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 取消对焦，隐藏对焦框
     */
    public void focusCancel() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the full stroke width keeps the ring inside the bounds: a 60 x 60 view with
        // a 6 px stroke gives radius 24.
        float r = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
    }
}
