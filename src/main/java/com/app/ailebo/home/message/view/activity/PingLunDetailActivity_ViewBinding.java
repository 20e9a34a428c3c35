/*
 * Binds the detail screen's head image, nickname, time, cover, message, title, data container,
 * list, refresh layout and footer into activity fields. It wires the back icon to onBackClicked
 * and the more label to onViewClicked, both called without the view, and keeps those two views so
 * unbind can detach them. unbind clears everything once and throws if called again.
 */
package com.app.ailebo.home.message.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * ButterKnife binding for PingLunDetailActivity: looks up its views and wires its click handlers.
 */
public class PingLunDetailActivity_ViewBinding implements Unbinder {
  private PingLunDetailActivity target;

  /**
   * Held only for unbind; the back icon is not an activity field.
   */
  private View viewIvBackView;

  private View viewTvMoreView;

  @UiThread
  public PingLunDetailActivity_ViewBinding(PingLunDetailActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingLunDetailActivity_ViewBinding(final PingLunDetailActivity target, View source) {
    this.target = target;

    View view;
    // The iv_head view must be a CircleImageView, or the type check throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // The lookup goes by the id nickname while the field is nickName; only the id has to match the
    // layout.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshFoot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refreshFoot'", ClassicsFooter.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    // The rcy_list view must be a ListView for this cast to pass.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // A tap arriving before clicks are re-enabled after the last one is ignored, so back runs
      // once per double tap.
      @Override
      public void doClick(View p0) {
        // These handlers take no arguments, so each view needs its own method rather than a shared
        // one keyed by id.
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    // The activity's fields are null from here on; later callbacks must check them.
    target.ivHead = null;
    target.nickName = null;
    target.tvCreateTime = null;
    target.ivCover = null;
    target.tvMessage = null;
    target.tvTitle = null;
    target.refreshFoot = null;
    target.rlData = null;
    target.rcyList = null;
    target.refreshLayout = null;

    // Detaching listeners frees the activity reference captured by each anonymous listener.
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
    viewTvMoreView.setOnClickListener(null);
    viewTvMoreView = null;
  }
}
