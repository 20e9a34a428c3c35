/*
 * Shows a popup after a timed or consecutive sign-in. It compares the number of sign-ins done with
 * the target count to choose between a progress message and a completion message with the reward.
 * The constructor builds the content and dims the host activity window to 70% opacity, and the
 * dismiss listener restores it. The close icon reports to an optional callback.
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
import com.app.ailebo.util.LogUtils;

public class TimesigninDialog extends PopupWindow {
    private onCallBack mOnCallBack;
    /**
     * Target number of consecutive sign-ins, shown in both messages.
     */
    private int mSignTimes;
    private Context mContext;
    private TextView Tv_integral;
    private TextView Tv_frequency;
    /**
     * Number of sign-ins completed so far; it is compared with mSignTimes.
     */
    private int mTimes;
    private String mLiveSignAmount;
    private ImageView iv_close;

    /**
     * The context must be an Activity, because initView casts it to dim its window.
     * mLiveSignAmount appears only in the completion message.
     */
    public TimesigninDialog(Context context, int mSignTimes, int mTimes, String mLiveSignAmount) {
        mContext = context;
        this.mSignTimes = mSignTimes;
        this.mTimes = mTimes;
        this.mLiveSignAmount = mLiveSignAmount;
        initView();
    }

    @OnClick(2131297295)
    public void onViewClicked() {

    }

    public void setCallBack(onCallBack callBack) {
        mOnCallBack = callBack;
    }


    public interface onCallBack {
        void etermine();
        void cancel();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_signin_dialog, null);
        setContentView(view);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        Tv_integral = (TextView) view.findViewById(R.id.Tv_integral);
        Tv_frequency = (TextView) view.findViewById(R.id.Tv_frequency);
        LogUtils.e("签到次数",mTimes+"-------------"+mSignTimes);
        // Completion is detected only by exact equality. With a target of 5 and 3 done, the else
        // branch shows the target of 5 and the 3 sign-ins so far; with 5 done, the completion text
        // and the reward amount appear.
        if (mTimes == mSignTimes) {
            Tv_integral.setText(mSignTimes + "次连续签到已经完成");
            // The larger text size is set only on this branch, so the progress message keeps the
            // size from the layout.
            Tv_frequency.setTextSize(18);
            Tv_frequency.setText(Html.fromHtml("本次奖励<font color='#F3601A'>" + mLiveSignAmount + "积分</font>"));
        } else {
            Tv_integral.setText("本次签到为" + mSignTimes + "次连续签到");
            // Only the count of completed sign-ins is coloured orange here; no reward amount is
            // shown until the target is reached.
            Tv_frequency.setText(Html.fromHtml("已成功签到<font color='#F3601A'>" + mTimes + "</font>次,请继续加油"));
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing happens only when a callback is set; dismiss runs first, then cancel
                // tells the caller.
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.cancel();
                }
            }
        });
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dim applied at the end of initView by setting the host window back to
                // full opacity.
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
        // The dim is applied here during construction, not when the popup is shown.
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 0.7f;
        mWindow.setAttributes(lp);
    }

    private Window mWindow;
}
