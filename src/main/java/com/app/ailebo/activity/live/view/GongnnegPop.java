/*
 * Builds a popup of action rows whose clicks go to an onCallBack set through setCallBack. The
 * constructor inflates live_gongneng and shows or hides the share_pyq and share_qiandao rows based
 * on the assistant flag and live type. It also wires the click listeners and dims the host
 * Activity window to 0.7 alpha straight away. The dismiss listener puts the alpha back to 1.
 * Because the dimming happens in the constructor rather than on show, the window stays dimmed from
 * construction until the popup is dismissed.
 */
package com.app.ailebo.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.ailebo.R;

public class GongnnegPop extends PopupWindow {
    /**
     * Host Activity window, captured at the end of initView; the dismiss listener restores its
     * alpha.
     */
    private Window mWindow;
    private Context mContext;
    private onCallBack mOnCallBack;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_pyq)
    LinearLayout sharePyq;
    @BindView(R.id.share_jubao)
    LinearLayout shareJubao;
    ImageView close;
    @BindView(R.id.share_qiandao)
    LinearLayout shareQiandao;
    /**
     * Together with mLiveType, decides in initView which rows are visible.
     */
    private boolean mAssistantFlag;
    private String mLiveType;

    /**
     * The context must be an Activity, since initView casts it to reach the window. When
     * assistantFlag is true, liveType must be non-null, because it is logged and compared.
     */
    public GongnnegPop(Context context, boolean assistantFlag,String liveType) {
        mContext = context;
        mAssistantFlag = assistantFlag;
        mLiveType = liveType;
        initView();
    }

    public void setCallBack(onCallBack callBack) {
        this.mOnCallBack = callBack;
    }

    public void inHost(boolean isHost) {

    }

    /**
     * 初始化弹窗视图
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_gongneng, null);
        setContentView(view);
        shareWx = view.findViewById(R.id.share_wx);
        sharePyq = view.findViewById(R.id.share_pyq);
        shareJubao = view.findViewById(R.id.share_jubao);
        close = view.findViewById(R.id.close);
        shareQiandao = view.findViewById(R.id.share_qiandao);
        // Rows are set INVISIBLE, not GONE, so they keep their layout space. For example,
        // assistantFlag true with liveType "MANUAL" shows both rows, true with any other type
        // shows only share_pyq, and false hides both.
        if (mAssistantFlag) {
            Log.e("mAssistantFlags",mLiveType);
            if (mLiveType.equals("MANUAL")){
                shareQiandao.setVisibility(View.VISIBLE);
            }else {
                shareQiandao.setVisibility(View.INVISIBLE);
            }
            sharePyq.setVisibility(View.VISIBLE);
        } else {
            shareQiandao.setVisibility(View.INVISIBLE);
            sharePyq.setVisibility(View.INVISIBLE);
        }
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, these clicks do nothing and the popup stays open; with one
                // set, the popup closes before the callback runs.
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.share("1");
                }
            }
        });
        sharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.share("2");
                }
            }
        });
        shareQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    dismiss();
                    mOnCallBack.Signin();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, share_jubao calls back without dismissing the popup.
                if (mOnCallBack != null) {
                    mOnCallBack.jubao();
                }
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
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
                // Dismisses again only while the popup still reports showing, so a normal dismiss
                // does not recurse.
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
     * share receives "1" from share_wx and "2" from share_pyq; Signin comes from share_qiandao and
     * jubao from share_jubao.
     */
    public interface onCallBack {
        void share(String where);
        void soucang();
        void Signin();
        void xiazai();
        void delete();
        void jubao();
    }

    /**
     * GongnnegPop_ViewBinding attaches a debounced listener on share_qiandao that calls this
     * method. A view holds only one click listener, so whichever of that listener and initView's
     * listener is set later is the one that runs.
     */
    @OnClick(R.id.share_qiandao)
    public void onViewClicked() {
    }
}
