/*
 * Shows a popup asking whether to leave the live room, with a cancel area and a confirm area, and
 * passes the choice to the callback given through setCallBack. The constructor does all the work:
 * it inflates the layout, picks the message and wires both areas. It also dims the host activity's
 * window to 0.7 alpha straight away, before any show call. The dismiss listener sets the alpha
 * back to 1 on every dismissal. The context passed in must be an Activity, because the constructor
 * casts it to reach its window.
 */
package com.app.ailebo.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.app.ailebo.R;

/**
 * 手动签到弹框
 */
public class CheckinpopupboxPop extends PopupWindow {

    private Context mContext;
    private Window mWindow;
    private LinearLayout Li_cancel;
    private LinearLayout Li_determine;
    private TextView Tv_content;
    /**
     * Chooses which of the two messages is shown; it is read only once, inside initView, during
     * construction.
     */
    private boolean mAssistantFlag;

    public CheckinpopupboxPop(Context context, boolean assistantFlag) {
        this.mContext = context;
        this.mAssistantFlag = assistantFlag;
        initView();
    }

    @OnClick(R.id.Li_determine)
    public void onViewClicked() {
    }

    /**
     * Hears the choice once the popup is closing: cancel for the cancel area and etermine for the
     * confirm area.
     */
    public interface onCallBack {
        public void cancel();

        public void etermine();

    }

    private onCallBack mOnCallBack;

    public void setCallBack(onCallBack call) {
        this.mOnCallBack = call;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_manualsignin, null);
        setContentView(view);
        Li_cancel = view.findViewById(R.id.Li_cancel);
        Tv_content = view.findViewById(R.id.Tv_content);
        // With the flag false the short question is shown; with it true the message also mentions
        // an unfinished sign-in.
        if (!mAssistantFlag) {
            Tv_content.setText("是否要退出直播间？");
        } else {
            Tv_content.setText("您有一个直播间签到尚未完成 是否要退出直播间？");
        }
        // Both areas close the popup only when a callback has been set, so with none set a tap
        // leaves the popup open.
        Li_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.cancel();
                }
            }
        });
        Li_determine = view.findViewById(R.id.Li_determine);
        Li_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.etermine();
                }
            }
        });
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 点击其他地方消失
        this.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting above can close the
        // popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置popWindow的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window alpha is set back to 1 on every dismissal, whether by a button, an outside
        // touch or the back key.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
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
        float alpha = 0.7f;
        // The window is dimmed here, at construction, not when the popup is shown; only the
        // dismiss listener sets the alpha back to 1.
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = alpha;
        mWindow.setAttributes(lp);
    }


}
