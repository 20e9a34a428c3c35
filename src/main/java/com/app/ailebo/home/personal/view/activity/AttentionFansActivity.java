/*
 * Shows two AttentionFansFragment pages in a ViewPager, one for followed users (type "1") and one
 * for fans (type "2"), both for the user id passed in the intent. Two listeners keep the tab strip
 * and the pager in step: choosing a tab moves the pager, and swiping selects the tab. Tab titles
 * start with counts of zero. They are rebuilt whenever an AttentionFansEvent arrives on the main
 * thread through EventBus, which the activity registers with in onCreate and leaves in onDestroy.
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
import com.app.ailebo.home.personal.view.fragment.AttentionFansFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortania.common.tablayout.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFansActivity extends BaseActivity {

    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.home_tab_layout)
    CommonTabLayout homeTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Page order fixes tab positions: index 0 is the follow list and index 1 the fan list,
     * matching the two titles built in initTabData.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Read once from the intent extras "user_id", "type", "followNum" and "fansNum"; the last two
     * are used only as replacement counts in attentionFans.
     */
    private String mUserId, mType;
    private String followNum;
    private String fansNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_fans);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; events arriving between the two calls update the
        // tab titles.
        EventBus.getDefault().register(this);
        mUserId = getIntent().getStringExtra("user_id");
        mType = getIntent().getStringExtra("type");
        followNum = getIntent().getStringExtra("followNum");
        fansNum = getIntent().getStringExtra("fansNum");
        initView();
    }

    private void initView() {
        // The right-hand action is hidden, so the icon set on the next line is not visible.
        fl_right.setVisibility(View.GONE);
        iv_right.setBackgroundResource(R.drawable.ic_personal_add_friend);
        tv_title.setText("关注");
        // Placeholder titles with zero counts until the first event supplies real numbers.
        initTabData(0, 0);
        AttentionFansFragment attention = new AttentionFansFragment();
        attention.type = "1";
        attention.userId = mUserId;
        mFragmentList.add(attention);
        AttentionFansFragment fans = new AttentionFansFragment();
        fans.type = "2";
        fans.userId = mUserId;
        mFragmentList.add(fans);
        // With a limit of 2, both pages stay attached while the other is shown, so switching tabs
        // does not recreate a list.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                homeTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A "type" extra of "1" opens the follow page and any other value opens the fans page; the
        // page listener moves the tab highlight when the page changes.
        if (mType.equals("1")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private void initTabData(int followNumber, int fansNumber) {
        // Both counts are turned into strings and inserted into the attention and fans title
        // resources, in that order.
        String[] mTitles = new String[]{
                getString(R.string.personal_homepage_attention, followNumber + ""),
                getString(R.string.personal_homepage_fans, fansNumber + "")
        };
        int[] iconUnSelectIds = {R.drawable.radius8_yellow_soild_bg,
                R.drawable.radius8_yellow_soild_bg
        };
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], iconUnSelectIds[i], 0));
        }
        homeTabLayout.setTabData(mTabEntities);
    }

    @OnClick({R.id.iv_back, R.id.fl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Rebuilds the tab titles from the event counts. A count of 1000 or more is replaced by the
     * matching intent extra when one was passed (it must be a plain integer string). For example,
     * an event fans count of 1200 with "fansNum" = "980" shows 980.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionFans(AttentionFansEvent event) {
        int followNumber = event.getFollowNumber();
        int fansNumber = event.getFansNumber();
        // Clearing first keeps exactly two entries, because initTabData appends rather than
        // replaces.
        mTabEntities.clear();
        if (fansNumber >= 1000 && fansNum != null) {
            fansNumber = Integer.parseInt(fansNum);
        }
        if (followNumber >= 1000 && followNum != null) {
            followNumber = Integer.parseInt(followNum);
        }
        initTabData(followNumber, fansNumber);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
