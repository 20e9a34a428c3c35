/*
 * Fragment base for video screens that adds four public string fields to BaseFragment.
 */
package com.app.ailebo.base.view;

/**
 * 视频页面的基类
 */
public abstract class BaseVideoFragment extends BaseFragment implements IBaseView {
    public String userId;
    public String custom_id;
    public String name;
    public String type;
}
