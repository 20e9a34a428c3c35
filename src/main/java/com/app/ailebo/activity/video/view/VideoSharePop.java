/*
 * Builds a full-width popup of action items and forwards taps to a caller-supplied onCallBack as
 * share(type), soucang, xiazai, jubao or delete. The constructor inflates the layout, looks up its
 * views by id, wires the click handlers and dims the host activity's window to 0.7 alpha at once;
 * dismissing the popup sets the alpha back to 1. Callers register the callback with setCallBack,
 * set the delete and collect items with inHost and isCollect, and then show the popup themselves.
 */
package com.app.ailebo.activity.video.view;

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
import android.widget.TextView;

import butterknife.BindView;

import com.app.ailebo.R;

public class VideoSharePop extends PopupWindow{
    private Context mContext;
    /**
     * Null until setCallBack is called; each handler that forwards to it checks for null, so taps
     * made before then do nothing.
     */
    private onCallBack mOnCallBack;
    @BindView(R.id.share_wx)
    LinearLayout shareWx;
    @BindView(R.id.share_pyq)
    LinearLayout sharePyq;
    @BindView(R.id.share_qq)
    LinearLayout shareQq;
    @BindView(R.id.share_zone)
    LinearLayout shareZone;
    ImageView close;
    @BindView(R.id.share_jubao)
    LinearLayout shareJubao;
    @BindView(R.id.share_soucang)
    LinearLayout shareSoucang;
    @BindView(R.id.share_xiazai)
    LinearLayout shareXiazai;
    @BindView(R.id.share_delete)
    LinearLayout shareDelete;
    TextView shareCollectTv;
    @BindView(R.id.share_collect_img)
    ImageView shareCollectImg;
    /**
     * Host activity window whose alpha is lowered at the end of initView and reset to 1 by the
     * dismiss listener.
     */
    private Window mWindow;

    public void setCallBack(VideoSharePop.onCallBack lOnCallBack) {
        mOnCallBack = lOnCallBack;
    }

    /**
     * mContext must be an Activity: initView casts it to reach the window it dims, so any other
     * Context throws ClassCastException here.
     */
    public  VideoSharePop(Context mContext){
        this.mContext = mContext;
        initView();
    }

    /**
     * 是否为本人
     * @param inhost true 为本人
     */
    public void inHost(boolean inhost){
        // INVISIBLE rather than GONE keeps the delete item's space in the row when the viewer is
        // not the owner.
        if(inhost){
            shareDelete.setVisibility( View.VISIBLE );
        }else{
            shareDelete.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * 是否已经收藏
     * @param isCollect   true 收藏
     */
    public void isCollect(boolean isCollect){
        // The icon and the label are switched together so the item always shows one consistent
        // state.
        if( isCollect==false ) {
            shareCollectImg.setImageResource(R.drawable.ic_personal_collect);
            shareCollectTv.setText("收藏");
        }
        else {
            shareCollectImg.setImageResource(R.drawable.ic_personal_collect_select);
            shareCollectTv.setText("取消收藏");
        }
    }

    private void initView(){

        // Inflated with a null parent, so the popup's size comes from setWidth and setHeight below
        // rather than the root's layout attributes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_share_pop,null);
        this.setContentView(view);

        // Views are looked up by hand here; shareCollectTv and close are assigned only by these
        // lookups.
        shareWx = view.findViewById(R.id.share_wx);
        sharePyq = view.findViewById(R.id.share_pyq);
        shareQq = view.findViewById(R.id.share_qq);
        shareZone = view.findViewById(R.id.share_zone);
        shareJubao = view.findViewById(R.id.share_jubao);
        shareSoucang = view.findViewById(R.id.share_soucang);
        shareXiazai = view.findViewById(R.id.share_xiazai);
        shareDelete = view.findViewById(R.id.share_delete);
        shareCollectImg = view.findViewById(R.id.share_collect_img);
        shareCollectTv = view.findViewById(R.id.share_collect_tv);

        close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                VideoSharePop.this.dismiss();
            }
        });

        // Share types go out as strings: "1" for share_wx, "2" for share_pyq and "3" for share_qq.
        // The popup stays open after any action tap; closing is left to the close button, an
        // outside touch or the caller.
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.share("1");
                }
            }
        });
        sharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.share("2");
                }
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.share("3");
                }
            }
        });
        shareSoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.soucang();
                }
            }
        });
        shareXiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.xiazai();
                }
            }
        });
        shareJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.jubao();
                }
            }
        });
        shareDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnCallBack != null ){
                    mOnCallBack.delete();
                }
            }
        });

        // Focusable lets the popup receive the back key; a non-null background together with
        // outside-touchable lets a tap outside dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Resets the activity window's alpha however the popup is closed: close button, outside
        // tap or a caller's dismiss.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWindow != null){
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1f;
                    mWindow.setAttributes(params);
                }

                if (VideoSharePop.this.isShowing()){
                    VideoSharePop.this.dismiss();
                }
            }
        });


        // Dimming happens when the popup is constructed, not when it is shown; the 0.7 alpha stays
        // until the dismiss listener resets it to 1.
        float bgAlpha = 0.7f;
        mWindow = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = bgAlpha;
        mWindow.setAttributes(params);

    }

    /**
     * Implemented by the caller and registered through setCallBack; share receives the type string
     * chosen by the tapped item in initView.
     */
    public interface onCallBack {
        void share(String sharetype);
        void soucang();
        void xiazai();
        void jubao();
        void delete();
    }


}
