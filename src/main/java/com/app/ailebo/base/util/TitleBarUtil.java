/*
 * Drives the shared title bar inside a BaseActivity's layout. The constructor looks up the bar's
 * root view, and init finds the child views and calls reset only when that root exists. After
 * reset only the back arrow is visible, with this object as its click handler, which finishes the
 * activity. The setters then show, hide, fill or attach listeners to the left, center and right
 * slots. reset and loadCenterContentView do nothing on pages without the bar. The other setters
 * need it, because the child fields stay null there.
 */
package com.app.ailebo.base.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;

/**
 * desc   : 顶部标题栏工具
 */
public class TitleBarUtil implements View.OnClickListener {

    /**
     * As a drawable id, this sentinel hides an image; as the color given to setTitle, it selects
     * the default text color.
     */
    public static final int NOIMAGE = -1;
    /**
     * In setLeftImg, this value shows the left image without replacing its current drawable.
     */
    public static final int DEFAULT = 0;//默认返回图片
    TextView tv_left;
    TextView tv_right;
    TextView tv_center;
    ImageView img_left;
    ImageView img_right;
    ImageView img_right2;
    TextView tv_msg_num;
    LinearLayout lin_center;
    RelativeLayout rela_parent;
    /**
     * The owning activity: views are looked up in it, and onClick finishes it when the back arrow
     * is tapped.
     */
    BaseActivity mAc;

    public TitleBarUtil(BaseActivity ac) {
        this.mAc = ac;
        // This is null when the activity's layout has no title bar, and isLoadDefaultTitlebar
        // tests exactly this.
        rela_parent = (RelativeLayout) mAc.findViewById(R.id.titlebar_parent);
        init();
    }

    private void init() {
        // Child views are looked up only when the bar exists, so on other pages every child field
        // stays null.
        if (isLoadDefaultTitlebar()) {
            lin_center = (LinearLayout) mAc.findViewById(R.id.titlebar_lin_center);
            tv_left = (TextView) mAc.findViewById(R.id.titlebar_tv_left);
            tv_right = (TextView) mAc.findViewById(R.id.titlebar_tv_right);
            tv_center = (TextView) mAc.findViewById(R.id.titlebar_tv_center);
            img_left = (ImageView) mAc.findViewById(R.id.titlebar_img_left);
            img_right = (ImageView) mAc.findViewById(R.id.titlebar_img_right);
            img_right2 = (ImageView) mAc.findViewById(R.id.titlebar_img_right_2);
            tv_msg_num = (TextView) mAc.findViewById(R.id.titlebar_img_right_message_num);
            reset();
        }
    }

    /**
     * 重置标题栏控件
     */
    public void reset() {
        // Hides the three texts and the right image, and restores the back arrow. img_right2, the
        // message badge and the center layout are left as they are.
        if (isLoadDefaultTitlebar()) {
            tv_left.setVisibility(View.GONE);
            tv_center.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            img_left.setVisibility(View.VISIBLE);
            img_left.setImageResource(R.drawable.ic_top_back);
            img_right.setVisibility(View.GONE);
            // Puts this object back as the left listener, replacing any set through setLeftImg, so
            // a tap finishes the activity again.
            img_left.setOnClickListener(this);
        }
    }

    /**
     * 检测当前页面是否加载了默认标题栏
     *
     * @return
     */
    private boolean isLoadDefaultTitlebar() {
        return rela_parent != null;
    }


    /**
     * 加载中间部分Layout布局
     *
     * @param layoutid
     * @see
     */
    public void loadCenterContentView(int layoutid) {
        if (isLoadDefaultTitlebar()) {
            // Old content is removed first, so repeated calls replace the center view instead of
            // stacking. Inflating with lin_center as root attaches the new layout into it.
            lin_center.removeAllViews();
            LayoutInflater.from(mAc).inflate(layoutid, lin_center);
        }
    }

    /**
     * 设置标题内容
     *
     * @param pTitleStr
     * @see
     */
    public void setTitle(String pTitleStr) {
        // Here NOIMAGE means the default text color, not an image.
        setTitle(pTitleStr, NOIMAGE);
    }

