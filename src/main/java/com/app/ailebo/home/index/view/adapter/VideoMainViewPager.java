/*
 * Supplies a ViewPager with one page per entry of a fragment list, and takes each page's title
 * from a parallel string array by the same position. The page count follows only the fragment
 * list, so a shorter or null title array yields empty titles and never fails.
 */
package com.app.ailebo.home.index.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.ailebo.base.view.BaseVideoFragment;

import java.util.List;

/**
 * 视频/直播分类页的 ViewPager 适配器，每个分类一页，标题与 SlidingTabLayout 一致
 */
public class VideoMainViewPager extends FragmentPagerAdapter {

    private List<BaseVideoFragment> mFragments;
    private String[] mTitles;

    public VideoMainViewPager(FragmentManager fm, List<BaseVideoFragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Assumes position is below the list size; getCount reports 0 for a null list, so no
        // position is then requested.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: 3 fragments and 2 titles give position 2 the empty string rather than an index
        // error.
        if (mTitles != null && position < mTitles.length) {
            return mTitles[position];
        }
        return "";
    }
}
