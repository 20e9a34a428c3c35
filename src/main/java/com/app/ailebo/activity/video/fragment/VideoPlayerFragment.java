/*
 * Shows one short video as a page of a swipeable player screen: it plays the video on a loop in a
 * PLVideoTextureView and fills the author, like, comment, share and follow controls from the
 * VideoRoomsModel passed to setVideoInfo. loadData and setUserVisibleHint start or pause playback
 * as the page is shown or hidden, then call getVideoInfo and showPreLive. The HttpOnNextListener
 * fields handle those requests and write results into both the shared videoInfo model and the
 * bound views, so later clicks act on fresh flags. While the watch task is active, player info
 * events drive a progress ring; past 96 percent the video is recorded as watched and reported. A
 * linked live preview appears as a subscribe button, a countdown refreshed every second, or a
 * button that enters the live room, and onDestroyView stops playback, disposes the pending detail
 * request, cancels the countdown timer and unregisters the touch listener that initVideoView gave
 * to VideoPlayerActivity.
 */
package com.app.ailebo.activity.video.fragment;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.live.SeeLiveActivity;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.activity.video.event.DeleteVideoEvent;
import com.app.ailebo.activity.video.event.DownLoad;
import com.app.ailebo.activity.video.pinglun.PingLunPop;
import com.app.ailebo.activity.video.pinglun.SendPingLunPop;
import com.app.ailebo.activity.video.view.Like;
import com.app.ailebo.activity.video.view.MyLikeClickListener;
import com.app.ailebo.activity.video.view.MyLin;
import com.app.ailebo.activity.video.view.VideoSharePop;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.util.ShareUtil;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.ChooseListPop;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.util.DateTransferUtils;
import com.app.ailebo.util.DialogUtils;
import com.app.ailebo.util.LogUtils;
import com.app.ailebo.util.UIUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.AppScreenMgr;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.download.DownInfo;
import com.dortania.netdata.download.HttpDownManager;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpDownOnNextListener;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CancelSubscribePreLivePostApi;
import com.dortania.netdata.postapi.CancelZanVideoPostApi;
import com.dortania.netdata.postapi.DeleteVideoPostApi;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.JuBaoListPostApi;
import com.dortania.netdata.postapi.JuBaoPostApi;
import com.dortania.netdata.postapi.LiveRoomInfoPostApi;
import com.dortania.netdata.postapi.SeeVideoPostApi;
import com.dortania.netdata.postapi.SouCangPostApi;
import com.dortania.netdata.postapi.SubscribePreLivePostApi;
import com.dortania.netdata.postapi.VideoLivePostApi;
import com.dortania.netdata.postapi.VideoRoomInfoPostApi;
import com.dortania.netdata.postapi.ZanVideoPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.JuBaoListResponse;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.SeeVideoResponse;
import com.dortania.netdata.responsedata.VideoRoomInfoData;
import com.dortania.netdata.responsedata.model.VideoLiveModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;
import com.dortania.netdata.subscribers.ProgressObserver;
import com.xx.roundprogressbar.RoundProgressBar;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the player's prepared, info and error listener, registered in initVideoView. It also
 * implements the plain gesture-listener methods at the end of the class, but taps are actually
 * handled by the detector that initVideoView builds.
 */
public class VideoPlayerFragment extends BaseVideoFragment implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, GestureDetector.OnGestureListener {


