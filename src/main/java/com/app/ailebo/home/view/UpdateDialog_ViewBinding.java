/*
 * Connects an UpdateDialog's fields to the views in its layout and sends clicks on its two buttons
 * to one handler. The constructor finds each view by id under a root view and casts it to the
 * field's type. It also keeps the cancel and ok views itself, so their listeners can be removed
 * later. Both buttons call target.onViewClicked, so that method must tell them apart by the view
 * it is passed. unbind undoes all of this and may be called only once per binding.
 */
package com.app.ailebo.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.ailebo.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;
  /**
   * Held here as well as on the dialog, so unbind can still reach these views to clear their
   * listeners after it has nulled the dialog's fields.
   */
  private View tuotuoManagerUpdateCancelView;
  private View tuotuoManagerUpdateOkView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // A Required lookup throws, naming the field, when the id is absent or the view has another
    // type, so no field is left null.
    target.tuotuoManagerUpdateTv = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_update_tv, "field 'tuotuoManagerUpdateTv'", ImageView.class);
    target.tuotuoManagerVersionTv = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_version_tv, "field 'tuotuoManagerVersionTv'", TextView.class);
    target.tuotuoManagerDialogDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_dialog_download_progress, "field 'tuotuoManagerDialogDownloadProgress'", RoundCornerProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tuotuo_manager_update_cancel, "field 'tuotuoManagerUpdateCancel' and method 'onViewClicked'");
    target.tuotuoManagerUpdateCancel = Utils.castView(view, R.id.tuotuo_manager_update_cancel, "field 'tuotuoManagerUpdateCancel'", ImageView.class);
    tuotuoManagerUpdateCancelView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuotuo_manager_update_ok, "field 'tuotuoManagerUpdateOk' and method 'onViewClicked'");
    target.tuotuoManagerUpdateOk = Utils.castView(view, R.id.tuotuo_manager_update_ok, "field 'tuotuoManagerUpdateOk'", Button.class);
    tuotuoManagerUpdateOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tuotuoManagerDialogDownloadProgressTv = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_dialog_download_progress_tv, "field 'tuotuoManagerDialogDownloadProgressTv'", TextView.class);
    target.tuotuoManagerDialogDownloadLin = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_dialog_download_lin, "field 'tuotuoManagerDialogDownloadLin'", LinearLayout.class);
    target.tuotuoManagerUpdateContentTv = Utils.findRequiredViewAsType(source, R.id.tuotuo_manager_update_content_tv, "field 'tuotuoManagerUpdateContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuotuoManagerUpdateTv = null;
    target.tuotuoManagerVersionTv = null;
    target.tuotuoManagerDialogDownloadProgress = null;
    target.tuotuoManagerUpdateCancel = null;
    target.tuotuoManagerUpdateOk = null;
    target.tuotuoManagerDialogDownloadProgressTv = null;
    target.tuotuoManagerDialogDownloadLin = null;
    target.tuotuoManagerUpdateContentTv = null;

    // Clearing the listeners drops the anonymous classes that capture the dialog.
    tuotuoManagerUpdateCancelView.setOnClickListener(null);
    tuotuoManagerUpdateCancelView = null;
    tuotuoManagerUpdateOkView.setOnClickListener(null);
    tuotuoManagerUpdateOkView = null;
  }
}
