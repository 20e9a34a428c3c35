/*
 * Connects a GongnnegPop's row fields to views found under a source view and routes share_qiandao
 * clicks to onViewClicked; unbind undoes both. Each lookup is required, so a missing id or a view
 * of the wrong type throws instead of leaving a field null. The close field has no binding here.
 */
package com.app.ailebo.activity.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class GongnnegPop_ViewBinding implements Unbinder {
  private GongnnegPop target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View shareQiandaoView;

  @UiThread
  public GongnnegPop_ViewBinding(final GongnnegPop target, View source) {
    this.target = target;

    target.shareWx = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'shareWx'", LinearLayout.class);
    target.sharePyq = Utils.findRequiredViewAsType(source, R.id.share_pyq, "field 'sharePyq'", LinearLayout.class);
    target.shareJubao = Utils.findRequiredViewAsType(source, R.id.share_jubao, "field 'shareJubao'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.share_qiandao, "field 'shareQiandao' and method 'onViewClicked'");
    target.shareQiandao = Utils.castView(view, R.id.share_qiandao, "field 'shareQiandao'", LinearLayout.class);
    shareQiandaoView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onViewClicked once.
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
    GongnnegPop target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWx = null;
    target.sharePyq = null;
    target.shareJubao = null;
    target.shareQiandao = null;

    shareQiandaoView.setOnClickListener(null);
    shareQiandaoView = null;
  }
}
