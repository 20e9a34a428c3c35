/*
 * Supplies a ViewPager with fragments from a caller-owned list, kept by reference rather than
 * copied, and reports its page count from that list's size.
 */
package com.app.ailebo.login.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.ailebo.base.view.BaseFragment;

import java.util.List;

public class LoginViewPageAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mList;

    public LoginViewPageAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.mList = list;
    }

    /**
     * Positions 0 and 1 map to the first two list entries, while any other position or a null list
     * yields null; getCount still reports the full list size.
     */
    @Override
    public Fragment getItem(int position) {
        if (mList != null) {
            switch (position) {
                case 0:
                    return mList.get(0);
                case 1:
                    return mList.get(1);
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