    /**
     * 设置title内容与颜色
     *
     * @param pTitleStr
     * @param color
     * @see
     */
    public void setTitle(String pTitleStr, int color) {
        // An empty or null title hides the center text, but the color below is still applied.
        if (TextUtils.isEmpty(pTitleStr)) {
            tv_center.setVisibility(View.GONE);
        } else {
            tv_center.setVisibility(View.VISIBLE);
            tv_center.setText(pTitleStr);
        }
        if (color == NOIMAGE) {
            tv_center.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color));
        } else {
            // Any value other than NOIMAGE is treated as a color resource id and resolved through
            // the application context.
            tv_center.setTextColor(MyApp.getContext().getResources().getColor(color));
        }
    }

    /**
     * 设置左边按钮显示图片和点击事件处理
     *
     * @param drawableID
     * @param clickListener
     * @see
     */
    public void setLeftImg(int drawableID, View.OnClickListener clickListener) {
        // -1 hides the image, and DEFAULT (0) shows whatever drawable is already set, at first the
        // back arrow from reset. Any other value is set as a drawable resource.
        if (drawableID == -1) {
            img_left.setVisibility(View.GONE);
        } else if (drawableID == DEFAULT) {
            img_left.setVisibility(View.VISIBLE);
        } else {
            img_left.setVisibility(View.VISIBLE);
            img_left.setImageResource(drawableID);
        }
        // A null listener keeps the current one, so the finish-on-tap handler from reset stays
        // until it is replaced.
        if (clickListener != null) {
            img_left.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置左边文字与点击事件
     *
     * @param text
     * @param clickListener
     * @see
     */
    public void setLeftText(String text, View.OnClickListener clickListener) {
        // tv_left has no listener from reset, so it reacts to taps only after one is passed here.
        if (TextUtils.isEmpty(text)) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(text);
        }
        if (clickListener != null) {
            tv_left.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置右边按钮显示图片和点击事件处理
     *
     * @param drawableID
     * @param clickListener
     * @see
     */
    public void setRightImg(int drawableID, View.OnClickListener clickListener) {
        // Unlike setLeftImg there is no DEFAULT case: any value other than -1 is set as the image
        // resource.
        if (drawableID == -1) {
            img_right.setVisibility(View.GONE);
        } else {
            img_right.setVisibility(View.VISIBLE);
            img_right.setImageResource(drawableID);
        }

        if (clickListener != null) {
            img_right.setOnClickListener(clickListener);
        }

    }
    public void setRightImg2(int drawableID, View.OnClickListener clickListener) {
        // reset never touches this view, so before the first call its visibility is whatever the
        // layout declares.
        if (drawableID == -1) {
            img_right2.setVisibility(View.GONE);
        } else {
            img_right2.setVisibility(View.VISIBLE);
            img_right2.setImageResource(drawableID);
        }

        if (clickListener != null) {
            img_right2.setOnClickListener(clickListener);
        }
    }

    public void setRightImg2MsgNum(String num) {
        // Only the exact string "0" hides the badge; any other text, such as "12", is shown as
        // given.
        if (num.equals("0")) {
            tv_msg_num.setVisibility(View.GONE);
        } else {
            tv_msg_num.setVisibility(View.VISIBLE);
            tv_msg_num.setText(num);
        }
    }
    /**
     * 设置右边文字与点击事件
     *
     * @param text
     * @param clickListener
     * @see
     */
    public void setRightText(String text, View.OnClickListener clickListener) {
        // With a null listener the text keeps any listener set earlier.
        if (TextUtils.isEmpty(text)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(text);
        }
        if (clickListener != null) {
            tv_right.setOnClickListener(clickListener);
        }
    }

    /**
     * These getters expose the raw views for changes the setters don't cover; on pages without the
     * bar they return null.
     */
    public ImageView getImg_left() {
        return img_left;
    }

    public ImageView getImg_right() {
        return img_right;
    }


    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public TextView getTv_center() {
        return tv_center;
    }

    /**
     * Returns null when the page has no title bar.
     */
    public RelativeLayout getRootView() {
        return rela_parent;
    }


    @Override
    public void onClick(View v) {
        // Only the left image is registered with this listener, in reset, so only its id is
        // handled and other ids are ignored.
        switch (v.getId()) {
            case R.id.titlebar_img_left:
                mAc.finish();
                break;
            default:
                break;
        }
    }
}
