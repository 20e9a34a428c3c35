/*
 * Shows a two-choice popup, live or video, that reports the chosen option through a CallBack. The
 * constructor inflates and measures the layout and wires the clicks. It also dims the host
 * Activity's window to 70% opacity at that moment, not when the popup is shown. The dismiss
 * listener restores full opacity. Each option dismisses the popup before the callback runs, and
 * the callback may be unset, in which case a click only closes it.
 */
package com.app.ailebo.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.app.ailebo.R;

public class ChooseLiveVideoPop extends PopupWindow {
    private LinearLayout live, video;
    private Context mContext;
    private int popupWidth;
    private int popupHeight;
    private CallBack callBack;
    private Window mWindow;

    public ChooseLiveVideoPop(Context context) {
        mContext = context;
        initview();
    }


    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Places the popup above the anchor, centred on the anchor's left edge. For example, an
        // anchor at (400, 1200) with a measured popup of 300×200 gives a position of (250, 1000).
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void initview() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_live_video, null);
        setContentView(view);
        live = ((LinearLayout) ButterKnife.findById(view, R.id.home_live_lin));
        video = ((LinearLayout) ButterKnife.findById(view, R.id.home_video_lin));
        // Measuring with unspecified (0) specs gives the content's natural size before the popup
        // is attached, and showUp uses that size for its offsets.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first triggers the dismiss listener, which restores the window alpha
                // before the callback acts.
                dismiss();
                if (callBack != null) {
                    callBack.onClickLive();
                }
            }
        });

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onClickVideo();
                }
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets touches outside the popup and the back key dismiss it on
        // older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        //动画效果
        setAnimationStyle(R.style.AnimBottom);
        // The displayed width is match-parent, while showUp's horizontal offset still uses the
        // content's measured width.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the 0.7 dimming applied in initview, whatever caused the dismissal.
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1.0f;
                    mWindow.setAttributes(params);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // The context must be an Activity, or this cast throws.
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = 0.7f;
        mWindow.setAttributes(params);
    }

    public interface CallBack {
        void onClickVideo();

        void onClickLive();
    }
}
