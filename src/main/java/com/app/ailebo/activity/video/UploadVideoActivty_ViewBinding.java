/*
 * Finds the upload screen's views by resource id under a root view, stores them in the activity's
 * fields, and sends clicks on twelve of them to the activity's single onViewClicked handler. The
 * constructor does all of the binding in one pass and stops with an exception at the first id that
 * is missing or has the wrong type. The instance keeps the target and the clickable views between
 * construction and unbind, and unbind is allowed to succeed only once.
 */
package com.app.ailebo.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UploadVideoActivty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private UploadVideoActivty target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener. Each field is
   * assigned in the same step that attaches that listener.
   */
  private View uploadVideoBackView;
  private View uploadVideoSendView;
  private View videoPreviewImgView;
  private View videoPreviewAddImgView;
  private View videoPreviewView;
  private View uploadVideoFenleiLinView;
  private View uploadVideoYinsiLinView;
  private View shareWxView;
  private View shareQqView;
  private View sharePyqView;
  private View shareZoneView;
  private View uploadVideoTitleView;

  @UiThread
  public UploadVideoActivty_ViewBinding(UploadVideoActivty target) {
    // Binds against the window's decor view, so this must run after the activity's content view is
    // set; before that, the lookups find none of the ids and the other constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivty_ViewBinding(final UploadVideoActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // under source, so a layout missing any bound id fails here rather than later with a
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.upload_video_back, "field 'uploadVideoBack' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws if it does not match,
    // for example if upload_video_back were not an ImageView.
    target.uploadVideoBack = Utils.castView(view, R.id.upload_video_back, "field 'uploadVideoBack'", ImageView.class);
    uploadVideoBackView = view;
    // Every listener in this class forwards to the same onViewClicked, so the activity must tell
    // clicks apart by the id of the view it receives. The debouncing base class drops repeated
    // clicks that arrive before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_video_send, "field 'uploadVideoSend' and method 'onViewClicked'");
    target.uploadVideoSend = Utils.castView(view, R.id.upload_video_send, "field 'uploadVideoSend'", TextView.class);
    uploadVideoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_preview_img, "field 'videoPreviewImg' and method 'onViewClicked'");
    target.videoPreviewImg = Utils.castView(view, R.id.video_preview_img, "field 'videoPreviewImg'", SimpleDraweeView.class);
    videoPreviewImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_preview_add_img, "field 'videoPreviewAddImg' and method 'onViewClicked'");
    target.videoPreviewAddImg = Utils.castView(view, R.id.video_preview_add_img, "field 'videoPreviewAddImg'", TextView.class);
    videoPreviewAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_preview, "field 'videoPreview' and method 'onViewClicked'");
    target.videoPreview = Utils.castView(view, R.id.video_preview, "field 'videoPreview'", RelativeLayout.class);
    videoPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that get no listener.
    target.uploadVideoFenleiTv = Utils.findRequiredViewAsType(source, R.id.upload_video_fenlei_tv, "field 'uploadVideoFenleiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_video_fenlei_lin, "field 'uploadVideoFenleiLin' and method 'onViewClicked'");
    target.uploadVideoFenleiLin = Utils.castView(view, R.id.upload_video_fenlei_lin, "field 'uploadVideoFenleiLin'", RelativeLayout.class);
    uploadVideoFenleiLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with the category label above, this text view is stored but is not clickable; only the
    // row that contains it gets a listener.
    target.uploadVideoYinsiTv = Utils.findRequiredViewAsType(source, R.id.upload_video_yinsi_tv, "field 'uploadVideoYinsiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_video_yinsi_lin, "field 'uploadVideoYinsiLin' and method 'onViewClicked'");
    target.uploadVideoYinsiLin = Utils.castView(view, R.id.upload_video_yinsi_lin, "field 'uploadVideoYinsiLin'", RelativeLayout.class);
    uploadVideoYinsiLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "field 'shareWx' and method 'onViewClicked'");
    target.shareWx = Utils.castView(view, R.id.share_wx, "field 'shareWx'", ImageView.class);
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onViewClicked'");
    target.shareQq = Utils.castView(view, R.id.share_qq, "field 'shareQq'", ImageView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq, "field 'sharePyq' and method 'onViewClicked'");
    target.sharePyq = Utils.castView(view, R.id.share_pyq, "field 'sharePyq'", ImageView.class);
    sharePyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone, "field 'shareZone' and method 'onViewClicked'");
    target.shareZone = Utils.castView(view, R.id.share_zone, "field 'shareZone'", ImageView.class);
    shareZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share row and the content input are bound for the activity to read and change, and they
    // get no listener here.
    target.uploadVideoShareLin = Utils.findRequiredViewAsType(source, R.id.upload_video_share_lin, "field 'uploadVideoShareLin'", RelativeLayout.class);
    target.uploadVideoContent = Utils.findRequiredViewAsType(source, R.id.upload_video_content, "field 'uploadVideoContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_video_title, "field 'viewUploadVideoTitle' and method 'onViewClicked'");
    // This view is stored as a plain View, so it is not cast and its type is not checked.
    target.viewUploadVideoTitle = view;
    uploadVideoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider also stays a plain View with no type check and no listener.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvUploadVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_video_title, "field 'tvUploadVideoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before any other work, so a second call throws instead of
    // clearing everything twice.
    UploadVideoActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any of its code that runs after unbind sees null for
    // these views and must handle that.
    target.uploadVideoBack = null;
    target.uploadVideoSend = null;
    target.videoPreviewImg = null;
    target.videoPreviewAddImg = null;
    target.videoPreview = null;
    target.uploadVideoFenleiTv = null;
    target.uploadVideoFenleiLin = null;
    target.uploadVideoYinsiTv = null;
    target.uploadVideoYinsiLin = null;
    target.shareWx = null;
    target.shareQq = null;
    target.sharePyq = null;
    target.shareZone = null;
    target.uploadVideoShareLin = null;
    target.uploadVideoContent = null;
    target.viewUploadVideoTitle = null;
    target.vDivider = null;
    target.tvUploadVideoTitle = null;

    // Each anonymous listener captures target, so a view that outlives the screen would keep the
    // activity reachable until its listener is removed.
    uploadVideoBackView.setOnClickListener(null);
    uploadVideoBackView = null;
    uploadVideoSendView.setOnClickListener(null);
    uploadVideoSendView = null;
    videoPreviewImgView.setOnClickListener(null);
    videoPreviewImgView = null;
    videoPreviewAddImgView.setOnClickListener(null);
    videoPreviewAddImgView = null;
    videoPreviewView.setOnClickListener(null);
    videoPreviewView = null;
    uploadVideoFenleiLinView.setOnClickListener(null);
    uploadVideoFenleiLinView = null;
    uploadVideoYinsiLinView.setOnClickListener(null);
    uploadVideoYinsiLinView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    sharePyqView.setOnClickListener(null);
    sharePyqView = null;
    shareZoneView.setOnClickListener(null);
    shareZoneView = null;
    uploadVideoTitleView.setOnClickListener(null);
    uploadVideoTitleView = null;
  }
}
