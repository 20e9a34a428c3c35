/*
 * Shows a share popup from live_share_pop whose rows forward to an onCallBack. share_wx, share_pyq
 * and share_qq call share with "1", "2" and "3", share_jubao calls jubao, and close dismisses. The
 * host Activity window is dimmed to 0.7 alpha as soon as the popup is built, and the dismiss
 * listener restores it to 1. Unlike GongnnegPop, every row is always visible and the share rows
 * leave the popup open after calling back.
 */
package com.app.ailebo.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.app.ailebo.R;

public class LiveSharePop extends PopupWindow {
    private Window mWindow;
    private Context mContext;
    private onCallBack mOnCallBack;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_pyq)
    LinearLayout sharePyq;
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    @BindView(R.id.share_jubao)
    LinearLayout shareJubao;
    ImageView close;

    /**
     * The context must be an Activity, because initView casts it to get the window to dim.
     */
    public LiveSharePop(Context context) {
        mContext = context;
        initView();
    }

    public void setCallBack(onCallBack callBack) {
        this.mOnCallBack = callBack;
    }

    public void inHost(boolean isHost) {
    }

    /**
     * 初始化分享弹窗视图
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_share_pop, null);
        setContentView(view);
        shareWx = view.findViewById(R.id.share_wx);
        sharePyq = view.findViewById(R.id.share_pyq);
        shareQq = view.findViewById(R.id.share_qq);
        shareJubao = view.findViewById(R.id.share_jubao);
        close=view.findViewById(R.id.close);

        // No dismiss here, so the popup stays open after sharing; a click with no callback set is
        // ignored.
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.share("1");
                }
            }
        });
        sharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.share("2");
                }
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.share("3");
                }
            }
        });
        // Among the rows, close is the only one that dismisses the popup.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.jubao();
                }
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key close the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWindow != null) {
                    WindowManager.LayoutParams attributes = mWindow.getAttributes();
                    attributes.alpha = 1f;
                    mWindow.setAttributes(attributes);
                }
                // Guards against dismissing a popup that has already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.7f;
        mWindow.setAttributes(attributes);
    }

    /**
     * share gets "1", "2" or "3" according to the row clicked; jubao comes from share_jubao.
     */
    public interface onCallBack {
        void share(String where);
        void soucang();

        void xiazai();
        void delete();
        void jubao();
    }
}
