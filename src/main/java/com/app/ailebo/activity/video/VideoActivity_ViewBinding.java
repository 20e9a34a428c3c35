/*
 * Finds the recording screen's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on nine of them to the activity's onViewClicked. The constructor binds
 * everything in one pass and throws on the first id that is missing or has the wrong class. unbind
 * clears the activity's fields and detaches every listener. It may be called only once, and the
 * activity must not use the bound fields afterwards.
 */
package com.app.ailebo.activity.video;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.view.FocusIndicator;
import com.app.ailebo.activity.video.view.SectionProgressBar;
import com.app.ailebo.base.view.CountDownView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings are already gone.
   */
  private VideoActivity target;

  private View videoDeleteView;
  private View videoPlayView;
  private View videoXiangceView;
  private View videoNextView;
  private View videoFanzhuanView;
  private View videoMeiyanView;
  private View videoShanguangdengView;
  private View videoBiliView;
  /**
   * The close view has no field on the activity, so this is the only reference kept to it, and
   * unbind needs it to detach the listener.
   */
  private View closeView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The declared class must match the inflated view or be a superclass of it; otherwise the cast
    // check throws, for example if preview were not a GLSurfaceView.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", GLSurfaceView.class);
    target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_delete, "field 'videoDelete' and method 'onViewClicked'");
    target.videoDelete = Utils.castView(view, R.id.video_delete, "field 'videoDelete'", ImageView.class);
    videoDeleteView = view;
    // Each click reaches onViewClicked only after the debouncing base class has filtered out rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'onViewClicked'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", ImageView.class);
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_xiangce, "field 'videoXiangce' and method 'onViewClicked'");
    target.videoXiangce = Utils.castView(view, R.id.video_xiangce, "field 'videoXiangce'", LinearLayout.class);
    videoXiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_next, "field 'videoNext' and method 'onViewClicked'");
    target.videoNext = Utils.castView(view, R.id.video_next, "field 'videoNext'", ImageView.class);
    videoNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_fanzhuan, "field 'videoFanzhuan' and method 'onViewClicked'");
    target.videoFanzhuan = Utils.castView(view, R.id.video_fanzhuan, "field 'videoFanzhuan'", LinearLayout.class);
    videoFanzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_meiyan, "field 'videoMeiyan' and method 'onViewClicked'");
    target.videoMeiyan = Utils.castView(view, R.id.video_meiyan, "field 'videoMeiyan'", LinearLayout.class);
    videoMeiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_shanguangdeng, "field 'videoShanguangdeng' and method 'onViewClicked'");
    target.videoShanguangdeng = Utils.castView(view, R.id.video_shanguangdeng, "field 'videoShanguangdeng'", LinearLayout.class);
    videoShanguangdengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ratio label is bound on its own without a listener; clicks are handled on the enclosing
    // video_bili row instead.
    target.videoBiliTv = Utils.findRequiredViewAsType(source, R.id.video_bili_tv, "field 'videoBiliTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_bili, "field 'videoBili' and method 'onViewClicked'");
    target.videoBili = Utils.castView(view, R.id.video_bili, "field 'videoBili'", LinearLayout.class);
    videoBiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar, focus indicator and countdown view are app classes, so the layout must use
    // those exact classes for the type check to pass.
    target.recordProgressbar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'recordProgressbar'", SectionProgressBar.class);
    target.videoToolsLin = Utils.findRequiredViewAsType(source, R.id.video_tools_lin, "field 'videoToolsLin'", LinearLayout.class);
    target.focusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'focusIndicator'", FocusIndicator.class);
    target.mask1 = Utils.findRequiredViewAsType(source, R.id.mask1, "field 'mask1'", RelativeLayout.class);
    target.mask2 = Utils.findRequiredViewAsType(source, R.id.mask2, "field 'mask2'", RelativeLayout.class);
    target.stateHolder = Utils.findRequiredViewAsType(source, R.id.state_holder, "field 'stateHolder'", TextView.class);
    target.liveCountdownView = Utils.findRequiredViewAsType(source, R.id.live_countdown_view, "field 'liveCountdownView'", CountDownView.class);
    // The description names only the method because no activity field receives this view; if the
    // id is missing, the error says the view was needed for the click handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    VideoActivity target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of running the
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor set on the activity is reset here, so activity code running
    // after unbind finds null.
    target.preview = null;
    target.llSpeed = null;
    target.videoDelete = null;
    target.videoPlay = null;
    target.videoXiangce = null;
    target.videoNext = null;
    target.videoFanzhuan = null;
    target.videoMeiyan = null;
    target.videoShanguangdeng = null;
    target.videoBiliTv = null;
    target.videoBili = null;
    target.recordProgressbar = null;
    target.videoToolsLin = null;
    target.focusIndicator = null;
    target.mask1 = null;
    target.mask2 = null;
    target.stateHolder = null;
    target.liveCountdownView = null;

    // Removing listeners breaks the link from each view back to the activity that every anonymous
    // listener captured. These nine fields are the only handles the binding keeps for that.
    videoDeleteView.setOnClickListener(null);
    videoDeleteView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    videoXiangceView.setOnClickListener(null);
    videoXiangceView = null;
    videoNextView.setOnClickListener(null);
    videoNextView = null;
    videoFanzhuanView.setOnClickListener(null);
    videoFanzhuanView = null;
    videoMeiyanView.setOnClickListener(null);
    videoMeiyanView = null;
    videoShanguangdengView.setOnClickListener(null);
    videoShanguangdengView = null;
    videoBiliView.setOnClickListener(null);
    videoBiliView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
