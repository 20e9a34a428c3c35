/*
 * Hosts two child pages in a ViewPager under a two-tab CommonTabLayout: a live page with type "2"
 * and a video page with type "1". Tab taps move the pager, and pager changes move the tab, so the
 * two stay in sync both ways. After each change, the selected title gets text size 20 and the
 * other gets 16. A pager change also calls refresh on the newly shown child, and the fragment's
 * own refresh forwards to the current child only when logged in. Views are bound in onCreateView
 * before initView runs from onActivityCreated, and they are unbound in onDestroyView.
 */
package com.app.ailebo.home.attention.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;
import com.app.ailebo.home.HomeAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dortania.common.tablayout.TabEntity;

import java.util.ArrayList;

/**
 * description：关注页面
 */

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    @BindView(R.id.home_tab_layout)
    CommonTabLayout homeTabLayout;

    private Unbinder unbinder;

    /**
     * Lives as long as the fragment, not its view, so children built once are reused when the view
     * is recreated.
     */
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Indexed by tab position while building tabs, so it needs at least as many entries as there
     * are titles (two).
     */
    private int[] mIconUnselectIds = {

            R.drawable.ic_white_arrow_up, R.drawable.ic_white_arrow_up

    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attention, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_title.setText(R.string.home_attention);
        homeTabLayout.setVisibility(View.VISIBLE);
        String[] mTitles = {getString(R.string.home_live), getString(R.string.home_video)};

        // Guard that stops a recreated view from appending a second pair of children. Without it,
        // pages and tabs would drift apart.
        if (mFragmentList.isEmpty()) {
        AttentionLiveFragment attentionLiveFragment = new AttentionLiveFragment();
        // Pages are strictly ordered: index 0 is live and index 1 is video, matching the title
        // order above.
        attentionLiveFragment.type = "2";
        mFragmentList.add(attentionLiveFragment);

        AttentionVideoFragment attentionVideoFragment = new AttentionVideoFragment();
        attentionVideoFragment.type = "1";
        mFragmentList.add(attentionVideoFragment);
        }

        // With two pages, a limit of 2 keeps both children alive instead of destroying the hidden
        // one.
        homeViewpager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment.
        HomeAdapter mAdapter = new HomeAdapter(getChildFragmentManager());
        mAdapter.setList(mFragmentList);
        homeViewpager.setAdapter(mAdapter);
        // Cleared because initView runs again on every view creation. Without clearing, tabs would
        // double to four.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconUnselectIds[i], 0));
        }

        homeTabLayout.setTabData(mTabEntities);
        homeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the page actually changes, this fires onPageSelected, which resizes titles
                // again and refreshes the new child. Re-selecting the current page triggers
                // neither.
                homeViewpager.setCurrentItem(position);

                // The tab count is taken from the fragment list, so every tab title is resized.
                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (i == position)
                        homeTabLayout.getTitleView(i).setTextSize(20);
                    else
                        homeTabLayout.getTitleView(i).setTextSize(16);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }

        });

        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the indicator on the right tab when the user swipes instead of tapping.
                homeTabLayout.setCurrentTab(position);

                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (i == position)
                        homeTabLayout.getTitleView(i).setTextSize(20);
                    else
                        homeTabLayout.getTitleView(i).setTextSize(16);
                }

                // Every page change reloads the page that just became visible.
                mFragmentList.get(position).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // No selection event fires for the initial page, so tab 0 gets its selected size here by
        // hand.
        homeTabLayout.getTitleView(0).setTextSize(20);

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void refresh() {
        // The pager is null once the view is unbound, so this returns quietly when there is no
        // view. It also does nothing while logged out.
        if (mFragmentList != null && homeViewpager != null && SaveCache.isIsLogin()) {
            try {
                // Any exception raised by the child's refresh is caught and ignored here.
                mFragmentList.get(homeViewpager.getCurrentItem()).refresh();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null check in refresh relies on.
        unbinder.unbind();
    }
}
