/*
 * Binds QRPopWindow's single ImageView field to the img view inside source, and unbind clears it
 * once; no click handlers are attached.
 */
package com.app.ailebo.home.personal.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

/**
 * ButterKnife binding for QRPopWindow: looks up its views and wires its click handlers.
 */
public class QRPopWindow_ViewBinding implements Unbinder {
  private QRPopWindow target;

  @UiThread
  public QRPopWindow_ViewBinding(QRPopWindow target, View source) {
    this.target = target;

    // Throws if source has no img view of type ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRPopWindow target = this.target;
    // Clearing target first makes any second unbind throw here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
