/*
 * Adds only two public String fields to BaseFragment, which callers assign directly without
 * setters.
 */
package com.app.ailebo.home.personal.view.fragment;

import com.app.ailebo.base.view.BaseFragment;

/**
 * 关注/粉丝/粉丝团/卡券列表页的基类，type 选择列表种类，userId 为要查看的用户（空时为自己）
 */
public abstract class BaseFansFragment extends BaseFragment {
    public String type;
    public String userId;
}
