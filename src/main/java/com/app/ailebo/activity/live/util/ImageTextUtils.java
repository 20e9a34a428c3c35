/*
 * Draws a string in white 12dp text onto a bitmap, wrapped to the bitmap's width and centred, and
 * returns the bitmap that was drawn on. A Canvas needs a mutable bitmap, so drawtext first passes
 * immutable input through copy. That method produces a mutable ARGB_8888 bitmap and recycles the
 * source, so callers must use the returned bitmap and not the one they passed in.
 */
package com.app.ailebo.activity.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.app.ailebo.base.util.FileManager;
import com.dortania.common.util.DensityUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ImageTextUtils {

    /**
     * Returns null for a null photo. A null fontString skips the text but may still return a copy.
     * Any exception is printed and the bitmap is returned as it is at that point.
     */
    public static Bitmap drawtext(Context context, Bitmap photo, String fontString) {
        if (photo == null) {
            return null;
        }
        try {
            // 得到原始图片的宽和高
            int w = photo.getWidth();
            int h = photo.getHeight();
            // 创建画布
            if (!photo.isMutable()) {
                photo = copy(photo);
            }
            Canvas canvas = new Canvas(photo);
            // 创建画笔
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
            textPaint.setTextSize(DensityUtils.dip2px(context, 12));
            // 设置字体
            textPaint.setTypeface(Typeface.DEFAULT);
            // 设置字体颜色
            textPaint.setColor(Color.WHITE);
            int lineWidth = w;
            // 绘制文字
            if (fontString != null) {
                canvas.save();
                Rect rec = new Rect();
                textPaint.getTextBounds(fontString, 0, fontString.length(), rec);
                StaticLayout layout = new StaticLayout(fontString, textPaint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0, true);
                // The x offset centres the measured text width and is clamped at 0 when the text
                // is wider than the bitmap; the y offset centres the wrapped block. Example: w=300
                // and text 120 wide gives x=90; h=200 and a layout 40 high gives y=80.
                canvas.translate(Math.max(0, (w - rec.width()) / 2), (h - layout.getHeight()) / 2);
                layout.draw(canvas);
                canvas.restore();
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return photo;
    }

    // 通过内存映射的临时文件复制像素,得到可修改的 Bitmap
    public static Bitmap copy(Bitmap srcBmp) {
        File file = null;
        RandomAccessFile accessFile = null;
        try {
            if (srcBmp.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap converted = srcBmp.copy(Bitmap.Config.ARGB_8888, true);
                if (converted != null) {
                    srcBmp.recycle();
                    return converted;
                }
            }
            file = new File(FileManager.getImageCompressPath() + "temppic/tmp.txt");
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            accessFile = new RandomAccessFile(file, "rw");

            int width = srcBmp.getWidth();
            int height = srcBmp.getHeight();
            // ARGB_8888 uses four bytes per pixel, so a 100×50 bitmap maps 20000 bytes.
            int length = width * height * 4;

            FileChannel channel = accessFile.getChannel();

            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, length);

            srcBmp.copyPixelsToBuffer(map);

            Bitmap destBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Rewinds the buffer, since copyPixelsToBuffer left its position at the end of the
            // written pixels.
            map.position(0);
            destBmp.copyPixelsFromBuffer(map);

            srcBmp.recycle();
            srcBmp = destBmp;
        } catch (Exception e) {
           e.printStackTrace();
            // If the file route fails, an in-memory copy is tried instead. If that also returns
            // null, the original bitmap is returned unchanged and is not recycled.
            Bitmap converted = srcBmp.copy(Bitmap.Config.ARGB_8888, true);
            if (converted != null) {
                srcBmp.recycle();
                srcBmp = converted;
            }
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException ignored) {
                }
            }
            if (file != null) {
                file.delete();
            }
        }
        return srcBmp;
    }
}
