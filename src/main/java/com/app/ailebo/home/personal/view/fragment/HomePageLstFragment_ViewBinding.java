/*
 * Fills HomePageLstFragment's four view fields with the views found by id in the inflated layout,
 * and sets them back to null on unbind. findRequiredViewAsType is given each field's name for use
 * in its error message.
 */
package com.app.ailebo.home.personal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class HomePageLstFragment_ViewBinding implements Unbinder {
    private HomePageLstFragment target;

    @UiThread
    public HomePageLstFragment_ViewBinding(HomePageLstFragment target, View source) {
        this.target = target;

        target.rcy_video = Utils.findRequiredViewAsType(source, R.id.rcy_video, "field 'rcy_video'", RecyclerView.class);
        target.videoRefreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refreshLayout, "field 'videoRefreshLayout'", SmartRefreshLayout.class);
        target.videoRefreshHead = Utils.findRequiredViewAsType(source, R.id.video_refresh_head, "field 'videoRefreshHead'", MaterialHeader.class);
        target.videoRefreshFoot = Utils.findRequiredViewAsType(source, R.id.video_refresh_foot, "field 'videoRefreshFoot'", ClassicsFooter.class);
    }

    /**
     * Can run only once per binding, because target is cleared here and a second call finds it
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomePageLstFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind throw instead of running again.
        this.target = null;

        target.rcy_video = null;
        target.videoRefreshLayout = null;
        target.videoRefreshHead = null;
        target.videoRefreshFoot = null;
    }
}
