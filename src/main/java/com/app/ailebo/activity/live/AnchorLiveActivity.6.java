package com.app.ailebo.activity.live;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.view.BFPopWindow;
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.activity.live.view.SigninrulesPop;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.GetGrantkickRoomPostApi;
import com.dortania.netdata.postapi.GetSilenceCheckPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomCancelPostApi;
import com.dortania.netdata.postapi.GetSilenceRoomPostApi;
import com.dortania.netdata.postapi.getLivePeopleListPostApi;
import com.dortania.netdata.responsedata.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnchorLiveActivity extends BaseLiveActivity implements
        StreamingStateChangedListener, StreamStatusCallback,
        AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback,Barrage_callback
{
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    private MediaStreamingManager mMediaStreamingManager;
    private CameraStreamingSetting camerasetting;

    @BindView(R.id.state_holder)
    TextView stateHolder;
    private ZanSwitcher mZanSwitcher;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    private String liveRoomId;
    private String liveKey;
    private UserInfoPop userPop;

    @BindView(R.id.iv_gift_big)
    ImageView ivGiftBig;

    private RelativeLayout Re_View;

    private boolean mSigninrules;
    @BindView(R.id.zx_list) RelativeLayout zx_list;
    private SigninrulesPop mSigninrulesPop;
    private Dialog chooseDialog;
    /**
     * Pending timer that hides the big gift gif; disposed when a new gif starts.
     */
    Disposable bigGifDisposable;
    private String mTimes;
    /**
     * Upper bound passed to SigninrulesPop.
     */
    private int signMaxPoint; //最大值
    /**
     * Lower bound passed to SigninrulesPop.
     */
    private int signMinPoint; //最小值

    /**
     * Stays "0" until the sign-rules popup reports an amount.
     */
    private String mLiveSignAmount = "0";
    private String mDuration;
    private String mQdliveType = "";

    /**
     * Requests the viewer list for liveKey without a progress dialog. The reply goes to
     * getPeopleListListener.
     */
    private void getPeople() {
        getLivePeopleListPostApi postEntity = new getLivePeopleListPostApi(getPeopleListListener, this);
        getLivePeopleListPostApi.Params params = new getLivePeopleListPostApi.Params.Builder()
                .command("watchlivelist").live_key(liveKey).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        // This request uses the apis path, while kick and silence requests use app-api.
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @Override
    protected String getRoomHXID() {
        // The live room id serves as the HX room id.
        return liveRoomId;
    }

    @Override
    protected String getLivekey() {
        return liveKey;
    }

    @Override
    protected String getFanFlag() {
        // The anchor's screen always reports "0".
        return "0";
    }

    @Override
    protected RoomMessagesView getMessageView() {
        return messageView;
    }


    /**
     * Copies the message's head URL, level, nickname and user id into a UserInfo for the popup,
     * and wires follow, homepage, mute and kick actions.
     */
    @Override
    protected void showUserInfo(final LiveRoomMessage userInfo, String hxid, String phone) {
        UserInfo info = new UserInfo();
        info.setTt_icon(userInfo.getHead_url());
        info.setTt_level(userInfo.getLevel());
        info.setTt_nickName(userInfo.getNickname());
        info.setTt_userId(userInfo.getUser_id());
        info.setTt_phone(phone);
        userPop = new UserInfoPop(getContext(), info, hxid, true);
        userPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Checks for null before equals. zx_list becomes visible again only when the
                // source is "1".
                if (userInfo.getSource()!=null){
                    if (userInfo.getSource().equals("1")){
                        zx_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        userPop.setCallBack(new UserInfoPop.CallBack() {
            @Override
            public void guanzhu(String userid) {

            }

            @Override
            public void zhuye(String userid) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                intent.putExtra("user_id", userid);
                startActivity(intent);
            }

            @Override
            public void jinyan(boolean isJinYan , String hxid, String phone,String userid) {
                bannedPost(isJinYan,userid);

            }

            @Override
            public void tichu(String userid) {
                kickRoom(userid);
            }
        });
        userPop.showAtLocation(Re_View, Gravity.BOTTOM, 0, 0);
        // Asks the server for this user's silence state after the popup is shown. The reply goes
        // to getSilenceCheckPostListener.
        bannedDetail(userInfo.getUser_id());
    }

    private void kickRoom(String userid) {
        GetGrantkickRoomPostApi postEntity = new GetGrantkickRoomPostApi(kickRoomListListener, this);
        GetGrantkickRoomPostApi.Params params = new GetGrantkickRoomPostApi.Params.Builder()
                .command("watchlivelist").liveKey(liveKey).kickUserId(userid).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void bannedDetail(String userid){
        GetSilenceCheckPostApi postEntity = new GetSilenceCheckPostApi(getSilenceCheckPostListener, this);
        GetSilenceCheckPostApi.Params params = new GetSilenceCheckPostApi.Params.Builder()
                .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * false sends a silence request and true sends a cancel request, so the call toggles the
     * user's current state.
     */
    private void bannedPost(Boolean isbannedPost,String userid){
        if (!isbannedPost){
            GetSilenceRoomPostApi postEntity = new GetSilenceRoomPostApi(getSilenceRoomListener, this);
            GetSilenceRoomPostApi.Params params = new GetSilenceRoomPostApi.Params.Builder()
                    .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }else {
            GetSilenceRoomCancelPostApi postEntity = new GetSilenceRoomCancelPostApi(getSilenceRoomCancelListener, this);
            GetSilenceRoomCancelPostApi.Params params = new GetSilenceRoomCancelPostApi.Params.Builder()
                    .command("fanslist").silenceUserId(userid).liveKey(liveKey).token(SaveCache.getToken()).build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }

    /**
     * Adds a heart only while the activity is not finishing, then schedules itself again every 500
     * ms.
     */
    private class ZanSwitcher implements Runnable {

        @Override
        public void run() {
            if (!AnchorLiveActivity.this.isFinishing()) {
                AnchorLiveActivity.this.periscopeLayout.addHeart();
            }
            getHandler().postDelayed(this, 500);
        }
    }

    /**
     * Reuses one runnable instance. The first heart appears 5000 ms after the call.
     */
    protected void showPraise() {
        if (mZanSwitcher == null) {
            mZanSwitcher = new ZanSwitcher();
        }
        getHandler().postDelayed(mZanSwitcher, 5000);
    }



    private void initStateHolder() {
        // If the status_bar_height dimen is not found, the height stays -1, which equals
        // MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = statusBarHeight;
        stateHolder.setLayoutParams(lp);
    }

    /**
     * Does nothing for a null or empty URL. Otherwise shows the gif and hides it after one full
     * play.
     */
    private void showBigGifAnim(String animitionimg) {
        if (animitionimg!=null){
            Log.e("Anim",animitionimg);
        }

        if (!TextUtils.isEmpty(animitionimg)) {
            // Cancel the pending hide from the previous gift, so its timer cannot hide this newer
            // animation early.
            if (bigGifDisposable != null && !bigGifDisposable.isDisposed()) {
                bigGifDisposable.dispose();
            }
            // Clear the old frame before the new gif loads.
            ivGiftBig.setImageDrawable(null);
            ivGiftBig.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(animitionimg)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false leaves error handling to Glide. No hide timer is
                            // started, so the view stays visible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // hide the animation once every frame of the gif has been shown
                            bigGifDisposable = Observable.just(resource)
                                    .flatMap(gifDrawable -> {
                                        GifDecoder decoder = gifDrawable.getDecoder();
                                        int frameCount = gifDrawable.getFrameCount();
                                        long duration = 0;
                                        for (int i = 0; i < frameCount; i++) {
                                            duration += decoder.getDelay(i);
                                        }
                                        return Observable.just(gifDrawable)
                                                .delay(duration, TimeUnit.MILLISECONDS)
                                                .repeat(1);
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(it -> {
                                        it.stop();
                                        ivGiftBig.setVisibility(View.GONE);
                                    });
                            // Returning false lets Glide go on and put the drawable into
                            // ivGiftBig; the hide timer only removes it afterwards.
                            return false;
                        }

                    })
                    .into(ivGiftBig);

        }
    }

    private void showMeiYanPop() {
        BFPopWindow bfPopWindow=new BFPopWindow(this);
            bfPopWindow.setOnCallBack(new BFPopWindow.onSettingCallBack() {
                @Override
                public void beautyLevel(int progress) {
                    Log.d("meikan", "beautyLevel: 磨皮"+progress);
                    SaveCache.setProgress(progress);
                    // The value just stored is read back. A stored 0 or 50 keeps the incoming
                    // progress.
                    if (SaveCache.getProgress() != 0  && SaveCache.getProgress() != 50) {
                        progress=SaveCache.getProgress();
                        Log.d("meikan", "beautyLevel: 获取之前的磨皮"+progress);
                    }
                    // This writes the activity field fbSetting, while whiten and redden use a
                    // local variable.
                    fbSetting = camerasetting.getFaceBeautySetting();
                    // Progress is scaled from 0..100 to 0..1; for example, 30 becomes 0.3.
                    fbSetting.beautyLevel = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    Log.d("meikan", "beautyLevel: 保存磨皮"+progress);
                    SaveCache.setProgress(progress);
                }

                @Override
                public void whiten(int progress) {
                    Log.d("meikan", "whiten:美白 "+progress);
                    SaveCache.setWhitenprogress(progress);
                    if (SaveCache.getWhitenprogress() != 0 && SaveCache.getWhitenprogress() != 50) {
                        progress=SaveCache.getWhitenprogress();
                    }
                    SaveCache.setWhitenprogress(progress);
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.whiten = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    SaveCache.setWhitenprogress(progress);
                }

                @Override
                public void redden(int progress) {
                    Log.d("meikan", "redden: 红润"+progress);
                    SaveCache.setReddeniprogress(progress);
                    if (SaveCache.getReddeniprogress() != 0 && SaveCache.getReddeniprogress() != 50) {
                        progress = SaveCache.getReddeniprogress();
                    }
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.redden = progress / 100.0f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);
                    SaveCache.setReddeniprogress(progress);
                }
                @Override
                public void reset() {
                    Log.d("meikan", "redden: 重置");
                    CameraStreamingSetting.FaceBeautySetting fbSetting = camerasetting.getFaceBeautySetting();
                    fbSetting.redden = 0.5f;
                    fbSetting.whiten = 0.5f;
                    fbSetting.beautyLevel = 0.5f;
                    mMediaStreamingManager.updateFaceBeautySetting(fbSetting);

                }

            });
            bfPopWindow.showAtLocation(cameraPreviewSurfaceView, Gravity.BOTTOM, 0, 0);

    }
    public CameraStreamingSetting.FaceBeautySetting fbSetting;

    /**
     * Picking an entry opens SigninrulesPop with that entry and the sign-point range; cancelling
     * does nothing.
     */
    private void LivestreamtypeDialog(final List<String> mlist) {
        DataPickerDialog.Builder builder=new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist).setSelection(0).setTitle("取消").setChoose_list_title("请选择签到类型")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        // position indexes mlist, so the list must hold the picked entry.
                        mSigninrulesPop = new SigninrulesPop(AnchorLiveActivity.this.getContext(),mlist.get(position),signMaxPoint,signMinPoint);
                        mSigninrulesPop.setCallBack(new SigninrulesPop.onCallBack() {
                            @Override
                            public void share(String duration,String liveSignAmount,String times,String liveType) {
                                mSigninrules=true;
                                Log.e("积分",""+liveSignAmount);
                                mLiveSignAmount = liveSignAmount;
                                mDuration = duration;
                                mQdliveType = liveType;
                                mTimes=times;

                            }
                        });
                        mSigninrulesPop.showAtLocation(cameraPreviewSurfaceView.getRootView(), Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        chooseDialog.show();
    }
}
