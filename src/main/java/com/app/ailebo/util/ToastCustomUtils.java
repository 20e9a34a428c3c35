/*
 * Shows a centered toast whose content is a single image with no text.
 */
package com.app.ailebo.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.ailebo.R;

public class ToastCustomUtils {

    /**
     * The duration goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG. The Activity is used to build the toast and its views.
     */
    public static void showImgTost(Activity context, int duration) {
        //获取Toast对象
        final Toast toast = new Toast(context);
        //设置Toast显示的位置，相当于Dialog的Gravity属性
        toast.setGravity(Gravity.CENTER, 0, 0);
        //新建一个LinearLayout，用于放置ImageView
        LinearLayout ll = new LinearLayout(context);
        //新建一个ImageView
        ImageView imageView = new ImageView(context);
        //设置显示的图片
        imageView.setImageResource(R.drawable.send_redpacket_msg);
        //将ImageView添加到LinearLayout
        ll.addView(imageView);
        //将LinearLayout添加到Toast中
        toast.setView(ll);
        //设置显示的时间
        toast.setDuration(duration);
        //显示toast
        toast.show();
    }



}
