/*
 * Shows a full-width popup that loads the given image string into an ImageView with Glide, and
 * dims the host activity's window to 0.4 alpha while the popup is built. The dismiss listener sets
 * alpha back to 1.0. The dim runs only once, in the constructor, so showing the same instance
 * again after dismissal leaves the window undimmed. The context must be an Activity for the window
 * cast.
 */
package com.app.ailebo.home.personal.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.bumptech.glide.Glide;

public class QRPopWindow extends PopupWindow {
    @BindView(R.id.img)
    ImageView img;
    Context mContext;
    Window mWindow;
    String img1;
    public QRPopWindow(Context context, String img){
        this.mContext=context;
        img1=img;
        initView();
    }

    private void initView() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.pop_qr,null);
        setContentView(view);
        // Binding runs after inflation, so img refers to the popup's ImageView before Glide loads
        // into it.
        ButterKnife.bind(this,view);
        Glide.with(mContext).load(img1).into(img);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mWindow!=null){
                    WindowManager.LayoutParams attributes=mWindow.getAttributes();
                    attributes.alpha=1.0f;
                    mWindow.setAttributes(attributes);
                }
                if(isShowing()){
                    dismiss();
                }
            }
        });
        mWindow=((Activity) mContext).getWindow();
        WindowManager.LayoutParams attributes=mWindow.getAttributes();
        attributes.alpha=0.4f;
        mWindow.setAttributes(attributes);
    }
}
