/*
 * Fills MyCouponsListFragment's header, footer, refresh layout and list fields with the views
 * found by id in the inflated layout, and sets them back to null on unbind. The fragment's
 * listener relies on refreshLayout being null after unbind to ignore late responses.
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

public class MyCouponsListFragment_ViewBinding implements Unbinder {
    private MyCouponsListFragment target;

    @UiThread
    public MyCouponsListFragment_ViewBinding(MyCouponsListFragment target, View source) {
        this.target = target;

        target.refreshHead=Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
        target.refreshFoot =Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
        target.refreshLayout =Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy_list =Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcy_list'", RecyclerView.class);
    }

    /**
     * A second call finds target already null and throws IllegalStateException, so each binding
     * can be unbound only once.
     */
    @CallSuper
    @Override
    public void unbind() {
        MyCouponsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments, a request that finishes late sees refreshLayout as null and
        // returns early.
        target.refreshHead=null;
        target.refreshFoot=null;
        target.refreshLayout=null;
        target.rcy_list=null;
    }
}
