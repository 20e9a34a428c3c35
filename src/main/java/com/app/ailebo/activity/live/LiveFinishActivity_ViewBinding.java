/*
 * Binds the screen shown when a live stream ends: a content container, an avatar image, the title,
 * time and people-count texts, and two clickable texts. All are found in the given root and stored
 * on the activity. Both clickable texts route to one onViewClicked handler, so that handler has to
 * switch on the view. Their views are kept here so unbind can remove the listeners after nulling
 * the seven activity fields.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views and click handlers of LiveFinishActivity from the given root view, and releases them on
 * unbind.
 */
public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  /**
   * These point to the same views as finishHome and finishPeopleList, but they stay set after
   * those fields are nulled, until the listeners are removed.
   */
  private View view_finish_home;
  private View view_finish_people_list;

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // The decor view is used as the root, so the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    target.finishContent = Utils.findRequiredViewAsType(source, R.id.finish_content, "field 'finishContent'", LinearLayout.class);
    target.finishHead = Utils.findRequiredViewAsType(source, R.id.finish_head, "field 'finishHead'", SimpleDraweeView.class);
    target.finishTitle = Utils.findRequiredViewAsType(source, R.id.finish_title, "field 'finishTitle'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.finishPeople = Utils.findRequiredViewAsType(source, R.id.finish_people, "field 'finishPeople'", TextView.class);
    // castView throws if the view found is not a TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.finish_people_list, "field 'finishPeopleList' and method 'onViewClicked'");
    target.finishPeopleList = Utils.castView(view, R.id.finish_people_list, "field 'finishPeopleList'", TextView.class);
    view_finish_people_list = view;
    // Debounced, so a quick repeat tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_home, "field 'finishHome' and method 'onViewClicked'");
    target.finishHome = Utils.castView(view, R.id.finish_home, "field 'finishHome'", TextView.class);
    view_finish_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finishContent = null;
    target.finishHead = null;
    target.finishTitle = null;
    target.finishTime = null;
    target.finishPeople = null;
    target.finishPeopleList = null;
    target.finishHome = null;

    view_finish_home.setOnClickListener(null);
    view_finish_home = null;
    view_finish_people_list.setOnClickListener(null);
    view_finish_people_list = null;
  }
}
