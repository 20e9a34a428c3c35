/*
 * Shows short, centered toasts with custom layouts: a plain message, or a message with a success
 * or cancel icon. A single static Toast is shared, and each call cancels the previous one before
 * showing its own, so only the latest message stays on screen. The int overloads resolve a string
 * resource through the context and then delegate to the CharSequence versions.
 */
package com.dortania.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortania.common.R;

public class ToastUtil {

    /**
     * Holds the last toast shown, so the next call can cancel it.
     */
    private static Toast mToast;

    public static void showToast(Context context, CharSequence text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root view's layout parameters from the XML are
        // ignored.
        View view = inflater.inflate(R.layout.view_toast_msginfo, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        tv.setText(text);
        if(mToast != null){
            mToast.cancel();
        }
        mToast = new Toast(context);
        mToast.setView(view);
        // Zero x and y offsets keep the toast exactly centered.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();


    }

    public static void showToast(Context context, int text) {
        showToast(context, context.getText(text));
    }
    public static void showOkToast(Context context,int text){
        showOkToast(context,context.getText(text));
    }
    public static void showOkToast(Context context, CharSequence text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_toast_info, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        ImageView img = (ImageView) view.findViewById(R.id.toast_img);
        // Forces the icon and text visible whatever the layout's defaults are.
        img.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        img.setImageResource(R.drawable.ic_loading_ok);
        if(mToast != null){
            mToast.cancel();
        }
        mToast = new Toast(context);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();


    }
    public static void showCancelToast(Context context, CharSequence text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_toast_info, null);
        TextView tv = (TextView) view.findViewById(R.id.toast_tv);
        ImageView img = (ImageView) view.findViewById(R.id.toast_img);
        img.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        // Differs from showOkToast only in the icon resource.
        img.setImageResource(R.drawable.ic_loading_cancel);
        if(mToast != null){
            mToast.cancel();
        }
        mToast = new Toast(context);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();


    }
}
