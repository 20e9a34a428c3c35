package com.app.ailebo.base.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * Binding for PhotoChooseDialog: its three buttons, each click going to onViewClicked.
 */
public class PhotoChooseDialog_ViewBinding implements Unbinder {
  private PhotoChooseDialog target;

  private View viewCancel;

  private View viewPaizhao;

  private View viewXiangce;

  @UiThread
  public PhotoChooseDialog_ViewBinding(PhotoChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoChooseDialog_ViewBinding(final PhotoChooseDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photo_choose_cancel_btn, "field 'photoChooseCancelBtn' and method 'onViewClicked'");
    target.photoChooseCancelBtn = Utils.castView(view, R.id.photo_choose_cancel_btn, "field 'photoChooseCancelBtn'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_choose_paizhao_btn, "field 'photoChoosePaizhaoBtn' and method 'onViewClicked'");
    target.photoChoosePaizhaoBtn = Utils.castView(view, R.id.photo_choose_paizhao_btn, "field 'photoChoosePaizhaoBtn'", Button.class);
    viewPaizhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_choose_xiangce_btn, "field 'photoChooseXiangceBtn' and method 'onViewClicked'");
    target.photoChooseXiangceBtn = Utils.castView(view, R.id.photo_choose_xiangce_btn, "field 'photoChooseXiangceBtn'", Button.class);
    viewXiangce = view;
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
    PhotoChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoChooseCancelBtn = null;
    target.photoChoosePaizhaoBtn = null;
    target.photoChooseXiangceBtn = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPaizhao.setOnClickListener(null);
    viewPaizhao = null;
    viewXiangce.setOnClickListener(null);
    viewXiangce = null;
  }
}
