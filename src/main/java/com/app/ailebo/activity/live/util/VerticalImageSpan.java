/*
 * Draws an image span centred on the middle of the text: getSize reports line metrics centred on
 * the font, and draw shifts the image to that same centre.
 */
package com.app.ailebo.activity.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中对齐的图片（聊天消息里的等级、身份图标）
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // This is the font's middle relative to the baseline; with ascent -30 and descent 10,
            // the height is 40 and the centre is -10, so a 20 px image spans -20 to 0.
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is the drawable's right bound, which equals its width when its bounds start at
        // 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // Uses the baseline y passed in; with the numbers above and y = 100, centerY = 100 + 10 -
        // 20 = 90, and a 20 px image gives transY = 80.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
