/*
 * Inflates a layout-only page with no behaviour of its own; the lazy-load and refresh hooks
 * required by the base fragment do nothing.
 */
package com.app.ailebo.home.live.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ailebo.R;
import com.app.ailebo.base.view.BaseFragment;

/**
 * 首页底部中间直播按钮下的占位页：开播入口是 HomeActivity 的 main_live_btn，这一页本身没有内容
 */
public class LiveFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_live, container, false);
    }

    /**
     * Left empty because this page loads no data.
     */
    @Override
    public void onLazyLoad() {
    }

    @Override
    public void refresh() {
    }
}
