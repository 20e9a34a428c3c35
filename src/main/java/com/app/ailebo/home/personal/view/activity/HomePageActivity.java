/*
 * Shows one user's profile page. A PersonalTopPanel header sits above two HomePageLstFragment
 * lists (types "1" and "2") held in a ViewPager inside a StickyNavLayout. A two-tab bar is kept in
 * step with the pager in both directions. The user_id extra is handed to both fragments in
 * initView. Profile data and the two item counts come in later through the public initData, which
 * fills the title, the panel and the tab titles. The activity also registers itself as the
 * StickyNavLayout's scroll listener.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.StickyNavLayout;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;
import com.app.ailebo.home.HomeAdapter;
import com.app.ailebo.home.personal.panel.PersonalTopPanel;
import com.app.ailebo.home.personal.view.fragment.HomePageLstFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortania.common.tablayout.TabEntity;
import com.dortania.netdata.responsedata.UserInfoResponse;

import java.util.ArrayList;

public class HomePageActivity extends BaseActivity implements StickyNavLayout.OnLayoutScrollListener {
    @BindView(R.id.id_stickynavlayout_indicator)
    CommonTabLayout homeTabLayout;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.panel_my_home_page)
    PersonalTopPanel panel_my_home_page;
    @BindView(R.id.sn_layout)
    StickyNavLayout layout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * Fragments in tab order. Index 0 matches the first title and index 1 the second, and initData
     * relies on these indices when it rewrites tab titles.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);
        this.userId = this.getIntent().getStringExtra("user_id");
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        String[] mTitles = {"作品", "喜欢"};
        int[] iconUnSelectIds = {R.drawable.radius8_yellow_soild_bg, R.drawable.radius8_yellow_soild_bg};
        // Page 0 and tab 0 list items of type "1", and page 1 and tab 1 list items of type "2".
        // Both fragments receive the same userId.
        HomePageLstFragment production = new HomePageLstFragment();
        production.type = "1";
        production.userId = userId;
        mFragmentList.add(production);
        HomePageLstFragment like = new HomePageLstFragment();
        like.type = "2";
        like.userId = userId;
        mFragmentList.add(like);
        // With two pages, this limit keeps both lists alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager());
        adapter.setList(mFragmentList);
        viewPager.setAdapter(adapter);

        // Tabs begin with plain titles and no counts; initData adds the counts once they are
        // known.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], iconUnSelectIds[i], 0));
        }
        homeTabLayout.setTabData(mTabEntities);
        homeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                homeTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void initListener() {
        // Makes this activity receive StickyNavLayout callbacks through isTopShow.
        layout.setOnListener(this);
    }

    /**
     * Does nothing when data is null, and in that case the counts are ignored too. Otherwise it
     * sets the title to the nickname, fills the panel and calls isCanBianJi(false) on it. It then
     * writes the counts straight into the tab title views. A count of 0 or less leaves that tab's
     * plain title: ZuoPinCount 12 with XiHuanCount 0 gives "作品(12)" and "喜欢".
     */
    public void initData(UserInfoResponse data, int ZuoPinCount, int XiHuanCount) {
        if (null != data) {
            setText(data.getNickname(), tv_title);
            panel_my_home_page.initData(data);
            panel_my_home_page.isCanBianJi(false);
            if (ZuoPinCount > 0) {
                homeTabLayout.getTitleView(0).setText("作品" + "(" + ZuoPinCount + ")");
            }
            if (XiHuanCount > 0) {
                homeTabLayout.getTitleView(1).setText("喜欢" + "(" + XiHuanCount + ")");
            }
        }
    }

    @Override
    public void isTopShow(boolean isTopShow) {
    }

    /**
     * Only the back button is wired, and it finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
