/*
 * Binds the message screen's views into the activity: the refresh header and footer, the title,
 * four count labels, the message list and the refresh layout. Five clickable views (back, system,
 * comment, like, follow) all call the activity's single onClick and are held only here, so unbind
 * can detach them after nulling the activity's fields. Use the one-argument constructor after
 * setContentView, or the two-argument one with an explicit root view.
 */
package com.app.ailebo.home.message.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * ButterKnife binding for MessageActivity: looks up its views and wires its click handlers.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity has no field for it.
   */
  private View viewIvBackView;

  private View viewRlSystemView;

  private View viewRlCommentView;

  private View viewRlLikeView;

  private View viewRlFollowView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the window's root, so lookups search the whole content; before
    // setContentView the ids are absent and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // is of a different class.
    target.refresh_head = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refresh_head'", MaterialHeader.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    // The id and the field are spelled alike; renaming either in the layout or the activity breaks
    // this lookup.
    target.tv_sytem_number = Utils.findRequiredViewAsType(source, R.id.tv_sytem_number, "field 'tv_sytem_number'", TextView.class);
    target.tv_follow_number = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tv_follow_number'", TextView.class);
    target.rcy_message = Utils.findRequiredViewAsType(source, R.id.rcy_message, "field 'rcy_message'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_foot = Utils.findRequiredViewAsType(source, R.id.refresh_foot, "field 'refresh_foot'", ClassicsFooter.class);
    // Back and the four rows get only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBackView = view;
    // The debouncing listener drops a tap that comes before clicks are re-enabled on the main
    // thread, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share onClick, which tells them apart by the passed view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onClick'");
    viewRlSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewRlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onClick'");
    viewRlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onClick'");
    viewRlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    // After this the activity's bound fields are null, so callbacks that run later must not rely
    // on them.
    target.refresh_head = null;
    target.tv_title = null;
    target.tv_like_number = null;
    target.tv_comment_number = null;
    target.tv_sytem_number = null;
    target.tv_follow_number = null;
    target.rcy_message = null;
    target.refreshLayout = null;
    target.refresh_foot = null;

    // Removing listeners drops the activity reference held by each anonymous listener.
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
    viewRlSystemView.setOnClickListener(null);
    viewRlSystemView = null;
    viewRlCommentView.setOnClickListener(null);
    viewRlCommentView = null;
    viewRlLikeView.setOnClickListener(null);
    viewRlLikeView = null;
    viewRlFollowView.setOnClickListener(null);
    viewRlFollowView = null;
  }
}
