/*
 * Builds a full-width popup menu from the pop_live_more layout and passes each item tap to the
 * single onCallBack listener set through setCallBack. The mac and shipin items are toggles: the
 * popup keeps their on/off state in isOpenMac and isOpenShiPin, swaps their icons, and stays open
 * after a tap. The other items fire once and then dismiss the popup. The owner can push toggle
 * state in through setOpenMac and setOpenShiPin, which change only the icon and do not notify the
 * listener. The manual item is visible only when the type string passed to the constructor equals
 * "MANUAL".
 */
package com.app.ailebo.activity.live.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.app.ailebo.R;

public class LiveMorePop extends PopupWindow {

    private Context mContext;
    private ImageView mac_img;
    private ImageView shipin_img;
    private onCallBack mOnCallBack;

    private LinearLayout live_more_fanzhuan;
    private LinearLayout live_more_mac;
    private LinearLayout live_more_shipin;
    private LinearLayout live_more_meiyan;
    private LinearLayout live_more_zllist;
    private ImageView live_more_close;
    private LinearLayout live_more_shoudongqiandao;
    private String mQdliveType;

    /**
     * Both toggle flags start true, and initView reads them to pick the first icons, so a new
     * popup shows ic_more_mac and ic_more_shipin until a setter changes them.
     */
    boolean isOpenMac = true;
    boolean isOpenShiPin = true;
    private Window mWindow;

    /**
     * qdliveType must be non-null because initView calls equals on it; any value other than
     * "MANUAL" hides the manual item.
     */
    public LiveMorePop(Context context, String qdliveType) {
        mContext = context;
        mQdliveType=qdliveType;
        initView();
    }

    /**
     * Syncs the mac toggle from the owner's side: true shows ic_more_mac and false shows
     * ic_more_mac_enable. The listener is not called, so state set this way does not come back as
     * a mac callback.
     */
    public void setOpenMac(boolean isOpen) {
        isOpenMac = isOpen;
        if (isOpenMac) {
            mac_img.setImageResource(R.drawable.ic_more_mac);
        } else {
            mac_img.setImageResource(R.drawable.ic_more_mac_enable);
        }

    }

    public void setOpenShiPin(boolean isOpen) {
        isOpenShiPin = isOpen;
        if (isOpenShiPin) {
            shipin_img.setImageResource(R.drawable.ic_more_shipin);
        } else {
            shipin_img.setImageResource(R.drawable.ic_more_shipin_enable);
        }

    }

    /**
     * Without a listener, the items that dismiss still dismiss, but taps on the two toggles are
     * ignored and leave their state and icon unchanged.
     */
    public void setCallBack(onCallBack callBack) {
        mOnCallBack = callBack;
    }

    private void initView() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_live_more, null);
        setContentView(contentView);
        live_more_fanzhuan = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_fanzhuan);
        live_more_mac = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_mac);
        live_more_shipin = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_shipin);
        live_more_meiyan = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_meiyan);
        live_more_zllist = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_zllist);
        live_more_close = (ImageView) ButterKnife.findById(contentView, R.id.live_more_close);
        mac_img = (ImageView) ButterKnife.findById(contentView, R.id.live_more_mac_img);
        shipin_img = (ImageView) ButterKnife.findById(contentView, R.id.live_more_mac_shipin);
        live_more_shoudongqiandao = (LinearLayout) ButterKnife.findById(contentView, R.id.live_more_shoudongqiandao);


        if (isOpenMac) {
            mac_img.setImageResource(R.drawable.ic_more_mac);
        } else {
            mac_img.setImageResource(R.drawable.ic_more_mac_enable);
        }

        if (isOpenShiPin) {
            shipin_img.setImageResource(R.drawable.ic_more_shipin);
        } else {
            shipin_img.setImageResource(R.drawable.ic_more_shipin_enable);
        }

        // INVISIBLE rather than GONE keeps the item's space in the layout, so the other items stay
        // where they are when it is hidden.
        if(mQdliveType.equals("MANUAL")){
            live_more_shoudongqiandao.setVisibility(View.VISIBLE);
        }else{
            live_more_shoudongqiandao.setVisibility(View.INVISIBLE);
        }
        live_more_shoudongqiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may never have been set, so it is checked first; the popup is
                // dismissed either way.
                if (mOnCallBack != null) {
                    mOnCallBack.qiandao();
                }
                dismiss();
            }
        });

        live_more_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        live_more_mac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips only when a listener exists, so the icon never shows a state
                // the owner was not told about. Example: isOpenMac is true, a tap makes it false,
                // the icon becomes ic_more_mac_enable, mac(false) is sent, and the popup stays
                // open.
                if (mOnCallBack != null) {
                    isOpenMac=!isOpenMac;
                    if (isOpenMac) {
                        mac_img.setImageResource(R.drawable.ic_more_mac);
                    } else {
                        mac_img.setImageResource(R.drawable.ic_more_mac_enable);
                    }
                    mOnCallBack.mac(isOpenMac);
                }

            }
        });


        live_more_shipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    isOpenShiPin=!isOpenShiPin;
                    if (isOpenShiPin) {
                        shipin_img.setImageResource(R.drawable.ic_more_shipin);
                    } else {
                        shipin_img.setImageResource(R.drawable.ic_more_shipin_enable);
                    }
                    mOnCallBack.shipin(isOpenShiPin);
                }
            }
        });

        live_more_fanzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.fanzhuan();
                }
                dismiss();
            }
        });

        live_more_meiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCallBack != null) {
                    mOnCallBack.meiyan();
                }
                dismiss();
            }
        });

        live_more_zllist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCallBack != null) {
                    mOnCallBack.zllist();
                }
                dismiss();
            }
        });

        // Being focusable and outside-touchable with a non-null background drawable lets a touch
        // outside the content, or the back key, close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        getContentView().getMeasuredWidth();
        getContentView().getMeasuredHeight();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dismiss listener calls dismiss again only while the window still reports
                // that it is showing; once the window is closed, this does nothing.
                if (LiveMorePop.this.isShowing()) {
                    LiveMorePop.this.dismiss();
                }
            }
        });


    }


    /**
     * mac and shipin receive the toggle's new value after the flip. The other four methods take no
     * arguments, and each one is followed by dismissal of the popup.
     */
    public interface onCallBack {
        void mac(boolean isOpenMac);

        void shipin(boolean isOpenShiPin);

        void fanzhuan();

        void meiyan();

        void zllist();

        void qiandao();
    }


}
