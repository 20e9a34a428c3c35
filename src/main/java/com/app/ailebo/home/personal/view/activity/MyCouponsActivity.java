/*
 * Hosts three coupon list fragments in a ViewPager under a three-tab bar and keeps tab and page
 * selection in step in both directions. Each fragment receives a type of "1", "2" or "3" and the
 * user id from the intent before the adapter is attached. Tab titles start with counts of zero and
 * are rebuilt whenever a MyCouponsEvent arrives on the main thread. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. Page positions 0 to 2 correspond to fragment
 * types "1" to "3" and to the unused, used and expired titles.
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
import com.app.ailebo.home.personal.event.MyCouponsEvent;
import com.app.ailebo.home.personal.view.fragment.MyCouponsListFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortania.common.tablayout.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 卡卷列表
 */

public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.home_tab_layout)
    CommonTabLayout homeTabLayout;
    @BindView(R.id.fl_right)
    FrameLayout fl_right;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Entries backing the tab bar. initTabData appends three entries per call, so the list must be
     * cleared before it is called again.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Read from the "user_id" extra. getStringExtra returns null when the extra is absent, and
     * that value is passed on to every fragment.
     */
    private String mUserId;
    /**
     * Read from the "type" extra. initView calls equals on it, so the launching intent must supply
     * this extra.
     */
    private String mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goupons);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mUserId = getIntent().getStringExtra("user_id");
        mType = getIntent().getStringExtra("type");
        tvTitle.setText("我的卡卷");
        initView();
    }

    private void initView() {
        iv_right.setVisibility(View.GONE);
        fl_right.setVisibility(View.GONE);
        // Zero counts are shown until a MyCouponsEvent supplies the real ones.
        initTabData(0, 0, 0);
        MyCouponsListFragment myCouponsList1 = new MyCouponsListFragment();
        // The type and user id are set as plain fields before the fragment is attached to the
        // pager.
        myCouponsList1.type = "1";
        myCouponsList1.userId = mUserId;
        mFragmentList.add(myCouponsList1);
        MyCouponsListFragment myCouponsList2 = new MyCouponsListFragment();
        myCouponsList2.type = "2";
        myCouponsList2.userId = mUserId;
        mFragmentList.add(myCouponsList2);
        MyCouponsListFragment myCouponsList3 = new MyCouponsListFragment();
        myCouponsList3.type = "3";
        myCouponsList3.userId = mUserId;
        mFragmentList.add(myCouponsList3);
        // With three pages, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(3);
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager());
        adapter.setList(mFragmentList);
        viewPager.setAdapter(adapter);
        //ViewPager切换监听
        homeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and the page listener below moves the tab back,
                // keeping both selections equal.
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
        // Only type "1" selects a page explicitly. Any other value leaves the pager on its default
        // first page.
        if (mType.equals("1")) {
            viewPager.setCurrentItem(0);
        }
    }

    private void initTabData(int expiredNum, int unUsedNum, int usedNum) {
        // Titles run unused, used, expired, although the parameters arrive as expired, unused,
        // used. For example, initTabData(2, 5, 1) yields unused (5), used (1) and expired (2).
        String[] mTitles = new String[]{
                getString(R.string.personal_mycoupons_unused) + "（" + unUsedNum + "）",
                getString(R.string.personal_mycoupons_used) + "（" + usedNum + "）",
                getString(R.string.personal_mycoupons_expired) + "（" + expiredNum + "）"};

        // All three tabs use the same drawable, and the third TabEntity argument is 0 for each of
        // them.
        int[] iconUnSelectIds = {
                R.drawable.radius8_yellow_soild_bg, R.drawable.radius8_yellow_soild_bg,
                R.drawable.radius8_yellow_soild_bg};
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], iconUnSelectIds[i], 0));
        }
        homeTabLayout.setTabData(mTabEntities);
    }

    @OnClick({2131296615, R.id.iv_back})
    public void onClick(View view) {
        // Only the back button has an action; every other bound id falls through to default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myCouponsCount(MyCouponsEvent event) {
        // Clearing first is required because initTabData appends. Without it, each event would add
        // three more tabs.
        mTabEntities.clear();
        initTabData(event.getExpiredNum(), event.getUnUsedNum(), event.getUsedNum());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
