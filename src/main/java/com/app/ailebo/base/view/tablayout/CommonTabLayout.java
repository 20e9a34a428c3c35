package com.app.ailebo.base.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 顶部标签栏：每个标签是标题，下面是图标（选中用 selectedIcon，未选中用 unselectedIcon，0 表示不显示）。
 * 点击另一个标签时先选中它再回调 onTabSelect，点击当前标签回调 onTabReselect；setCurrentTab 只改选中状态。
 */
public class CommonTabLayout extends LinearLayout {

    protected static final int TEXT_SELECT = Color.parseColor("#222222");
    protected static final int TEXT_UNSELECT = Color.parseColor("#999999");

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<TextView> mTitleViews = new ArrayList<>();
    private final ArrayList<ImageView> mIconViews = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** 图标是否在标题上方（底部导航栏） */
    protected boolean iconOnTop() {
        return false;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        removeAllViews();
        mTitleViews.clear();
        mIconViews.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            addView(createTab(i, mTabEntitys.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private View createTab(final int position, CustomTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, iconOnTop() ? 11 : 16);
        ImageView icon = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconOnTop() ? 24 : 8,
                getResources().getDisplayMetrics());
        LayoutParams iconLp = new LayoutParams(iconOnTop() ? size : size * 2, size);
        if (iconOnTop()) {
            tab.addView(icon, iconLp);
            tab.addView(title);
        } else {
            tab.addView(title);
            tab.addView(icon, iconLp);
        }
        mTitleViews.add(title);
        mIconViews.add(icon);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            mTitleViews.get(i).setTextColor(selected ? TEXT_SELECT : TEXT_UNSELECT);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = mIconViews.get(i);
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(INVISIBLE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public TextView getTitleView(int tab) {
        return mTitleViews.get(tab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }
}
