/*
 * Connects the views of a VideoPlayerFragment layout to the fragment's fields and sends clicks on
 * eight of them to the fragment's onViewClicked, then undoes all of it in unbind. The constructor
 * looks up each view by id in the given root, and ButterKnife's lookup helpers throw if an id is
 * missing or the view has the wrong class. The eight clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after it has cleared the fragment's
 * fields. unbind works once and throws on a second call, with target serving as the marker.
 */
package com.app.ailebo.activity.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.view.Like;
import com.app.ailebo.activity.video.view.MyLin;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.xx.roundprogressbar.RoundProgressBar;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private VideoPlayerFragment target;

  /**
   * One field per view with a click listener, kept apart from the fragment's fields so the
   * listeners can still be removed after those fields are set to null.
   */
  private View videoInfoUserHeadView;
  private View videoInfoUserGuanzhuView;
  private View videoInfoZanView;
  private View videoInfoPinglunView;
  private View videoInfoFenxiangView;
  private View videoInfoUserNameView;
  private View videoInfoVideoAdsDetailView;
  private View tvSubscribePreliveView;

  @UiThread
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, which is needed untyped for the listener and
    // the stored field as well as cast for the fragment field.
    View view;
    target.PLVideoTextureView = Utils.findRequiredViewAsType(source, R.id.PLVideoTextureView, "field 'PLVideoTextureView'", PLVideoTextureView.class);
    target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
    // Looked up untyped first, then cast, so a wrong view class fails with a message that names
    // this field.
    view = Utils.findRequiredView(source, R.id.video_info_user_head, "field 'videoInfoUserHead' and method 'onViewClicked'");
    target.videoInfoUserHead = Utils.castView(view, R.id.video_info_user_head, "field 'videoInfoUserHead'", SimpleDraweeView.class);
    videoInfoUserHeadView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onViewClicked once; all eight views share onViewClicked,
    // which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_user_guanzhu, "field 'videoInfoUserGuanzhu' and method 'onViewClicked'");
    target.videoInfoUserGuanzhu = Utils.castView(view, R.id.video_info_user_guanzhu, "field 'videoInfoUserGuanzhu'", TextView.class);
    videoInfoUserGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_zan, "field 'videoInfoZan' and method 'onViewClicked'");
    target.videoInfoZan = Utils.castView(view, R.id.video_info_zan, "field 'videoInfoZan'", ImageView.class);
    videoInfoZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and get no stored copy
    // here.
    target.videoInfoZanCount = Utils.findRequiredViewAsType(source, R.id.video_info_zan_count, "field 'videoInfoZanCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_pinglun, "field 'videoInfoPinglun' and method 'onViewClicked'");
    target.videoInfoPinglun = Utils.castView(view, R.id.video_info_pinglun, "field 'videoInfoPinglun'", ImageView.class);
    videoInfoPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoPinglunCount = Utils.findRequiredViewAsType(source, R.id.video_info_pinglun_count, "field 'videoInfoPinglunCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_fenxiang, "field 'videoInfoFenxiang' and method 'onViewClicked'");
    target.videoInfoFenxiang = Utils.castView(view, R.id.video_info_fenxiang, "field 'videoInfoFenxiang'", ImageView.class);
    videoInfoFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_info_fenxiang_tv = Utils.findRequiredViewAsType(source, R.id.video_info_fenxiang_tv, "field 'video_info_fenxiang_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_user_name, "field 'videoInfoUserName' and method 'onViewClicked'");
    target.videoInfoUserName = Utils.castView(view, R.id.video_info_user_name, "field 'videoInfoUserName'", TextView.class);
    videoInfoUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_info_video_title, "field 'videoInfoVideoTitle'", TextView.class);
    target.videoInfoPlayIcon = Utils.findRequiredViewAsType(source, R.id.video_info_play_icon, "field 'videoInfoPlayIcon'", ImageView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", RelativeLayout.class);
    // Bound by exact class, so changing the layout element's type makes this lookup throw.
    target.videoInfoEnum = Utils.findRequiredViewAsType(source, R.id.video_info_enum, "field 'videoInfoEnum'", MyLin.class);
    target.video_operate = Utils.findRequiredViewAsType(source, R.id.video_operate, "field 'video_operate'", MyLin.class);
    target.videoLike = Utils.findRequiredViewAsType(source, R.id.video_like, "field 'videoLike'", Like.class);
    target.rpb = Utils.findRequiredViewAsType(source, R.id.rpb, "field 'rpb'", RoundProgressBar.class);
    target.rpb_rl = Utils.findRequiredViewAsType(source, R.id.rpb_rl, "field 'rpb_rl'", RelativeLayout.class);
    target.jinduLin = Utils.findRequiredViewAsType(source, R.id.jindu_lin, "field 'jinduLin'", RelativeLayout.class);
    target.jinduTv = Utils.findRequiredViewAsType(source, R.id.jindu_tv, "field 'jinduTv'", TextView.class);
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    // Same pattern as the other clickable views; a stored copy is kept for unbind.
    view = Utils.findRequiredView(source, R.id.video_info_video_ads_detail, "field 'video_info_video_ads_detail' and method 'onViewClicked'");
    target.video_info_video_ads_detail = Utils.castView(view, R.id.video_info_video_ads_detail, "field 'video_info_video_ads_detail'", Button.class);
    videoInfoVideoAdsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View without a cast, so any view type at this id works.
    target.llPreLiveTime = Utils.findRequiredView(source, R.id.ll_pre_live_time, "field 'llPreLiveTime'");
    target.tvPreTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_time, "field 'tvPreTime'", TextView.class);
    // The last of the eight clickable views; its stored copy is cleared at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_prelive, "field 'tvSubscribePrelive' and method 'onViewClicked'");
    target.tvSubscribePrelive = Utils.castView(view, R.id.tv_subscribe_prelive, "field 'tvSubscribePrelive'", TextView.class);
    tvSubscribePreliveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_pre_live_title, "field 'tvPreLiveTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the fragment's fields can still be reached
    // below.
    VideoPlayerFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references into the old view hierarchy, so
    // those views can be freed while the fragment lives on.
    target.PLVideoTextureView = null;
    target.videoCoverImg = null;
    target.videoInfoUserHead = null;
    target.videoInfoUserGuanzhu = null;
    target.videoInfoZan = null;
    target.videoInfoZanCount = null;
    target.videoInfoPinglun = null;
    target.videoInfoPinglunCount = null;
    target.videoInfoFenxiang = null;
    target.video_info_fenxiang_tv = null;
    target.videoInfoUserName = null;
    target.videoInfoVideoTitle = null;
    target.videoInfoPlayIcon = null;
    target.mask = null;
    target.videoInfoEnum = null;
    target.video_operate = null;
    target.videoLike = null;
    target.rpb = null;
    target.rpb_rl = null;
    target.jinduLin = null;
    target.jinduTv = null;
    target.jifenTv = null;
    target.video_info_video_ads_detail = null;
    target.llPreLiveTime = null;
    target.tvPreTime = null;
    target.tvSubscribePrelive = null;
    target.tvPreLiveTitle = null;

    // Each listener is an anonymous class holding the fragment, so it is removed from its view and
    // the stored view reference dropped to break the link from the views back to the fragment.
    videoInfoUserHeadView.setOnClickListener(null);
    videoInfoUserHeadView = null;
    videoInfoUserGuanzhuView.setOnClickListener(null);
    videoInfoUserGuanzhuView = null;
    videoInfoZanView.setOnClickListener(null);
    videoInfoZanView = null;
    videoInfoPinglunView.setOnClickListener(null);
    videoInfoPinglunView = null;
    videoInfoFenxiangView.setOnClickListener(null);
    videoInfoFenxiangView = null;
    videoInfoUserNameView.setOnClickListener(null);
    videoInfoUserNameView = null;
    videoInfoVideoAdsDetailView.setOnClickListener(null);
    videoInfoVideoAdsDetailView = null;
    tvSubscribePreliveView.setOnClickListener(null);
    tvSubscribePreliveView = null;
  }
}
