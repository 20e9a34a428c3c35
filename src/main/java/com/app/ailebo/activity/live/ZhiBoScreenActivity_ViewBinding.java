/*
 * Binds ZhiBoScreenActivity's annotated view fields and click handlers to views found by id, and
 * undoes this on unbind. Each required lookup fails with a message naming the field or method if
 * the view is missing or of the wrong type. The search button and the send-SMS view get debouncing
 * click listeners that call onViewClicked and sendmsm on the activity. Both views are kept in
 * fields so unbind can detach their listeners.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ZhiBoScreenActivity_ViewBinding implements Unbinder {
    private ZhiBoScreenActivity target;

    private View view2131297276;
    private View view2131297287;

    @UiThread
    public ZhiBoScreenActivity_ViewBinding(ZhiBoScreenActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhiBoScreenActivity_ViewBinding(final ZhiBoScreenActivity target, View source) {
        this.target = target;

        View view;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // search_ok is both a bound field and a click target, so the view is looked up once and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.search_ok, "field 'searchOk' and method 'onViewClicked'");
        target.searchOk = Utils.castView(view, R.id.search_ok, "field 'searchOk'", TextView.class);
        view2131297276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.searchRefreshFoot = Utils.findRequiredViewAsType(source, R.id.search_refresh_foot, "field 'searchRefreshFoot'", ClassicsFooter.class);
        target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
        // send_sms has no field in the activity; it is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.send_sms, "method 'sendmsm'");
        view2131297287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendmsm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiBoScreenActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchOk = null;
        target.searchRefreshFoot = null;
        target.searchRefreshLayout = null;
        target.rcyList = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
        view2131297287.setOnClickListener(null);
        view2131297287 = null;
    }
}