    /**
     * ButterKnife fills these fields in onCreateView and clears them again in onDestroyView, so
     * they are null before the view exists; setUserVisibleHint checks PLVideoTextureView for null
     * for that reason.
     */
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;
    @BindView(R.id.video_info_fenxiang)
    ImageView videoInfoFenxiang;
    @BindView(R.id.video_info_user_head)
    SimpleDraweeView videoInfoUserHead;
    @BindView(R.id.video_info_user_guanzhu)
    TextView videoInfoUserGuanzhu;
    @BindView(R.id.video_info_zan)
    ImageView videoInfoZan;
    @BindView(R.id.video_info_zan_count)
    TextView videoInfoZanCount;
    @BindView(R.id.video_info_play_icon)
    ImageView videoInfoPlayIcon;
    @BindView(R.id.video_info_user_name)
    TextView videoInfoUserName;
    @BindView(R.id.video_info_video_title)
    TextView videoInfoVideoTitle;
    @BindView(R.id.video_info_pinglun)
    ImageView videoInfoPinglun;
    @BindView(R.id.video_info_pinglun_count)
    TextView videoInfoPinglunCount;
    @BindView(R.id.rpb)
    RoundProgressBar rpb;
    @BindView(R.id.video_info_enum)
    MyLin videoInfoEnum;
    @BindView(R.id.jindu_tv)
    TextView jinduTv;
    @BindView(R.id.rpb_rl)
    RelativeLayout rpb_rl;
    @BindView(R.id.jindu_lin)
    RelativeLayout jinduLin;
    @BindView(R.id.video_cover_img)
    ImageView videoCoverImg;
    @BindView(R.id.video_operate)
    MyLin video_operate;
    @BindView(R.id.video_like)
    Like videoLike;
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.tv_pre_time)
    TextView tvPreTime;
    @BindView(R.id.ll_pre_live_time)
    View llPreLiveTime;
    @BindView(R.id.video_info_fenxiang_tv)
    TextView video_info_fenxiang_tv;
    @BindView(R.id.mask)
    RelativeLayout mask;
    @BindView(R.id.video_info_video_ads_detail)
    Button video_info_video_ads_detail;
    @BindView(R.id.tv_pre_live_title)
    TextView tvPreLiveTitle;
    @BindView(R.id.tv_subscribe_prelive)
    TextView tvSubscribePrelive;
    /**
     * Daily cap for the watch task. Every progress step is gated on the user being logged in,
     * isShowRenWu being set and the cached watch count being below this value.
     */
    private final int limit = 50;
    /**
     * Last whole-percent value shown on the ring. progress() only redraws when a new percentage
     * differs from it.
     */
    private int muCurrentProgress;
    /**
     * True when this video is already in the cached watched list, or has just crossed the
     * threshold. While true, progress() pins the ring at 100 and sends no further report.
     */
    private boolean isLoad;
    /**
     * Subscription of the running detail request, captured in liveRoomInfoListener.onStart so
     * onDestroyView can dispose it.
     */
    private ProgressObserver videoInfoProgressObserver;
    /**
     * Created lazily on the first direct download, on API levels below 23.
     */
    private HttpDownManager httpDownManager;
    /**
     * Shared model for this page. Nearly every method reads it without a null check, so
     * setVideoInfo must run before the view is created.
     */
    private VideoRoomsModel videoInfo;
    /**
     * Whether this page is the one the user sees. Set in loadData and setUserVisibleHint; the tap
     * and double-tap handlers ignore input while it is false.
     */
    private boolean isShowing;
    /**
     * Guards against overlapping detail requests. It is set before the request is sent and cleared
     * in both onNext and onError.
     */
    private boolean isGetingInfo;
    Unbinder unbinder;
    /**
     * Keeps the same instance that is registered with the activity, because onDestroyView has to
     * unregister exactly that object.
     */
    VideoPlayerActivity.MyOnTouchListener myOnTouchListener;
    /**
     * Kept in a field so the collect and download callbacks can dismiss the pop they were opened
     * from.
     */
    private VideoSharePop mVideoSharePop;
    /**
     * Turns the watch-progress task on for this page. It is checked together with login state and
     * the watch count.
     */
    private boolean isShowRenWu;
    public void setShowRenWu(boolean isShowRenWu) {
        this.isShowRenWu = isShowRenWu;
    }

    /**
     * Must be called before the fragment's view is created, because initView, loadData and
     * setUserVisibleHint dereference the model directly.
     */
    public void setVideoInfo(VideoRoomsModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }

    /**
     * Starts the video if it is not already playing, fills the overlay from the cached model, then
     * asks the server for current flags and the preview state. Its results can later be replaced
     * by liveRoomInfoListener and videoLiveListener.
     */
    @Override
    protected void loadData() {
        Log.e("======================", "VideoPlayerFragment-loadData：视频id" + videoInfo.getVideo_id() + "===" + videoInfo.getVideo_url());
        // The check keeps a page that is already playing from being reset to a new path, which
        // would restart it from the start.
        if (!PLVideoTextureView.isPlaying()) {
            PLVideoTextureView.setVideoPath(videoInfo.getVideo_url());
            PLVideoTextureView.start();
            videoInfoPlayIcon.setVisibility(View.GONE);
            //如果没看够次数的时候，获取视频是否看过
            if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
                // Only when the task applies: this sets isLoad from the cached watched list, so an
                // already counted video shows a full ring instead of counting again.
                isLoad();
            }
        }
        if (videoInfo.getUser_icon() != null) {
            videoInfoUserHead.setImageURI(Uri.parse(videoInfo.getUser_icon()));
        }
        // Follow button rule, repeated in setUserVisibleHint and liveRoomInfoListener: hidden on
        // the user's own video, shown only when the fans flag is exactly "0", and hidden when the
        // flag is null or any other value.
        if (SaveCache.getUserId().equals(videoInfo.getUser_id())) {
            videoInfoUserGuanzhu.setVisibility(View.GONE);
        } else if (videoInfo.getFans_flag() != null && videoInfo.getFans_flag().equals("0")) {
            videoInfoUserGuanzhu.setVisibility(View.VISIBLE);
        } else {
            videoInfoUserGuanzhu.setVisibility(View.GONE);
        }
        // Only a praise flag of exactly "1" shows the selected icon; null and every other value
        // show the plain one.
        if (videoInfo.getPraise_flag() != null && videoInfo.getPraise_flag().equals("1")) {
            videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
        } else {
            videoInfoZan.setImageResource(R.drawable.ic_video_zan);
        }
        videoInfoUserName.setText(videoInfo.getUser_nickname());
        // An empty or "0" count falls back to the text label. Any exception from the unit
        // formatter is swallowed, which leaves the earlier text in place.
        if (!TextUtils.isEmpty(videoInfo.getPraise_num()) && !videoInfo.getPraise_num().equals("0")) {
            try {
                videoInfoZanCount.setText(StringUtil.changeNumWithUnit(videoInfo.getPraise_num()));
            } catch (Exception e) {
            }
        } else {
            videoInfoZanCount.setText("点赞");
        }
        // The raw count is shown here without unit formatting; liveRoomInfoListener later shows
        // the formatted value.
        if (!TextUtils.isEmpty(videoInfo.getComment_num()) && !videoInfo.getComment_num().equals("0")) {
            videoInfoPinglunCount.setText(videoInfo.getComment_num());
        } else {
            videoInfoPinglunCount.setText("评论");
        }
        videoInfoVideoTitle.setText(videoInfo.getTitle_name());
        // Marks the page visible before getVideoInfo, which calls reflashAdsView and then requests
        // details unless the video is an ad or a request is already in flight.
        isShowing = true;
        getVideoInfo(videoInfo.getVideo_id());
        showPreLive();
    }

    /**
     * Switches the overlay between ad mode and normal mode. In ad mode every social control and
     * the progress ring are hidden, and only the detail button can appear.
     */
    private void reflashAdsView() {
        boolean isAdsFlag;
        // A null ads flag counts as a normal video, matching the check in getVideoInfo.
        if (videoInfo.getAdsFlag() == null) {
            isAdsFlag = false;
        } else {
            isAdsFlag = videoInfo.getAdsFlag();
        }
        if (isAdsFlag) {
            videoInfoZan.setVisibility(View.GONE);
            videoInfoZanCount.setVisibility(View.GONE);
            videoInfoPinglun.setVisibility(View.GONE);
            videoInfoPinglunCount.setVisibility(View.GONE);
            videoInfoFenxiang.setVisibility(View.GONE);
            video_info_fenxiang_tv.setVisibility(View.GONE);
            videoInfoUserHead.setVisibility(View.GONE);
            videoInfoUserGuanzhu.setVisibility(View.GONE);
            rpb_rl.setVisibility(View.GONE);
            // The detail button needs a non-empty link; an ad without one shows no action at all.
            if (videoInfo.getHref() != null && !videoInfo.getHref().equals("")) {
                video_info_video_ads_detail.setVisibility(View.VISIBLE);
            } else {
                video_info_video_ads_detail.setVisibility(View.GONE);
            }
            video_info_video_ads_detail.setText("查看详情>");
        } else {
            // Normal mode shows the follow button unconditionally; liveRoomInfoListener then sets
            // its visibility again from the fresh fans flag.
            videoInfoZan.setVisibility(View.VISIBLE);
            videoInfoZanCount.setVisibility(View.VISIBLE);
            videoInfoPinglun.setVisibility(View.VISIBLE);
            videoInfoPinglunCount.setVisibility(View.VISIBLE);
            videoInfoFenxiang.setVisibility(View.VISIBLE);
            video_info_fenxiang_tv.setVisibility(View.VISIBLE);
            videoInfoUserHead.setVisibility(View.VISIBLE);
            videoInfoUserGuanzhu.setVisibility(View.VISIBLE);
            rpb_rl.setVisibility(View.VISIBLE);
            video_info_video_ads_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Limits the refetch made once the preview's start time has passed to a single request.
     * showPreLive clears it and updateButtonStatus sets it.
     */
    private boolean preLiveRefetched;

    /**
     * Entry point for the preview block. Clearing the flag first lets the next fetch cycle refetch
     * once more; a video without a preview id just hides both preview views.
     */
    private void showPreLive() {
        preLiveRefetched = false;
        if (!TextUtils.isEmpty(videoInfo.getPrelive_id())) {
            obtainPreLiveInfo();
        } else {
            llPreLiveTime.setVisibility(View.GONE);
            tvPreLiveTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the preview lookup. Only an outer code of 1, an inner result code of "1" and a
     * non-null row reach updateButtonStatus; every other outcome, including a network error, hides
     * the preview views through initPreError.
     */
    HttpOnNextListener<BaseResultEntity<VideoLiveModel>> videoLiveListener = new HttpOnNextListener<BaseResultEntity<VideoLiveModel>>() {

        @Override
        public void onNext(BaseResultEntity<VideoLiveModel> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    VideoLiveModel row = resultEntity.getRow();
                    if (row == null) {
                        initPreError();
                    } else {
                        updateButtonStatus(row);
                    }
                } else {
                    initPreError();
                }
            } else {
                initPreError();
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            initPreError();
        }
    };

    /**
     * Chooses the preview UI from the row's status. Null status offers subscribing when not
     * subscribed, 0 means ended, 2 means live now, and any other value is treated as upcoming with
     * a countdown.
     */
    private void updateButtonStatus(@NonNull VideoLiveModel row) {
        // Passing null throws a NullPointerException named "row" before any view is touched.
        if (row == null) {
            throw new NullPointerException("row");
        }
        boolean subscribeFlag = row.isSubscribeFlag();
        String title = row.getPreliveTitle();
        String startTime = row.getPreliveBeginTime();
        Integer preliveStatus = row.getPreliveStatus();

        //设置标题
        if (TextUtils.isEmpty(title)) {
            tvPreLiveTitle.setVisibility(View.GONE);
        } else {
            tvPreLiveTitle.setVisibility(View.VISIBLE);
            tvPreLiveTitle.setText(title);
        }

        // With no status and an existing subscription nothing is changed here, so the button keeps
        // whatever text and listener it had before.
        if (preliveStatus == null) {
            if (!subscribeFlag) {
                llPreLiveTime.setVisibility(View.VISIBLE);
                tvSubscribePrelive.setText("订阅");
                tvSubscribePrelive.setOnClickListener(v -> {
                    //订阅
                    subscribePreLive(row);
                });
            }
        } else if (preliveStatus == 0) {
            // Ended preview: only the status text stays visible and the subscribe button is
            // hidden.
            llPreLiveTime.setVisibility(View.VISIBLE);
            tvSubscribePrelive.setVisibility(View.GONE);
            tvPreTime.setText("直播已结束，请关注主播");
        } else if (preliveStatus == 2) {
            // Live preview: the button becomes an entry to the live room and replaces any
            // subscribe listener set earlier.
            llPreLiveTime.setVisibility(View.VISIBLE);
            tvSubscribePrelive.setVisibility(View.VISIBLE);
            tvPreTime.setText("正在直播");
            tvSubscribePrelive.setText("进入直播间");
            tvSubscribePrelive.setOnClickListener(v -> {
                //跳转直播详情页
                toLiveRoom(row);
            });
        } else {
            // The remaining-time text is taken once up front so the views can be filled straight
            // away, before the timer's first tick one second later.
            String reminTime = DateTransferUtils.getRemainTime(row.getPreliveBeginTime());
            try {
                // dateToStamp can throw ParseException; then no timer starts and no refetch
                // happens, but the block below still fills the views from reminTime.
                long beginTime = DateTransferUtils.dateToStamp(row.getPreliveBeginTime());
                long curTime = System.currentTimeMillis();
                if (curTime < beginTime) {
                    // Cancels any earlier timer so a repeated refresh never leaves two countdowns
                    // writing to the same text view.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // Ticks every 1000 ms after a 1000 ms delay, on the timer's own thread. The
                    // view update is posted to the UI thread, and the text is left unchanged on
                    // ticks where the remaining time comes back empty.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // Skips the tick while the fragment is detached or not resumed;
                            // onPause cancels the timer in any case.
                            if (getActivity() != null && VideoPlayerFragment.this.isResumed()) {
                                getActivity().runOnUiThread(() -> {
                                    String reminTime = DateTransferUtils.getRemainTime(row.getPreliveBeginTime());
                                    if (!TextUtils.isEmpty(reminTime)) {
                                        tvPreTime.setText("预约:" + reminTime);
                                    }
                                });
                            }
                        }
                    }, 1000, 1000);
                } else if (!preLiveRefetched) {
                    //已到开始时间，重新获取预告信息 (once: a preview still not started is not asked for again)
                    preLiveRefetched = true;
                    // obtainPreLiveInfo leaves the flag set and only showPreLive clears it, so a
                    // status that is still upcoming after this refetch cannot start another one.
                    obtainPreLiveInfo();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An empty remaining time hides both the time row and the button, even when the status
            // says upcoming.
            if (!TextUtils.isEmpty(reminTime)) {
                llPreLiveTime.setVisibility(View.VISIBLE);
                tvSubscribePrelive.setVisibility(View.VISIBLE);
                tvPreTime.setText("预约:" + reminTime);
                tvSubscribePrelive.setText(subscribeFlag ? "已订阅" : "订阅");
                // The listener captures subscribeFlag from this row, so a toggle always matches
                // the text shown. Both actions end with showPreLive, which rebuilds the button
                // from a new row.
                tvSubscribePrelive.setOnClickListener(v -> {
                    if (subscribeFlag) {
                        cancelSubscribe(row);
                    } else {
                        subscribePreLive(row);
                    }
                });
            } else {
                llPreLiveTime.setVisibility(View.GONE);
                tvSubscribePrelive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Held in a field so its own callbacks can dismiss it.
     */
    EditTextDialog mPwdDialog;

    /**
     * Visitors are sent to the code-login screen. Logged-in users either enter a password in a
     * dialog first, when the room is password-protected, or join directly with an empty password.
     */
    private void toLiveRoom(VideoLiveModel row) {
        if (SaveCache.isIsLogin()) {
            if (row.isPassFlag()) {
                mPwdDialog = new EditTextDialog.Builder()
                        .setTitle("输入直播间密码")
                        .setCallBack(new EditTextDialog.OnClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                mPwdDialog.dismiss();
                            }

                            @Override
                            public void onRightClick(String content) {
                                mPwdDialog.dismiss();
                                getLiveInfo(row.getLiveId(), content);
                            }
                        })
                        .build(getContext());
                mPwdDialog.show();
            } else {
                getLiveInfo(row.getLiveId(), "");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginWithCodeActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * On a full success, with outer code 1 and result code "1", the returned room row is handed to
     * SeeLiveActivity as the "data" extra; otherwise the server's message is shown.
     */
    HttpOnNextListener toLiveListener = new HttpOnNextListener<BaseResultEntity<LiveRoomInfoData>>() {

        @Override
        public void onNext(BaseResultEntity<LiveRoomInfoData> resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SeeLiveActivity.class);
                    intent.putExtra("data", resultEntity.getRow());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "进入直播间失败");
        }
    };

    /**
     * Shows its own loading text and turns off the request's built-in progress so only one
     * indicator appears; toLiveListener hides it on every path.
     */
    public void getLiveInfo(String liveId, String pwd) {
        //进入直播间
        showLoading("正在进入直播间");
        LiveRoomInfoPostApi postEntity = new LiveRoomInfoPostApi(toLiveListener, (RxAppCompatActivity) getContext());
        LiveRoomInfoPostApi.Params params = new LiveRoomInfoPostApi.Params.Builder()
                .command("show_live")
                .token(SaveCache.getToken())
                .live_id(liveId)
                .password(pwd)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);

        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Cancels the preview subscription. Success re-runs showPreLive, which resets the refetch flag
     * and asks for a new row, so the button text follows the server state.
     */
    private void cancelSubscribe(VideoLiveModel row) {
        CancelSubscribePreLivePostApi postEntity = new CancelSubscribePreLivePostApi(new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity res) {
                hideLoading();
                if (res.getCode() == 1) {
                    // Success is judged only on the outer code here, not on the inner result code
                    // that the other listeners also check.
                    showPreLive();
                } else {
                    hideLoading();
                    Logger.e("取消预约直播失败:" + res.getResult().getMessage());
                    ToastUtil.showToast(getContext(), res.getResult().getMessage());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                hideLoading();
                Logger.e("取消预约直播失败:" + e.getMessage());
                ToastUtil.showToast(getContext(), e.getMessage());
            }
        }, (RxAppCompatActivity) getActivity());

        CancelSubscribePreLivePostApi.Params.Builder params =
                new CancelSubscribePreLivePostApi.Params.Builder();

        params.token(SaveCache.getToken()).preliveId(row.getPreliveId());

        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Same flow as cancelSubscribe, but with the request's own progress indicator turned on.
     */
    private void subscribePreLive(VideoLiveModel row) {
        SubscribePreLivePostApi postEntity = new SubscribePreLivePostApi(new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity res) {
                hideLoading();
                if (res.getCode() == 1) {
                    showPreLive();
                } else {
                    hideLoading();
                    Logger.e("取消预约直播失败:" + res.getResult().getMessage());
                    ToastUtil.showToast(getContext(), res.getResult().getMessage());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                super.onError(code, e);
                hideLoading();
                Logger.e("取消预约直播失败:" + e.getMessage());
                ToastUtil.showToast(getContext(), e.getMessage());
            }
        }, (RxAppCompatActivity) getActivity());

        SubscribePreLivePostApi.Params.Builder params =
                new SubscribePreLivePostApi.Params.Builder();

        params.token(SaveCache.getToken()).preliveId(row.getPreliveId());

        postEntity.setBuild(params.build());
        postEntity.setShowProgress(true);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Hides the preview title and time row. It leaves the subscribe button's own visibility alone,
     * since that button sits inside the time row.
     */
    private void initPreError() {
        llPreLiveTime.setVisibility(View.GONE);
        tvPreLiveTitle.setVisibility(View.GONE);
    }

    /**
     * Sends the preview id together with the video id, so the answer matches this page; the answer
     * goes to videoLiveListener.
     */
    private void obtainPreLiveInfo() {
        VideoLivePostApi videoLivePostApi =
                new VideoLivePostApi(videoLiveListener, (RxAppCompatActivity) getActivity());

        VideoLivePostApi.Params.Builder params = new VideoLivePostApi.Params.Builder();
        params.token(SaveCache.getToken()).preliveId(videoInfo.getPrelive_id()).videoId(videoInfo.getVideo_id());
        videoLivePostApi.setBuild(params.build());
        videoLivePostApi.setShowProgress(false);
        videoLivePostApi.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(videoLivePostApi);
    }


    /**
     * Reads the media duration in milliseconds from a remote URL through MediaMetadataRetriever.
     * This does network IO, so it must not run on the UI thread; ProgressBarAsyncTask calls it
     * from its background step.
     */
    public long getRingDuring(String mUri) {
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                // The request is sent with a fixed browser-style User-Agent header.
                mmr.setDataSource(mUri, headers);
            }
            // With a null URI no data source is set, so extraction fails or returns null and the
            // method ends with 0.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            // release() is declared to throw IOException on newer platform versions, which is why
            // this catch exists.
            try { mmr.release(); } catch (java.io.IOException e) { }
        }
        Logger.e("tester", "duration " + duration);
        long time = 0L;
        // A null or non-numeric duration leaves the result at 0 instead of throwing.
        try {
            time = Long.valueOf(duration);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Sets isLoad by scanning the comma-separated cached id list for this video. For example, the
     * list "12,34,56" with video id "34" gives true; an empty list gives false.
     */
    private void isLoad() {
        if (!TextUtils.isEmpty(SaveCache.getVideo_see_id())) {
            isLoad = false;
            // Ids are compared as exact strings, so stray spaces around a comma would stop a
            // match.
            String[] videos = SaveCache.getVideo_see_id().split(",");
            for (int i = 0; i < videos.length; i++) {
                if (videos[i] != null) {
                    if (videos[i].equals(videoInfo.getVideo_id())) {
//                        播放未结束，进度为100%
                        isLoad = true;
                        Logger.e("是否加载--是");
                        break;
                    }
                }
            }
        } else {
//                播放未结束，进度为0;
            isLoad = false;
            Logger.e("是否加载--否");
        }
    }


    /**
     * Reports one completed watch. The answer, in seeListener, brings back the new daily count and
     * the points earned.
     */
    private void seeVideo() {
        SeeVideoPostApi postEntity = new SeeVideoPostApi(seeListener, (RxAppCompatActivity) getContext());
        SeeVideoPostApi.Params params = new SeeVideoPostApi.Params.Builder()
                .command("video_task")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Stores the server's watch count, which feeds the limit check on every page, then floats a
     * "+points" label.
     */
    HttpOnNextListener<BaseResultEntity<SeeVideoResponse>> seeListener = new HttpOnNextListener<BaseResultEntity<SeeVideoResponse>>() {

        @Override
        public void onNext(BaseResultEntity<SeeVideoResponse> resultEntity) {
            hideLoading();
            // A non-numeric times value throws out of onNext here, because this line sits outside
            // the try block.
            SaveCache.setSee_video_count(Integer.valueOf(resultEntity.getRow().getTimes()));
            Logger.d("当天观看次数" + SaveCache.getSee_video_count());
            //显示动画效果
            try {
                // Any failure while loading or running the animation is swallowed, so the stored
                // count above is kept.
                jifenTv.setVisibility(View.VISIBLE);
                jifenTv.setText("+" + resultEntity.getRow().getInt_score());
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.jifen);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the label at the end is needed, because the animation itself does
                        // not remove the view.
                        jifenTv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                jifenTv.startAnimation(animation);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Turns a playback position into a whole percentage for the watch ring, using the duration
     * read in onInfo. When the video is already counted it just pins the ring at 100.
     */
    private void progress(long time) {
        if (!isLoad) {
            // The long position is divided by the float duration, so the division is floating
            // point before the cast. For example, 30000 ms of 60000 ms gives 0.5 × 100 = 50.
            int ts = (int) (time / mCurrenVideoLong * 100);
            // Redraws only when the duration is known and the percentage changed; looping playback
            // can also send the value back down.
            if (mCurrenVideoLong > 0 && ts != muCurrentProgress) {
                muCurrentProgress = ts;
                jinduTv.setText(muCurrentProgress + "");
                rpb.setCurrentProgress(muCurrentProgress);
                // Above 96, for example 97 percent, the id and time are cached and isLoad is set
                // before seeVideo, so later events in the same pass do not report again.
                if (muCurrentProgress > 96) {
                    SaveCache.setVideo_see_id(videoInfo.getVideo_id());
                    SaveCache.setVideo_see_lasetime(System.currentTimeMillis());
                    isLoad = true;
                    seeVideo();
                }
            }
        } else {
            // For an already counted video the ring is forced to 100 on every event.
            jinduTv.setText("100");
            rpb.setCurrentProgress(100);
        }
    }

    /**
     * Video duration in milliseconds. It is 0 until onInfo or ProgressBarAsyncTask sets it, and
     * while it is 0 progress() draws nothing.
     */
    float mCurrenVideoLong;

    /**
     * The pager uses this to tell a page it is shown or hidden. Hiding pauses the video and resets
     * the ring; showing refreshes the details and restarts playback from the start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView has bound the views, so the method does nothing
        // then.
        if (PLVideoTextureView == null) {
            return;
        }
        isShowing = isVisibleToUser;
        Logger.d("VideoPlayerFragment-isVisibleToUser：视频id" + videoInfo.getVideo_id() + "/" + isVisibleToUser);
        // Recomputes isLoad on every visibility change, because another page may have added ids to
        // the cached list in the meantime.
        if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
            isLoad();
        }

        // A hidden page always shows the play icon, so it looks paused when the user swipes back.
        if (!isVisibleToUser) {
            if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
                rpb.setCurrentProgress(0);
                jinduTv.setText("0");
            }
            PLVideoTextureView.pause();
            videoInfoPlayIcon.setVisibility(View.VISIBLE);
        } else {
            // getVideoInfo does nothing when a request is already running or the video is an ad.
            getVideoInfo(videoInfo.getVideo_id());
            if (!PLVideoTextureView.isPlaying()) {
                // Seeking to 0 before start makes a page that was swiped away start over instead
                // of resuming.
                PLVideoTextureView.seekTo(0);
                PLVideoTextureView.start();
                videoInfoPlayIcon.setVisibility(View.GONE);
            }
            // The ring's container shows only under the same task conditions that drive
            // progress().
            if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
                jinduLin.setVisibility(View.VISIBLE);
            } else {
                jinduLin.setVisibility(View.GONE);
            }
        }
        // Fills the overlay again from the cached model, which earlier clicks may have changed, so
        // a page coming back shows the latest local state even before the detail response arrives.
        if (SaveCache.getUserId().equals(videoInfo.getUser_id())) {
            videoInfoUserGuanzhu.setVisibility(View.GONE);
        } else if (videoInfo.getFans_flag() != null && videoInfo.getFans_flag().equals("0")) {
            videoInfoUserGuanzhu.setVisibility(View.VISIBLE);
        } else {
            videoInfoUserGuanzhu.setVisibility(View.GONE);
        }
        if (videoInfo.getPraise_flag() != null && videoInfo.getPraise_flag().equals("1")) {
            videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
        } else {
            videoInfoZan.setImageResource(R.drawable.ic_video_zan);
        }

        if (!TextUtils.isEmpty(videoInfo.getPraise_num()) && !videoInfo.getPraise_num().equals("0")) {
            try {
                videoInfoZanCount.setText(StringUtil.changeNumWithUnit(videoInfo.getPraise_num()));
            } catch (Exception e) {
            }
        } else {
            videoInfoZanCount.setText("点赞");
        }
        if (!TextUtils.isEmpty(videoInfo.getComment_num()) && !videoInfo.getComment_num().equals("0")) {
            videoInfoPinglunCount.setText(videoInfo.getComment_num());
        } else {
            videoInfoPinglunCount.setText("评论");
        }
    }

    /**
     * Handles the detail request from getVideoInfo. It copies the fresh flags and counts into the
     * shared model and refreshes the follow, like and comment views; a failed lookup stops
     * playback.
     */
    HttpOnNextListener<BaseResultEntity<VideoRoomInfoData>> liveRoomInfoListener = new HttpOnNextListener<BaseResultEntity<VideoRoomInfoData>>() {

        @Override
        public void onStart(ProgressObserver subscriber) {
            super.onStart(subscriber);
            videoInfoProgressObserver = subscriber;
        }

        @Override
        public void onNext(BaseResultEntity<VideoRoomInfoData> resultEntity) {
            // Cleared before the code checks, so every outcome allows a later getVideoInfo call to
            // send again.
            isGetingInfo = false;
            if (resultEntity.getCode() == 1) {
                LogUtils.e("==========", resultEntity.getResult().toString());
                if (resultEntity.getResult().getCode().equals("1")) {
                    // Updating the model matters because zan(), soucangApi() and
                    // setUserVisibleHint read these flags later instead of asking again.
                    videoInfo.setFans_flag(resultEntity.getRow().getFans_flag());
                    videoInfo.setPraise_flag(resultEntity.getRow().getPraise_flag());
                    videoInfo.setCollection_flag(resultEntity.getRow().getCollection_flag());
                    videoInfo.setComment_num(resultEntity.getRow().getComment_num());
                    videoInfo.setPraise_num(resultEntity.getRow().getPraise_num());

                    //是否显示关注按钮
                    if (SaveCache.getUserId().equals(resultEntity.getRow().getUser_id())) {
                        // The follow decision here uses the user id in the response row, not the
                        // one in the cached model.
                        videoInfoUserGuanzhu.setVisibility(View.GONE);
                    } else if (resultEntity.getRow().getFans_flag() != null && resultEntity.getRow().getFans_flag().equals("0")) {
                        videoInfoUserGuanzhu.setVisibility(View.VISIBLE);
                    } else {
                        videoInfoUserGuanzhu.setVisibility(View.GONE);
                    }
                    //显示点赞状态
                    if (resultEntity.getRow().getPraise_flag() != null && resultEntity.getRow().getPraise_flag().equals("1")) {
                        videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
                    } else {
                        videoInfoZan.setImageResource(R.drawable.ic_video_zan);
                    }
                    //显示评论数
                    if (!TextUtils.isEmpty(resultEntity.getRow().getComment_num()) && !resultEntity.getRow().getComment_num().equals("0")) {
                        // Unlike the raw count in loadData, the comment count here goes through
                        // the unit formatter, outside any try.
                        videoInfoPinglunCount.setText(StringUtil.changeNumWithUnit(resultEntity.getRow().getComment_num()));
                    } else {
                        videoInfoPinglunCount.setText("评论");
                    }
                    //显示点赞数
                    if (!TextUtils.isEmpty(resultEntity.getRow().getPraise_num()) && !resultEntity.getRow().getPraise_num().equals("0")) {
                        try {
                            videoInfoZanCount.setText(StringUtil.changeNumWithUnit(resultEntity.getRow().getPraise_num()));
                        } catch (Exception e) {
                        }
                    } else {
                        videoInfoZanCount.setText("点赞");
                    }
                } else {
                    // A failed lookup clears the path and stops playback, so the page does not
                    // keep playing a video the server would not describe.
                    ToastUtil.showToast(getContext(), "播放失败");
                    PLVideoTextureView.setVideoPath(null);
                    PLVideoTextureView.stopPlayback();
                }
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
                PLVideoTextureView.setVideoPath(null);
                PLVideoTextureView.stopPlayback();
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // No message is shown here; only the flag is cleared before delegating to the base
            // listener.
            isGetingInfo = false;
            super.onError(code, e);
        }
    };

    /**
     * Always updates the ad layout first. Only non-ad videos, and only when no request is running,
     * send a detail request; callers pass the video id.
     */
    public void getVideoInfo(String liveId) {
        reflashAdsView();
        if (!isGetingInfo) {
            if (videoInfo.getAdsFlag() == null || !videoInfo.getAdsFlag()) {
                isGetingInfo = true;
                Logger.d("获取视频详情");
                VideoRoomInfoPostApi postEntity = new VideoRoomInfoPostApi(liveRoomInfoListener, (RxAppCompatActivity) getContext());
                VideoRoomInfoPostApi.Params params = new VideoRoomInfoPostApi.Params.Builder()
                        .command("show_video")
                        .token(SaveCache.getToken())
                        .video_id(liveId)
                        .build();
                postEntity.setBuild(params);
                postEntity.setShowProgress(false);
                postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
                HttpManager manager = HttpManager.getInstance();
                manager.doHttpDeal(postEntity);
            }
        }
    }

    /**
     * Configures the player and gestures before loadData runs, which is why videoInfo must already
     * be set.
     */
    @Override
    protected void initView() {
        initVideoView();
        Logger.d("VideoPlayerFragment-initView视频id" + videoInfo.getVideo_id());
    }

    /**
     * Releases everything tied to the view: playback, the pending detail request, the countdown
     * timer and the activity touch hook.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("VideoPlayerFragment-onDestroyView视频id" + videoInfo.getVideo_id());
        if (PLVideoTextureView != null) {
            PLVideoTextureView.stopPlayback();
        }
        // Disposing the request keeps liveRoomInfoListener from touching views that are about to
        // be unbound.
        if (videoInfoProgressObserver != null) {
            videoInfoProgressObserver.getSubscription().dispose();
        }
        if (timer != null) {
            timer.cancel();
        }
        ((VideoPlayerActivity) getActivity()).unregisterMyOnTouchListener(myOnTouchListener);
        // Unbinding comes last, because the steps above still use bound views.
        unbinder.unbind();
    }

    /**
     * Pauses the video and cancels the countdown. A Timer cannot be restarted, so the countdown
     * only returns when updateButtonStatus runs again.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("VideoPlayerFragment-onPause视频id" + videoInfo.getVideo_id());
        if (PLVideoTextureView != null) {
            PLVideoTextureView.pause();
            videoInfoPlayIcon.setVisibility(View.VISIBLE);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Countdown timer for an upcoming preview. It is replaced on every upcoming row and cancelled
     * in onPause and onDestroyView.
     */
    Timer timer;

    /**
     * Sets player options, the three listeners and looping, builds the tap detector, hooks it into
     * the activity's touch dispatch and loads the cover image.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();
        // These integer options are passed straight to the player; timeout is 10 × 1000 = 10000,
        // and the cache buffer values are 500 and 4000.
        options.setInteger("mediacodec", 0);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 2);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 0);
        PLVideoTextureView.setDisplayAspectRatio(1);
        PLVideoTextureView.setAVOptions(options);
        // With looping on, progress events restart from the beginning each pass, so the ring can
        // count down again after a full play.
        PLVideoTextureView.setLooping(true);
        PLVideoTextureView.setOnPreparedListener(this);
        PLVideoTextureView.setOnInfoListener(this);
        PLVideoTextureView.setOnErrorListener(this);

        // Taps arrive from the activity and not from a view, so this detector is the only place
        // that tells single taps from double taps.
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //双击屏幕进行的操作
                if (isShowing && SaveCache.isIsLogin()) {
                    // A double tap only ever likes and never unlikes; the request goes out only
                    // when the video is not already liked.
                    if (!"1".equals(videoInfo.getPraise_flag())) {
                        Logger.d("点赞视频:" + videoInfo.getVideo_id());
                        try {
                            ZanVideoPostApi postEntity = new ZanVideoPostApi(zanListener, (RxAppCompatActivity) getContext());
                            ZanVideoPostApi.Params params = new ZanVideoPostApi.Params.Builder()
                                    .command("praise")
                                    .token(SaveCache.getToken())
                                    .object_id(videoInfo.getVideo_id())
                                    .type("1")
                                    .build();
                            postEntity.setBuild(params);
                            postEntity.setShowProgress(false);
                            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
                            HttpManager manager = HttpManager.getInstance();
                            manager.doHttpDeal(postEntity);
                        } catch (Exception e1) {
                            ToastUtils.showLongToast(getContext(), "网络异常");
                        }
                    }
                    // The selected icon is set right away; zanListener sets it back if the request
                    // fails.
                    videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //确认尚未双击行为后调用
                if (isShowing) {
                    float x = e.getX();
                    float y = e.getY();
                    // Taps in the right fifth or bottom eighth of the screen, or on the subscribe
                    // button, are left for the controls there. For example, on a 1080 × 1920
                    // screen, x above 864 or y above 1680 does not toggle playback.
                    if (x > AppScreenMgr.getScreenWidth(context) * 4 / 5
                            || y > AppScreenMgr.getScreenHeight(context) * 7 / 8
                            || isInButton(e)) {
                        return true;
                    } else {
                        // Any other tap toggles play and pause and shows or hides the play icon to
                        // match.
                        if (!PLVideoTextureView.isPlaying()) {
                            PLVideoTextureView.start();
                            videoInfoPlayIcon.setVisibility(View.GONE);
                        } else {
                            PLVideoTextureView.pause();
                            videoInfoPlayIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Returns false after a toggle, and true only for taps that were ignored above.
                return false;
            }
        });

        // Forwards every touch the activity registers here to the detector; onDestroyView
        // unregisters this same instance.
        myOnTouchListener = new VideoPlayerActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                boolean result = mGestureDetector.onTouchEvent(ev);
                return result;
            }
        };

        ((VideoPlayerActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);

        // Both callbacks only log or do nothing; liking is done by onDoubleTap and the like icon.
        videoLike.setOnClickListener(new MyLikeClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
            }

            @Override
            public void doubleClick() {
                Logger.d("点赞视频:" + videoInfo.getVideo_id());
            }
        });
        // The cover stays visible until onInfo receives code 3 and hides it.
        if (videoInfo.getCover_url() != null) {
            Glide.with(getContext()).load(videoInfo.getCover_url()).into(videoCoverImg);
        }
    }

    /**
     * Tells whether a tap fell on the subscribe button, so onSingleTapConfirmed does not also
     * toggle playback. A hidden or gone button never counts.
     */
    private boolean isInButton(MotionEvent event) {
        //只处理显示状态的情况，其他情况返回false
        if (tvSubscribePrelive.getVisibility() == View.INVISIBLE || tvSubscribePrelive.getVisibility() == View.GONE) {
            return false;
        }

        // getLocationOnScreen fills index 0 with the left edge and index 1 with the top edge.
        int[] location = new int[2];
        tvSubscribePrelive.getLocationOnScreen(location);
        float x = event.getX();
        float y = event.getY();
        // The comparisons are strict, so a tap exactly on an edge is outside.
        if (x > location[0] && x < location[0] + tvSubscribePrelive.getWidth() && y > location[1] && y < location[1] + tvSubscribePrelive.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every error code and does nothing else here.
     */
    @Override
    public boolean onError(int errorCode) {
        return false;
    }

    /**
     * Reacts to only two info codes from the player; every other code is ignored.
     */
    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            // Code 3 hides the cover image and, when the task applies, shows the ring and reads
            // the duration that progress() divides by.
            case 3:
                videoCoverImg.setVisibility(View.GONE);
                if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
                    jinduLin.setVisibility(View.VISIBLE);
                    // The duration is read here because it has to be known before the code 10004
                    // events reach progress().
                    mCurrenVideoLong = PLVideoTextureView.getDuration();
                } else {
                    jinduLin.setVisibility(View.GONE);
                }
                break;
            // Code 10004 sends its extra value to progress() as the current position, in the same
            // unit as getDuration.
            case 10004:
                if (SaveCache.isIsLogin() && isShowRenWu && SaveCache.getSee_video_count() < limit) {
                    progress(extra);
                }
                break;
        }
    }

    @Override
    public void onPrepared(int value) {

    }

    /**
     * Reads the duration off the UI thread. It shows the ring before it starts and stores the
     * result in mCurrenVideoLong when it finishes.
     */
    public class ProgressBarAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... integers) {
            // Runs on a worker thread, because getRingDuring opens the remote media.
            long currenVideoLong = getRingDuring(videoInfo.getVideo_url());
            Logger.e("视频时长:" + currenVideoLong);
            return currenVideoLong + "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            jinduLin.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The string came from a long, so it always parses back; a failed read arrives here as
            // 0.
            mCurrenVideoLong = Long.valueOf(s);
        }
    }

    /**
     * Binds the annotated fields to the view built by the base class; onDestroyView releases this
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Offered to visitors instead of any action; confirming goes to the login flow.
     */
    private void showLoginDialog() {
        DialogUtils.showVisitorLoginDialog(getActivity(), () -> UIUtils.toLogin(getActivity()));
    }

    /**
     * The last id in the list is a raw resource number with no matching case below, so clicks on
     * it do nothing here.
     */
    @OnClick({R.id.video_info_fenxiang, R.id.video_info_zan, R.id.video_info_pinglun, R.id.video_info_user_head,
            R.id.video_info_user_guanzhu, R.id.video_info_user_name, R.id.video_info_video_ads_detail, 2131297565})
    public void onViewClicked(View view) {
        // Visitors only ever get the login dialog, so the login checks inside each case below
        // always pass.
        if (!SaveCache.isIsLogin()) {
            showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.video_info_fenxiang:
                    if (SaveCache.isIsLogin()) {
                        mVideoSharePop = new VideoSharePop(getContext());
                        // Tells the share pop whether the current user wrote this video.
                        // videoInfo.getUser_id() must not be null here.
                        mVideoSharePop.inHost(videoInfo.getUser_id().equals(SaveCache.getUserId()));
                        if (videoInfo.getCollection_flag() != null && videoInfo.getCollection_flag().equals("1")) {
                            mVideoSharePop.isCollect(true);
                        } else {
                            mVideoSharePop.isCollect(false);
                        }
                        mVideoSharePop.setCallBack(new VideoSharePop.onCallBack() {
                            // Deleting asks for confirmation first; only the right-hand button
                            // calls deleteVideo.
                            @Override
                            public void delete() {
                                BaseDialog baseDialog = new BaseDialog.Builder()
                                        .setTitle("是否删除该视频？")
                                        .setCallBack(new BaseDialog.OnClickCallBack() {
                                            @Override
                                            public void onLeftClick() {

                                            }

                                            @Override
                                            public void onRightClick() {
                                                deleteVideo();
                                            }
                                        })
                                        .build(getContext());
                                baseDialog.show();
                            }

                            @Override
                            public void share(String type) {
                                // Sharing needs the cached share base URL; if it is empty, nothing
                                // is shared.
                                if (!TextUtils.isEmpty(SaveCache.getmShareUrl())) {
                                    // The video id and shareType=0 are appended as extra query
                                    // parameters, so the cached base must already hold a query
                                    // string.
                                    String url = SaveCache.getmShareUrl() + "&videoId=" + videoInfo.getVideo_id() + "&shareType=0";
                                    // Types "1", "2" and "3" pick the three share targets; any
                                    // other type is ignored.
                                    switch (type) {
                                        case "1":
                                            ShareUtil shareUtil1 = new ShareUtil();
                                            shareUtil1.shareLinkToWx(url, "推荐你看这个视频", "优乐播-惠生活 享快乐！");
                                            break;
                                        case "2":
                                            ShareUtil shareUtil = new ShareUtil();
                                            shareUtil.shareLinkToPYQ(url, "推荐你看这个视频", "优乐播-惠生活 享快乐！");
                                            break;
                                        case "3":
                                            ShareUtil shareUtil2 = new ShareUtil();
                                            shareUtil2.shareQQ(getContext(), url, "推荐你看这个视频", "优乐播-惠生活 享快乐！");
                                            break;
                                    }

                                }
                            }

                            @Override
                            public void soucang() {
                                if (mVideoSharePop != null) {
                                    mVideoSharePop.dismiss();
                                }
                                soucangApi(videoInfo.getVideo_id());
                            }

                            @Override
                            public void jubao() {
                                getJuBaoList();
                            }

                            // API level 23 and above hands the URL to any EventBus subscriber as a
                            // DownLoad event; older levels download it directly here.
                            @Override
                            public void xiazai() {
                                mVideoSharePop.dismiss();
                                if (Build.VERSION.SDK_INT >= 23) {
                                    DownLoad downLoad = new DownLoad();
                                    downLoad.setVideoUrl(videoInfo.getVideo_url());
                                    EventBus.getDefault().post(downLoad);
                                } else {
                                    if (!TextUtils.isEmpty(videoInfo.getVideo_url())) {
                                        if (httpDownManager == null) {
                                            httpDownManager = HttpDownManager.getInstance();
                                        }
                                        // The saved file takes its name from the URL and is placed
                                        // under the app's mp4 directory.
                                        File outputFile = new File(FileManager.getMp4Path(), FileUtil.getFileName(videoInfo.getVideo_url()));
                                        DownInfo apkApi = new DownInfo(videoInfo.getVideo_url());
                                        apkApi.setSavePath(outputFile.getAbsolutePath());
                                        apkApi.setUpdateProgress(true);
                                        apkApi.setListener(new HttpDownOnNextListener<DownInfo>() {

                                            @Override
                                            public void onNext(DownInfo downInfo) {
                                                hideLoading();
                                                ToastUtil.showToast(getContext(), "视频保存地址:" + downInfo.getSavePath());
                                            }

                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void updateProgress(long readLength, long countLength) {
                                                // Shows the percent read as the loading text; for
                                                // example, 512000 of 2048000 bytes shows "25". An
                                                // unknown total shows "0" instead of dividing by
                                                // zero.
                                                showLoading(String.valueOf(countLength > 0 ? readLength * 100 / countLength : 0));
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                hideLoading();
                                                ToastUtil.showToast(getContext(), "下载失败");
                                            }
                                        });
                                        httpDownManager.startDown(apkApi);
                                    }
                                }
                            }
                        });
                        // The pop is anchored at the bottom of the player's root view.
                        mVideoSharePop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                    } else {
                        Intent intent1 = new Intent();
                        intent1.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent1);
                    }
                    break;
                // zan() picks like or unlike from the current praise flag.
                case R.id.video_info_zan:
                    if (SaveCache.isIsLogin()) {
                        zan();
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent2);
                    }
                    break;
                case R.id.video_info_pinglun:
                    if (SaveCache.isIsLogin()) {
                        showPingLun();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Head and name share one handler, which opens the author's home page with their
                // user id.
                case R.id.video_info_user_head:
                case R.id.video_info_user_name:
                    if (SaveCache.isIsLogin()) {
                        Intent intent5 = new Intent();
                        intent5.setClass(getContext(), HomePageActivity.class);
                        intent5.putExtra("user_id", videoInfo.getUser_id());
                        startActivity(intent5);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                // Always sends follow type 1; success hides the button in followListener.
                case R.id.video_info_user_guanzhu:
                    if (SaveCache.isIsLogin()) {
                        guanzhu(1, videoInfo.getUser_id());
                    } else {
                        Intent intent3 = new Intent();
                        intent3.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent3);
                    }
                    break;
                // The ad detail page opens only with a non-empty link, and needs no other checks.
                case R.id.video_info_video_ads_detail:
                    if (videoInfo.getHref() != null && !videoInfo.getHref().equals("")) {
                        Intent h5intent2  = new Intent();
                        // The token is appended with "&", so the link is expected to carry a query
                        // string already.
                        String url2 = videoInfo.getHref() + "&token=" + SaveCache.getToken();
                        h5intent2.putExtra("url", url2);
                        h5intent2.setClass(getContext(), H5CoinActivity.class);
                        startActivity(h5intent2);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a loading text that deleteListener hides on every path.
     */
    private void deleteVideo() {
        showLoading("正在删除");
        DeleteVideoPostApi postEntity = new DeleteVideoPostApi(deleteListener, (RxAppCompatActivity) getActivity());
        DeleteVideoPostApi.Params params = new DeleteVideoPostApi.Params.Builder()
                .command("delvideo")
                .token(SaveCache.getToken())
                .video_id(videoInfo.getVideo_id())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * On full success, posts a DeleteVideoEvent with this video's id so other EventBus subscribers
     * can react to the removal.
     */
    HttpOnNextListener<BaseResultEntity> deleteListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "删除成功");
                    //发送视频删除事件
                    DeleteVideoEvent event = new DeleteVideoEvent();
                    // The id comes from the shared model at the moment the response arrives.
                    event.setVideoId(videoInfo.getVideo_id());
                    EventBus.getDefault().post(event);
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Fetches the list of report reasons; the user's choice then triggers jubao.
     */
    private void getJuBaoList() {
        showLoading();
        JuBaoListPostApi postEntity = new JuBaoListPostApi(jubaoListListener, (RxAppCompatActivity) getActivity());
        JuBaoListPostApi.Params params = new JuBaoListPostApi.Params.Builder()
                .command("tipoff_type")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Builds the reason names in the same order as the returned data, so a picked position maps
     * straight back to the matching report type.
     */
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {

        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    if (baseResultEntity.getRow().getData() != null) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < baseResultEntity.getRow().getData().size(); i++) {
                            list.add(baseResultEntity.getRow().getData().get(i).getTipoff_name());
                        }
                        ChooseListPop pop = new ChooseListPop(getContext(), list);
                        pop.setTitle("请选择举报内容");
                        pop.setCallBack(new ChooseListPop.CallBack() {
                            @Override
                            public void choosePosition(int position) {
                                // The position indexes the same list the names came from.
                                jubao(videoInfo.getVideo_id(), baseResultEntity.getRow().getData().get(position).getTipoff_type());
                            }
                        });
                        pop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), baseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Sends the report with type "1" and this video as the reported source.
     */
    private void jubao(String source_id, String tipoff_type) {
        showLoading();
        JuBaoPostApi postEntity = new JuBaoPostApi(jubaoListener, (RxAppCompatActivity) getActivity());
        JuBaoPostApi.Params params = new JuBaoPostApi.Params.Builder()
                .command("tipoff")
                .token(SaveCache.getToken())
                .type("1")
                .source_id(source_id)
                .tipoff_type(tipoff_type)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Shows success only when both the outer code and the result code succeed; every other outcome
     * shows a failure toast.
     */
    HttpOnNextListener<BaseResultEntity<JuBaoListResponse>> jubaoListener = new HttpOnNextListener<BaseResultEntity<JuBaoListResponse>>() {

        @Override
        public void onNext(BaseResultEntity<JuBaoListResponse> baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "举报成功!");
                } else {
                    ToastUtil.showToast(getContext(), "举报失败");
                }
            } else {
                ToastUtil.showToast(getContext(), "举报失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Toggles the collected state: type "0" when the flag is "1", otherwise type "1", which
     * includes a null flag.
     */
    private void soucangApi(String videoId) {
        showLoading();
        String type = "";
        if (videoInfo.getCollection_flag() != null && videoInfo.getCollection_flag().equals("1")) {
            type = "0";
        } else {
            type = "1";
        }
        SouCangPostApi postEntity = new SouCangPostApi(collectListener, (RxAppCompatActivity) getActivity());
        SouCangPostApi.Params params = new SouCangPostApi.Params.Builder()
                .command("collection")
                .token(SaveCache.getToken())
                .type(type)
                .video_id(videoId)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Flips the local collection flag after a full success, so the next soucangApi call sends the
     * opposite type; a success toast appears only when collecting.
     */
    HttpOnNextListener<BaseResultEntity> collectListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    // The flag is read again at response time, so two overlapping requests act on
                    // whatever value is current then.
                    if (videoInfo.getCollection_flag() != null && videoInfo.getCollection_flag().equals("1")) {
                        videoInfo.setCollection_flag("0");
                    } else {
                        ToastUtil.showToast(getContext(), "收藏成功");
                        videoInfo.setCollection_flag("1");
                    }
                } else {
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Opens the comment list. Posting a new comment or a reply adds one to the cached count and
     * tells the list its new total.
     */
    private void showPingLun() {
        PingLunPop pop = new PingLunPop(getContext(), videoInfo.getVideo_id(), videoInfo.getComment_num());
        pop.setCallBack(new PingLunPop.CallBack() {
            @Override
            public void clickPingLun() {
                SendPingLunPop sendPop = new SendPingLunPop(getContext());
                sendPop.setData(videoInfo.getVideo_id(), null, null);
                sendPop.setCallBack(new SendPingLunPop.CallBack() {
                    @Override
                    public void sendSuccess() {
                        try {
                            // A null count is left alone, and the list is still refreshed with
                            // that null.
                            if (videoInfo.getComment_num() != null) {
                                int currentCount = Integer.valueOf(videoInfo.getComment_num());
                                videoInfo.setComment_num((currentCount + 1) + "");
                                videoInfoPinglunCount.setText(StringUtil.changeNumWithUnit(videoInfo.getComment_num()));
                            }
                        } catch (Exception e) {
                            // A non-numeric count is reset to "1" and shown without unit
                            // formatting; for example, "9" normally becomes "10".
                            videoInfo.setComment_num("1");
                            videoInfoPinglunCount.setText(videoInfo.getComment_num());
                        }
                        pop.refreshData(videoInfo.getComment_num());
                    }
                });
                sendPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void clickEmoji() {

            }

            @Override
            public void clickHuiFu(String pinglunId, String pinglunUser) {
                SendPingLunPop sendPop = new SendPingLunPop(getContext());
                sendPop.setData(videoInfo.getVideo_id(), pinglunId, pinglunUser);
                sendPop.setCallBack(new SendPingLunPop.CallBack() {
                    @Override
                    public void sendSuccess() {
                        try {
                            if (videoInfo.getComment_num() != null) {
                                int currentCount = Integer.valueOf(videoInfo.getComment_num());
                                videoInfo.setComment_num((currentCount + 1) + "");
                                videoInfoPinglunCount.setText(StringUtil.changeNumWithUnit(videoInfo.getComment_num()));
                            }
                        } catch (Exception e) {
                            videoInfo.setComment_num("1");
                            videoInfoPinglunCount.setText(videoInfo.getComment_num());
                        }
                        pop.refreshData(videoInfo.getComment_num());
                    }
                });
                sendPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        });
        pop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the follow request; followListener applies the result.
     */
    private void guanzhu(int type, String userId) {
        showLoading();
        FollowPostApi postEntity = new FollowPostApi(followListener, (RxAppCompatActivity) getActivity());
        FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(userId)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * On full success marks the author as followed in the model and hides the button, so a later
     * swipe back keeps it hidden.
     */
    HttpOnNextListener<BaseResultEntity<FollowResponse>> followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {

        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    videoInfo.setFans_flag("1");
                    videoInfoUserGuanzhu.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(getContext(), "关注失败");
                }
            } else {
                ToastUtil.showToast(getContext(), "关注失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    /**
     * Unlike when the praise flag is "1", otherwise like, and flips the icon at once; the
     * listeners set it back on failure.
     */
    private void zan() {
        if (videoInfo.getPraise_flag() != null && videoInfo.getPraise_flag().equals("1")) {
            CancelZanVideoPostApi postEntity = new CancelZanVideoPostApi(cancelZanListener, (RxAppCompatActivity) getContext());
            CancelZanVideoPostApi.Params params = new CancelZanVideoPostApi.Params.Builder()
                    .command("delpraise")
                    .token(SaveCache.getToken())
                    .source_id(videoInfo.getVideo_id())
                    .type("1")
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
            videoInfoZan.setImageResource(R.drawable.ic_video_zan);
        } else {
            ZanVideoPostApi postEntity = new ZanVideoPostApi(zanListener, (RxAppCompatActivity) getContext());
            ZanVideoPostApi.Params params = new ZanVideoPostApi.Params.Builder()
                    .command("praise")
                    .token(SaveCache.getToken())
                    .object_id(videoInfo.getVideo_id())
                    .type("1")
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
            videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
        }
    }

    /**
     * On success records the unlike and lowers the count by one, never below 0; a count of "1"
     * becomes 0 and shows the text label.
     */
    HttpOnNextListener<BaseResultEntity> cancelZanListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                videoInfoZan.setImageResource(R.drawable.ic_video_zan);
                videoInfo.setPraise_flag("0");
                try {
                    if (!TextUtils.isEmpty(videoInfo.getPraise_num())) {
                        int count = Integer.valueOf(videoInfo.getPraise_num());
                        // An empty count is not touched, and a non-numeric one throws into the
                        // empty catch, leaving the label as it was.
                        if (count >= 1) {
                            count--;
                        }
                        videoInfo.setPraise_num(count + "");
                        if (count > 0) {
                            videoInfoZanCount.setText(StringUtil.changeNumWithUnit(count + ""));
                        } else {
                            videoInfoZanCount.setText("点赞");
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                ToastUtil.showToast(getContext(), "取消点赞失败");
                // Failure puts back the selected icon that zan() cleared in advance.
                videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtil.showToast(getContext(), "取消点赞失败");
            videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
        }
    };

    /**
     * On success records the like and adds one to the count; an empty count is left as it is, so
     * the label stays unchanged.
     */
    HttpOnNextListener<BaseResultEntity> zanListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                videoInfoZan.setImageResource(R.drawable.ic_video_zan_select);
                videoInfo.setPraise_flag("1");
                try {
                    if (!TextUtils.isEmpty(videoInfo.getPraise_num())) {
                        int count = Integer.valueOf(videoInfo.getPraise_num());
                        count++;
                        videoInfo.setPraise_num(count + "");
                        videoInfoZanCount.setText(StringUtil.changeNumWithUnit(count + ""));
                    }
                } catch (Exception e) {
                }
            } else {
                ToastUtil.showToast(getContext(), "点赞失败");
                videoInfoZan.setImageResource(R.drawable.ic_video_zan);
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtil.showToast(getContext(), "点赞失败");
            videoInfoZan.setImageResource(R.drawable.ic_video_zan);
        }
    };

    /**
     * Part of the plain gesture-listener methods this class implements; it always returns false.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Toggles playback on tap, like onSingleTapConfirmed, but without its screen-edge and button
     * checks.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!PLVideoTextureView.isPlaying()) {
            PLVideoTextureView.start();
            videoInfoPlayIcon.setVisibility(View.GONE);
        } else {
            PLVideoTextureView.pause();
            videoInfoPlayIcon.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Takes key focus each time the page resumes, so the back key reaches this view and goes on to
     * the activity's onBackPressed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Focus must be set before the listener can receive key events; only back-key presses are
        // consumed.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
