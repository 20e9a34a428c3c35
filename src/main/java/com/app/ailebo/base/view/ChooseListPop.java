/*
 * Bottom popup that lets the user pick one string from a list on a wheel and reports the chosen
 * index. The constructor inflates the layout, wires cancel and OK, and sets size, focus and
 * animation. It then builds a default wheel configuration and loads the data, so the config must
 * exist before setUpData reads it. Showing through showAtLocation or showAsDropDown dims the host
 * activity's window to 70% alpha, and dismissing restores it to full. OK closes the popup and
 * passes the wheel's current item, an index into the list given to the constructor, to the
 * CallBack.
 */
package com.app.ailebo.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.timepicker.city.OnWheelChangedListener;
import com.app.ailebo.base.timepicker.city.WheelView;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citypickerview.widget.CanShow;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * 选择列表弹框
 */
public class ChooseListPop extends PopupWindow implements CanShow, OnWheelChangedListener {

    /**
     * Must be an Activity, because the window is taken from it by a cast.
     */
    private Context mContext;

    private CallBack mCallBack;

    /**
     * Host activity window whose alpha is lowered while the popup is visible.
     */
    private Window mWindow;

    WheelView chooseListWheel;
    TextView chooseListTitle;
    TextView chooseListCancel;
    TextView chooseListOk;

    /**
     * Items shown on the wheel; if this is null, the wheel gets no adapter.
     */
    private List<String> data;
    private CustomConfig config;


    public interface CallBack {
        void choosePosition(int pos);
    }

    public ChooseListPop(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
        initView();
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }


    private void setCustomConfig(CustomConfig config) {
        this.config = config;
    }

    /**
     * 初始化页面
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_list, null);
        chooseListWheel = view.findViewById(R.id.choose_list_wheel);
        chooseListTitle = view.findViewById(R.id.choose_list_title);
        chooseListCancel = view.findViewById(R.id.choose_list_cancel);
        chooseListOk = view.findViewById(R.id.choose_list_ok);
        setContentView(view);

        chooseListCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        chooseListOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    // The index refers to the data list: with ["A","B","C"] and the wheel resting
                    // on "B", the callback gets 1.
                    mCallBack.choosePosition(chooseListWheel.getCurrentItem());
                }
            }
        });
        // 设置弹窗的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹窗可点击
        this.setFocusable(true);
        // Focusable lets the popup take key input; outside taps do not close it.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.AnimBottom);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whichever way the popup closed, including through hide()
                // and either button.
                if (mWindow != null) {
                    WindowManager.LayoutParams params = mWindow.getAttributes();
                    params.alpha = 1f;
                    mWindow.setAttributes(params);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // A context that is not an Activity throws ClassCastException here.
        mWindow = ((Activity) mContext).getWindow();
        // initConfig must run before setUpData, which reads the config without a null check.
        initConfig();

        setUpData();

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming runs after the popup is shown because dimBackground checks isShowing().
        dimBackground();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        dimBackground();
    }

    private void dimBackground() {
        if (mWindow != null && isShowing()) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 0.7f;
            mWindow.setAttributes(params);
        }
    }

    /**
     * An empty title keeps the layout's own title text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            chooseListTitle.setText(title);
    }

    /**
     * 设置数据到 wheelview
     */
    public void setUpData() {
        // Without data the wheel is left without an adapter and without the config applied.
        if (null == data) {
            return;
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter<>(mContext, data);
        arrayWheelAdapter.setItemResource(R.layout.default_item_city);
        arrayWheelAdapter.setItemTextResource(R.id.default_item_city_name_tv);
        chooseListWheel.setViewAdapter(arrayWheelAdapter);
        chooseListWheel.addChangingListener(this);

        // Applies the values set in initConfig: five rows, no wrap-around, shadows, and a divider
        // of thickness 1.
        chooseListWheel.setVisibleItems(config.getVisibleItems());
        chooseListWheel.setCyclic(config.isProvinceCyclic());
        chooseListWheel.setDrawShadows(config.isDrawShadows());

        chooseListWheel.setLineColorStr(config.getLineColor());
        chooseListWheel.setLineWidth(config.getLineHeigh());
    }


    /**
     * 初始化默认的配置
     */
    private void initConfig() {

        // Defaults are 5 visible rows, no wrap-around from the last item to the first, shadows on,
        // and a divider of thickness 1 in color #E6E6E6.
        CustomConfig cityConfig = new CustomConfig.Builder()
                .visibleItemsCount(5)
                .provinceCyclic(false)
                .setLineHeigh(1)
                .drawShadows(true)
                .setLineColor("#E6E6E6")
                .build();
        setCustomConfig(cityConfig);
    }

    /**
     * Changes need no handling, because the position is read only when OK is pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    @Override
    public void hide() {
        if (isShow())
            dismiss();
    }

    @Override
    public boolean isShow() {
        return isShowing();
    }
}
