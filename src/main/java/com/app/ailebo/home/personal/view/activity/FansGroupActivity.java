/*
 * Shows two fan-group lists for one user, each a FansGroupFragment page in a ViewPager paired with
 * a tab bar whose titles carry counts. The user_id extra picks the user, and the type extra picks
 * the starting page: "1" opens the first page and any other value opens the second. Two listeners
 * keep the tabs and the pager in step, so tapping a tab moves the pager and swiping a page moves
 * the tab. Counts arrive later as AttentionFansEvent posts on EventBus, which rebuild the tab
 * titles. The registration made in onCreate is removed in onDestroy.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;
import com.app.ailebo.home.HomeAdapter;
import com.app.ailebo.home.personal.event.AttentionFansEvent;
import com.app.ailebo.home.personal.view.fragment.FansGroupFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortania.common.tablayout.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansGroupActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.home_tab_layout)
    CommonTabLayout homeTabLayout;

    /**
     * Fragments in page order: index 0 has type "1" and index 1 has type "2". Tab index, page
     * index and the first and second count titles all follow this order.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    private String mUserId;
    /**
     * Tab entries handed to the tab layout. initTabData appends to this list, so it has to be
     * cleared before each rebuild, or the tab bar would receive four entries instead of two.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_group);
        ButterKnife.bind(this);
        // Registered before any count event can reach attentionFans, and unregistered in onDestroy
        // so events stop once the screen is gone.
        EventBus.getDefault().register(this);
        mUserId = this.getIntent().getStringExtra("user_id");
        mType = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {

        fl_right.setVisibility(View.GONE);
        iv_right.setBackgroundResource(R.drawable.ic_personal_add_friend);
        tv_title.setText("粉丝团");
        // The tabs start with counts of 0 until an AttentionFansEvent supplies the real numbers.
        initTabData(0, 0);

        FansGroupFragment attention = new FansGroupFragment();
        attention.type = "1";
        attention.userId = mUserId;
        mFragmentList.add(attention);
        FansGroupFragment fans = new FansGroupFragment();
        fans.type = "2";
        fans.userId = mUserId;
        mFragmentList.add(fans);
        // With only two pages, this limit keeps both fragments alive, so switching tabs does not
        // recreate either list.
        viewPager.setOffscreenPageLimit(2);
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager());
        adapter.setList(mFragmentList);
        viewPager.setAdapter(adapter);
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
        // Calling equals on mType requires the type extra to be present. "1" shows the first page,
        // and every other value shows the second.
        if (mType.equals("1")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Builds one TabEntity per title, with the same icon resource for both, and passes the list to
     * the tab layout. For example, followNumber 3 and fansNumber 10 produce a first title ending
     * in "(3)" and a second ending in "(10)".
     */
    private void initTabData(int followNumber, int fansNumber) {

        String[] mTitles = {"我加入的粉丝团(" + followNumber + ")", "我的粉丝团成员(" + fansNumber + ")"};
        int[] iconUnSelectIds = {R.drawable.radius8_yellow_soild_bg, R.drawable.radius8_yellow_soild_bg};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], iconUnSelectIds[i], 0));
        }
        homeTabLayout.setTabData(mTabEntities);
    }

    /**
     * Only iv_back has an effect, which is finishing the activity. A click on fl_right falls to
     * the default branch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.fl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it rewrites the tab views. The old entries are cleared
     * first, then the tabs are rebuilt with the follow count on tab 0 and the fans count on tab 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionFans(AttentionFansEvent event) {
        int fansNumber = event.getFansNumber();
        int followNumber = event.getFollowNumber();
        mTabEntities.clear();
        initTabData(followNumber, fansNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
