/*
 * Shows a small popup that announces the points earned by a single sign-in, and builds it entirely
 * in the constructor. Building it dims the host activity window to 70% opacity at once, and the
 * dismiss listener sets the opacity back to full. The close icon reports to an optional callback.
 */
package com.app.ailebo.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.ailebo.R;

public class SigninonceDialog extends PopupWindow {
    private onCallBack mOnCallBack;
    /**
     * Despite its name, this holds the reward amount passed in as sign_amount, which initView
     * inserts into the reward text.
     */
    private String mSignTimes;
    private Context mContext;
    private TextView Tv_integral;
    private TextView Tv_frequency;
    private String mTimes;
    private ImageView iv_close;

    /**
     * The context must be an Activity, because initView casts it to reach the window that it dims.
     */
    public SigninonceDialog(Context context, String sign_amount) {
        mContext = context;
        mSignTimes = sign_amount;
        initView();
    }

    @OnClick(2131297295)
    public void onViewClicked() {

    }

    public void setCallBack(onCallBack callBack) {
        mOnCallBack = callBack;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in_success, null);
        setContentView(view);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        Tv_integral = (TextView) view.findViewById(R.id.Tv_integral);
        // Html.fromHtml puts only the amount and the points word in the orange font colour, so an
        // amount of "5" shows the reward label followed by an orange "5积分".
        Tv_integral.setText(Html.fromHtml("本次奖励<font color='#F3601A'>" + mSignTimes + "积分</font>"));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes only when a callback has been set; with none, taps on the icon
                // do nothing. dismiss runs before cancel, so the popup is already gone when the
                // caller reacts.
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.cancel();
                }
            }
        });
        // With no focus and no outside touches, the popup stays up until the close icon is tapped
        // or code dismisses it.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dim applied at the end of initView by restoring the host window
                // to full opacity.
                if (mWindow != null) {
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    lp.alpha = 1f;
                    mWindow.setAttributes(lp);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The dim is applied here, while the popup is being built, not when it is shown.
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 0.7f;
        mWindow.setAttributes(lp);
    }

    /**
     * The caller implements this; the close icon calls cancel after the popup has been dismissed.
     */
    public interface onCallBack {
        void etermine();

        void cancel();
    }

    private Window mWindow;
}
