package com.app.ailebo.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.ailebo.base.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页及各二级页面通用的 Fragment 适配器，页面由 setList 传入
 */
public class HomeAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mList = new ArrayList<>();

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<BaseFragment> list) {
        mList = list == null ? new ArrayList<BaseFragment>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
