package com.app.ailebo.base.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页底部导航栏：图标在标题上方，其余同 CommonTabLayout
 */
public class CommonBottomTabLayout extends CommonTabLayout {

    public CommonBottomTabLayout(Context context) {
        super(context);
    }

    public CommonBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean iconOnTop() {
        return true;
    }
}
