/*
 * Ties SearchActivity's fields to views in its layout: the search box, the history list and its
 * label, the result RecyclerView, and the SmartRefreshLayout with its classic footer. Only the
 * cancel text view gets a click handler, which calls the activity's onViewClicked with no
 * arguments. unbind sets every bound field to null, removes that handler, and may run only once.
 */
package com.app.ailebo.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * ButterKnife binding for SearchActivity: looks up its views and wires its click handlers.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held separately so unbind can still remove the listener after the searchCancel field is set to
   * null.
   */
  private View searchCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only the activity given, the window's decor view is the lookup root, so this form finds
    // the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // Debouncing drops extra taps until the main thread has handled the first, so a fast double
    // tap on cancel runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // All of these lookups are required and throw if an id is absent or has a different view type
    // in the layout.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.searchHistroy = Utils.findRequiredViewAsType(source, R.id.search_histroy, "field 'searchHistroy'", ListView.class);
    target.searchHistroyTv = Utils.findRequiredViewAsType(source, R.id.search_histroy_tv, "field 'searchHistroyTv'", TextView.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    target.searchRefreshFoot = Utils.findRequiredViewAsType(source, R.id.search_refresh_foot, "field 'searchRefreshFoot'", ClassicsFooter.class);
    target.searchRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refreshLayout, "field 'searchRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCancel = null;
    target.searchEdit = null;
    target.searchHistroy = null;
    target.searchHistroyTv = null;
    target.rcyList = null;
    target.searchRefreshFoot = null;
    target.searchRefreshLayout = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
