/*
 * Draws the image as usual but clipped to a circle centred in the view, with the shorter side as
 * its diameter.
 */
package com.app.ailebo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像：按控件内切圆裁剪
 */
public class CircleImageView extends AppCompatImageView {

    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The path is rebuilt on every draw so size changes apply; a 100×80 view gives a circle of
        // radius 40 centred at (50, 40).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring to this count confines the clip to the image drawing, so anything
        // drawn on the canvas afterward is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
