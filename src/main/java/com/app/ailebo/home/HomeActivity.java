/*
 * Runs the app's main screen: a five-page ViewPager kept in step with a bottom tab bar, plus a
 * centre button that leads to going live or recording video. onCreate binds the views, registers
 * with EventBus and a local broadcast, starts several background requests (level list, sign-in
 * calendar, visitor login) and asks for storage and location permissions. PermissionGen then calls
 * back into the annotated methods to finish that work. Network replies arrive through
 * HttpOnNextListener fields and write into SaveCache or MyApp static state, which later checks
 * such as the login, real-name and anchor flags read. The live button runs permission grant, then
 * a popup, then the flag checks, then a status request that picks which live screen to open.
 */
package com.app.ailebo.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.AnchorLiveActivity;
import com.app.ailebo.activity.live.NewLiveRoomActivity;
import com.app.ailebo.activity.live.util.ImageTextUtils;
import com.app.ailebo.activity.video.VideoActivity;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.tablayout.CommonBottomTabLayout;
import com.app.ailebo.home.attention.view.fragment.AttentionFragment;
import com.app.ailebo.home.hot.view.fragment.HotFragment;
import com.app.ailebo.home.index.event.LoginInEvent;
import com.app.ailebo.home.index.event.ShowSignInEvent;
import com.app.ailebo.home.index.view.dialog.SignInDialog;
import com.app.ailebo.home.index.view.dialog.SignInSuccessDialog;
import com.app.ailebo.home.index.view.fragment.HomeFragment;
import com.app.ailebo.home.live.view.fragment.LiveFragment;
import com.app.ailebo.home.personal.event.HomeIndexEvent;
import com.app.ailebo.home.personal.view.activity.ApplyForActivity;
import com.app.ailebo.home.personal.view.dialog.RealNameScheduleDialog;
import com.app.ailebo.home.personal.view.fragment.PersonalFragment;
import com.app.ailebo.home.view.ChooseLiveVideoPop;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.service.app.FanService;
import com.app.ailebo.util.DeviceCodeUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.tablayout.TabEntity;
import com.dortania.common.util.AppDavikActivityMgr;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.http.TokenInvalidEvent;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetLevelListPostApi;
import com.dortania.netdata.postapi.GetSignListPostApi;
import com.dortania.netdata.postapi.IsLiveingPostApi;
import com.dortania.netdata.postapi.ShareFriendsInfoPostApi;
import com.dortania.netdata.postapi.SignInPostApi;
import com.dortania.netdata.postapi.VisitorLoginApi;
import com.dortania.netdata.responsedata.GetLevelListResponse;
import com.dortania.netdata.responsedata.IsLiveingResponseData;
import com.dortania.netdata.responsedata.LoginResponseData;
import com.dortania.netdata.responsedata.ShareFriendsResponse;
import com.dortania.netdata.responsedata.SignListResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the location callback so that each MapLocationHelper created here reports its result
 * to onCallLocationSuc, which uploads the area code through fanService.
 */
public class HomeActivity extends BaseActivity implements MapLocationHelper.LocationCallBack {
    @BindView(R.id.view_pager)
    ViewPager viewPager; //viewpager
    @BindView(R.id.ll_bottom_tab)
    CommonBottomTabLayout llBottomTab; //bottomtab
    @BindView(R.id.main_live_btn)
    ImageView mainLiveBtn; //直播按钮

    /**
     * Built in initData. Index 2 is an empty string because that slot sits under the centre live
     * button.
     */
    private String[] mTitles; //title名字
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both icon arrays line up index by index with mTitles and the fragment list. Slot 2 holds 0
     * in both, matching the empty title at that slot.
     */
    private int mIconselectIds[] = { //bottom选中图标
        R.drawable.ic_home_normal,
        R.drawable.ic_home_hot_normal,
        0,
        R.drawable.ic_home_attent_normal,
        R.drawable.ic_home_mine_normal
    };
    private int mIconUnselectIds[] = { //bottom未选中图标
        R.drawable.ic_home,
        R.drawable.ic_home_hot,
        0,
        R.drawable.ic_home_attent,
        R.drawable.ic_home_mine
    };
    /**
     * List order is page order: 0 home, 1 hot, 2 live, 3 attention, 4 personal. The tab listener,
     * LocalReceiver and the event handlers all rely on these indexes.
     */
    private List<BaseFragment> mTabFragmentLst = new ArrayList<>();
    private HomeFragment mHomeFragment = null;
    private HotFragment mHotFragment = null;
    private LiveFragment mLiveFragment = null;
    private AttentionFragment mAttentionFragment = null;
    private PersonalFragment mPersonalFragment = null;
    /**
     * Set to "activity" at startup or to "btn" by onShowSignInEvent just before getQianDaoList.
     * getqdListListener reads it when the reply arrives to decide whether the dialog shows.
     */
    public String signSource;
    /**
     * Null until initService runs in onCreate. Used only by the two area-code upload paths.
     */
    private FanService fanService;
    private LocalReceiver localReceiver;

    private void initService() {
        // Must run before any location result or location-denied callback, since both call
        // fanService.
        fanService = ServiceManager.createService(FanService.class, "https://api.example/vn4.1/app-api/");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set and ButterKnife bound before initData, because initData uses
        // viewPager and llBottomTab straight away.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData(); //初始化界面数据
        initLevel(); //初始化等级列表
        initService();
        // On API 23 and later, storage access is requested at runtime, and doLevelInit (request
        // code 101) writes the level images once it is granted. Below 23, permissions come with
        // the install, so the images are written at once.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionGen.with((Activity) getContext())
                    .addRequestCode(101)
                    .permissions(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else {
            // MyApp.mLevelList may still be null here, because initLevel's reply may not have
            // arrived. In that case only the host and assistant images are written now, and
            // getLiveUrlNextListener writes the full set later.
            initLevelBitmap();
        }
        hxlogin();

        // Request code 103 routes a grant to dingwei and a denial to dingweiFail.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionGen.needPermission((Activity) getContext(),
                    103, new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                            android.Manifest.permission.ACCESS_WIFI_STATE,
                            android.Manifest.permission.ACCESS_NETWORK_STATE,
                    });
        } else {
            MapLocationHelper helper = new MapLocationHelper(this, this);
            helper.startMapLocation();
        }

        //获取签到列表（activity）
        signSource = "activity";
        // With signSource "activity", the sign-in dialog appears only if the server marks this as
        // the first visit.
        getQianDaoList();
        //消息广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only this one action is listened for. Any matching local broadcast switches the screen
        // to the attention page.
        intentFilter.addAction("TAB_ATTENTION_BROADCAST");
        // Kept in a field so onDestroy can unregister the same instance.
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);

        // Placed last, but it still runs on every creation. visitorLogin itself decides whether a
        // request is needed.
        visitorLogin();
    }

    /*广播接收者*/
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Moves both the tab bar and the pager to index 3 (attention) and then refreshes that
            // fragment, so the page shows current data.
            llBottomTab.setCurrentTab(3);
            viewPager.setCurrentItem(3);
            mAttentionFragment.refresh();
        }
    }

    /**
     * Handles the sign-in calendar reply. It needs outer code 1 and result code "1". Example: with
     * signSource "activity" and firstFlag false nothing shows; with "btn" the dialog shows
     * whenever a row exists. The dialog's OK button calls signIn.
     */
    HttpOnNextListener getqdListListener = new HttpOnNextListener<BaseResultEntity<SignListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<SignListResponse> entity) {
            if (entity.getCode() == 1 && entity.getResult().getCode().equals("1")) {
                if (entity.getRow() != null &&
                        ((signSource.equals("activity") && entity.getRow().getFirstFlag()) || signSource.equals("btn"))) {
                    SignInDialog.Builder builder = new SignInDialog.Builder();
                    builder.setCallBack(new SignInDialog.OnOkCLickListener() {
                        @Override
                        public void onClick() {
                            signIn();
                        }
                    }).setData(entity.getRow()).build(HomeActivity.this).show();
                }
            }
        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
        }
    };

    /**
     * Caches the invite share URL. Only a non-empty URL is stored, so onResume keeps asking until
     * one arrives.
     */
    HttpOnNextListener realNameListener = new HttpOnNextListener<BaseResultEntity<ShareFriendsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<ShareFriendsResponse> res) {
            if (res.getCode() == 1 && res.getResult().getCode().equals("1")) {
                if (res.getRow() != null && !TextUtils.isEmpty(res.getRow().getShare_url())) {
                    SaveCache.setmShareUrl(res.getRow().getShare_url());
                }
            }
        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while the user is logged in and no share URL is cached, so an empty
        // or failed reply is retried on the next resume.
        if (SaveCache.isIsLogin() && TextUtils.isEmpty(SaveCache.getmShareUrl())){
            getShareInfo();
        }
    }

    /**
     * Asks for page 1 of the invite-friend data with no progress dialog. The reply is handled by
     * realNameListener.
     */
    private void getShareInfo() {
        ShareFriendsInfoPostApi postEntity = new ShareFriendsInfoPostApi(realNameListener, HomeActivity.this);
        ShareFriendsInfoPostApi.Params.Builder params = new ShareFriendsInfoPostApi.Params.Builder();
        params.command("invite_friend")
                .token(SaveCache.getToken())
                .page("1");
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void hxlogin() {
        // Chat login is skipped when no phone is cached. The cached phone is used as the chat user
        // name.
        if (!TextUtils.isEmpty(SaveCache.getPhone())){
            EMClient.getInstance().login(SaveCache.getPhone(),"123456",new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // After a successful login, loads groups and conversations into the chat
                    // client so later chat screens can read them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Logger.e("登录聊天服务器成功！");
                }
                @Override
                public void onProgress(int progress, String status) {
                }
                @Override
                public void onError(int code, String message) {
                    Logger.e("登录聊天服务器失败！");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
    }

    //监听token失效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenInvalidEvent(TokenInvalidEvent tokenInvalidEvent) {
        ToastUtil.showToast(getContext(), "登录失效,请重新登录");
        // Closes every tracked activity and clears the cached login before opening the code login
        // screen, so no screen stays open with the invalid token.
        AppDavikActivityMgr.getScreenManager().removeAllActivity();
        SaveCache.loginout();
        startActivity(new Intent(this, LoginWithCodeActivity.class));
        Log.d("dianjideshi", "onTokenInvalidEvent: 响应事件");
    }

    //监听登录成功刷新初始化数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInEvent(LoginInEvent loginInEvent) {
        // Returns to page 0 and refreshes the home fragment. Hot, attention and personal are
        // marked not loaded so they fetch again when next shown. The live fragment is not reset.
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        mHomeFragment.refresh();
        mHotFragment.setLazyLoaded(false);
        mAttentionFragment.setLazyLoaded(false);
        mPersonalFragment.setLazyLoaded(false);
    }

    //积分任务的签到任务：弹出签到框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSignInEvent(ShowSignInEvent showSignInEvent) {
        // "btn" makes the dialog show whenever the server returns a row, regardless of the
        // first-visit flag.
        signSource = "btn";
        getQianDaoList();
    }

    //监听首页切换事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeIndexEvent(HomeIndexEvent homeIndexEvent) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        // Passes the event's type to HomeFragment so it can pick its inner tab after the pager has
        // moved to home.
        mHomeFragment.changeTab(homeIndexEvent.getType());
    }

    /**
     * Fetches the sign-in calendar with the cached token. getqdListListener reads signSource only
     * when the reply arrives, so callers set signSource before calling this.
     */
    public void getQianDaoList() {
        GetSignListPostApi postEntity = new GetSignListPostApi(getqdListListener, (RxAppCompatActivity) HomeActivity.this.getContext());
        GetSignListPostApi.Params.Builder params = new GetSignListPostApi.Params.Builder();
        params.command("punchcalendar")
                .token(SaveCache.getToken());
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void signIn() {
        // The loading view shown here is hidden in both onNext and onError of signInListener.
        showLoading();
        SignInPostApi postEntity = new SignInPostApi(signInListener, (RxAppCompatActivity) HomeActivity.this.getContext());
        SignInPostApi.Params.Builder params = new SignInPostApi.Params.Builder();
        params.command("punchclock")
                .token(SaveCache.getToken());
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener signInListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity data) {
            hideLoading();
            // Result code "1" shows the success dialog, with the row turned into text. Any other
            // non-null result toasts the server message. A null result shows nothing.
            if (data.getResult() != null && data.getResult().getCode().equals("1")) {
                SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(getContext(), data.getRow() + "");
                signInSuccessDialog.show();
            } else if (data.getResult() != null) {
                ToastUtil.showToast(HomeActivity.this.getContext(), data.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            hideLoading();
            // A network or parse failure is shown to the user as the throwable's message.
            ToastUtil.showToast(HomeActivity.this.getContext(), throwable.getMessage());
        }
    };

    /**
     * On success, stores the level list in MyApp.mLevelList for the whole app and redraws the
     * level badge images from it.
     */
    HttpOnNextListener getLiveUrlNextListener = new HttpOnNextListener<BaseResultEntity<GetLevelListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GetLevelListResponse> entity) {
            if (entity.getCode() == 1 && entity.getResult().getCode().equals("1")) {
                MyApp.mLevelList = entity.getRow().getData();
                initLevelBitmap();
            }

        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
        }
    };

    /**
     * Asks for the level rules (command "rulelist") without a progress dialog. The reply goes to
     * getLiveUrlNextListener.
     */
    private void initLevel() {
        GetLevelListPostApi.Params.Builder params = new GetLevelListPostApi.Params.Builder();
        GetLevelListPostApi postEntity = new GetLevelListPostApi(getLiveUrlNextListener, HomeActivity.this);
        postEntity.setBuild(params.build());
        params.command("rulelist")
                .token(SaveCache.getToken());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * For each level, draws its name onto the level background and saves it as "level" + rule id +
     * ".png" in the level image folder. Example: rule id 7 gives "level7.png". It then writes
     * "levelhost.png" and "levelassistant.png" with fixed labels, even when the list is null. It
     * can run more than once (permission grant and level reply); later runs overwrite the same
     * files.
     */
    private void initLevelBitmap() {
        if (MyApp.mLevelList != null) {
            for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                Bitmap level = ImageTextUtils.drawtext(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.level_bg_new), MyApp.mLevelList.get(i).getName());
                String filename = "level" + MyApp.mLevelList.get(i).getRule_id() + ".png";
                FileUtil.saveBitmap(new File(FileManager.getLevelImgPath(getContext())), filename, level);
            }
        }
        Bitmap level = ImageTextUtils.drawtext(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.level_host_bg_new), "主播");
        String filename = "levelhost.png";
        FileUtil.saveBitmap(new File(FileManager.getLevelImgPath(getContext())), filename, level);
        Bitmap level2 = ImageTextUtils.drawtext(getContext(), BitmapFactory.decodeResource(getResources(), R.drawable.level_host_bg_new), "助理");
        String filename2 = "levelassistant.png";
        FileUtil.saveBitmap(new File(FileManager.getLevelImgPath(getContext())), filename2, level2);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Five titles. The loop below indexes both icon arrays by mTitles.length, so all three
        // arrays must keep the same length.
        mTitles = new String[]{getResources().getString(R.string.home),
                getResources().getString(R.string.home_hot),
                "",
                getResources().getString(R.string.home_attention),
                getResources().getString(R.string.home_personal)
        };
        mHomeFragment = new HomeFragment();
        mTabFragmentLst.add(mHomeFragment);
        mHotFragment = new HotFragment();
        mTabFragmentLst.add(mHotFragment);
        mLiveFragment = new LiveFragment();
        mTabFragmentLst.add(mLiveFragment);
        mAttentionFragment = new AttentionFragment();
        mTabFragmentLst.add(mAttentionFragment);
        mPersonalFragment = new PersonalFragment();
        mTabFragmentLst.add(mPersonalFragment);
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager());
        adapter.setList(mTabFragmentLst);
        viewPager.setAdapter(adapter);
        // A limit of 5 covers the four other pages, so every fragment stays alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(5);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconselectIds[i], mIconUnselectIds[i]));
        }
        llBottomTab.setTabData(mTabEntities);
        llBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Attention and personal need a login. A logged-out tap resets both the tab bar
                // and the pager to 0 and opens login, and the return skips the page switch below.
                if (position == 3 || position == 4) {
                    if (!SaveCache.isIsLogin()) {
                        llBottomTab.setCurrentTab(0);
                        viewPager.setCurrentItem(0);
                        Intent intent = new Intent();
                        intent.setClass(HomeActivity.this, LoginWithCodeActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
                viewPager.setCurrentItem(position);
                if (position == 3) { //关注中
                    // The attention page reloads each time its tab is selected, not only the first
                    // time.
                    mAttentionFragment.refresh();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping the pager updates the tab bar. Together with the tab listener above, this keeps
        // the two in step whichever one the user touches.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                llBottomTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llBottomTab.setCurrentTab(0); //首页
    }

    //开启直播按钮
    @OnClick(R.id.main_live_btn)
    public void onViewClicked() {
        // Logged-out users are sent to login. On API 23 and later the popup opens only from goLive
        // after camera, audio and storage are granted (code 100). Below 23 it opens directly.
        if (SaveCache.isIsLogin()) {
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionGen.needPermission((Activity) getContext(),
                        100, new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.RECORD_AUDIO
                        });
            } else {
                ChooseLiveVideoPop pop = new ChooseLiveVideoPop(getContext());
                pop.showAtLocation(llBottomTab.getRootView(), Gravity.BOTTOM, 0, 0);
                pop.setOnCallBack(new ChooseLiveVideoPop.CallBack() {
                    @Override
                    public void onClickLive() {
                        // The real-name flag is checked first and the anchor flag second. Only a
                        // user with both set to "1" reaches isLiveing. A user who is not verified
                        // sees the progress dialog; a verified non-anchor is sent to the
                        // application screen.
                        if (!SaveCache.getIsShiMing().equals("1")) {
                            RealNameScheduleDialog scheduleDialog = new RealNameScheduleDialog(getContext());
                            scheduleDialog.show();
                        } else if (!SaveCache.getIsZhuBo().equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ApplyForActivity.class);
                            startActivity(intent);
                        } else {
                            //判断直播状态
                            isLiveing();
                        }
                    }

                    @Override
                    public void onClickVideo() {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), VideoActivity.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginWithCodeActivity.class);
            startActivity(intent);
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void goLive() {
        // Posting through a new Handler defers the popup until the permission callback has
        // returned. The choice logic matches the pre-23 branch of onViewClicked.
        new Handler().post(() -> {
            ChooseLiveVideoPop pop = new ChooseLiveVideoPop(getContext());
            pop.showAtLocation(llBottomTab.getRootView(), Gravity.BOTTOM, 0, 0);
            pop.setOnCallBack(new ChooseLiveVideoPop.CallBack() {
                @Override
                public void onClickLive() {
                    if (!SaveCache.getIsShiMing().equals("1")) {
                        RealNameScheduleDialog scheduleDialog = new RealNameScheduleDialog(getContext());
                        scheduleDialog.show();
                    } else if (!SaveCache.getIsZhuBo().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ApplyForActivity.class);
                        startActivity(intent);
                    } else {
                        isLiveing();
                    }
                }

                @Override
                public void onClickVideo() {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoActivity.class);
                    startActivity(intent);
                }
            });
        });
    }

    @PermissionSuccess(requestCode = 103)
    public void dingwei() {
        // Location work starts here only once the location permissions are granted.
        MapLocationHelper helper = new MapLocationHelper(this, this);
        helper.startMapLocation();
    }

    @PermissionFail(requestCode = 103)
    public void dingweiFail() {
        //没有定位权限时，上报空的地区编码
        new Handler().post(() -> {
            ToastUtil.showToast(HomeActivity.this,"请去设置里开启定位，否则会影响部分功能！");
            // The server's answer is only logged. A transport failure is silently ignored.
            Call<BaseResultEntity<String>> fanInfoCall = fanService.addLocationCode(SaveCache.getToken(), "");
            fanInfoCall.enqueue(new Callback<BaseResultEntity<String>>() {
                @Override
                public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                    if (response.isSuccessful() && response.body().getCode() == 1) {
                        Log.e("高德地区编码", "成功！");
                    } else {
                        Log.e("高德地区编码", "失败！");
                    }
                }

                @Override
                public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

                }
            });
        });
    }

    @PermissionSuccess(requestCode = 101)
    public void doLevelInit() {
        // Writes the level images once storage may be written. Levels missing from MyApp at this
        // point are filled in by the level reply.
        initLevelBitmap();
    }

    @PermissionFail(requestCode = 100)
    public void doFailGolive() {
        new Handler().post(() -> {
            ToastUtil.showToast(HomeActivity.this, "开启摄像头失败");
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen matches the request code to the @PermissionSuccess or @PermissionFail
        // method of this activity. Without this forwarding none of those methods would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Outer code 1 with result "1": status "0" or "2" opens NewLiveRoomActivity to start a room,
     * and "1" resumes the running stream through goLiveActivity. Result "0" also opens the
     * new-room screen. Every other case falls through to the failure toast. Example: code 1,
     * result "1", status "3" shows the toast.
     */
    HttpOnNextListener isLiveingListener = new HttpOnNextListener<BaseResultEntity<IsLiveingResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<IsLiveingResponseData> entity) {
            // Hidden first so the loading view from isLiveing goes away whichever branch follows.
            hideLoading();
            if (entity.getCode() == 1) {
                if (entity.getResult().getCode().equals("1")) {
                    if (entity.getRow().getStatus().equals("0") || entity.getRow().getStatus().equals("2")) { //没开播
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewLiveRoomActivity.class);
                        startActivity(intent);
                        return;
                    } else if (entity.getRow().getStatus().equals("1")) { //正在直播
                        goLiveActivity(entity.getRow().getLive_url(), entity.getRow().getHx_chatroom_id(), entity.getRow().getLive_key());
                        return;
                    }
                } else if (entity.getResult().getCode().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewLiveRoomActivity.class);
                    startActivity(intent);
                    return;
                }
            }
            ToastUtil.showToast(getContext(), "开启直播失败");
        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            hideLoading();
            ToastUtil.showToast(getContext(), "开启直播失败");
        }

    };

    //判断直播状态
    private void isLiveing() {
        // The loading view stays up until isLiveingListener runs either onNext or onError.
        showLoading();
        IsLiveingPostApi postEntity = new IsLiveingPostApi(isLiveingListener, this);
        IsLiveingPostApi.Params.Builder params = new IsLiveingPostApi.Params.Builder();
        params.command("checkonlinelive")
                .token(SaveCache.getToken());
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Passes the running stream's URL, chat room id and key to the anchor screen, with is_continue
     * set to true. "hs" is read from the "home" shared preferences and is null if it was never
     * stored.
     */
    private void goLiveActivity(String loginurl, String roomid, String roomkey) {
        Intent intent = new Intent();
        intent.setClass(getContext(), AnchorLiveActivity.class);
        intent.putExtra("live_url", loginurl);
        intent.putExtra("room_id", roomid);
        intent.putExtra("live_key", roomkey);
        intent.putExtra("is_continue", true);
        intent.putExtra("hs", getSharedPreferences("home", MODE_PRIVATE).getString("hs", null));
        startActivity(intent);
    }

    /**
     * 高德定位回调
     *
     * @param map 定位结果
     */
    @Override
    public void onCallLocationSuc(AMapLocation map) {
        // Logs the area code and uploads it with the cached token. The reply is only logged, and
        // failures are ignored.
        Log.e("高德地区编码", map.getAdCode());
        Call<BaseResultEntity<String>> fanInfoCall = fanService.addLocationCode(SaveCache.getToken(), map.getAdCode());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<String>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<String>> call, Response<BaseResultEntity<String>> response) {
                if (response.isSuccessful() && response.body().getCode() == 1) {
                    Log.e("高德地区编码", "成功！");
                } else {
                    Log.e("高德地区编码", "失败！");
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Runs only when the user is neither logged in nor already a visitor. It sends the device code
     * and, on success, stores the returned profile in SaveCache.
     */
    private void visitorLogin(){
        if (!SaveCache.isIsLogin() && !SaveCache.getIsVisitor()){
            String deviceCode = DeviceCodeUtils.getDeviceCode(this);
            VisitorLoginApi postEntity = new VisitorLoginApi(new HttpOnNextListener<BaseResultEntity<LoginResponseData>>() {
                @Override
                public void onNext(BaseResultEntity<LoginResponseData> data) {
                    if (data.getCode() == 1) {
                        if (data.getResult().getCode().equals("1")) { //成功
                            // isLogin stays false, so login-gated tabs and the live button still
                            // send a visitor to login. The stored token lets requests run as the
                            // visitor.
                            SaveCache.setIsLogin(false);
                            SaveCache.setPhone(data.getRow().getPhone());
                            SaveCache.setAreacode(data.getRow().getAreacode());
                            SaveCache.setToken(data.getRow().getToken());
                            SaveCache.setUserId(data.getRow().getUser_id());
                            SaveCache.setHx_uuid(data.getRow().getHx_uuid());
                            SaveCache.setHead_url(data.getRow().getIcon());
                            SaveCache.setNickname(data.getRow().getNickname());
                            SaveCache.setLevel(data.getRow().getRule());
                            SaveCache.setIsShiMing(data.getRow().getIs_real_name()); //1已实名 0未实名
                            SaveCache.setIsZhuBo(data.getRow().getLive_flag()); //live_flag 1为主播 0为非主播
                            SaveCache.setAlb_id(data.getRow().getAlb_id());
                            // Setting this flag makes later visitorLogin calls skip the request
                            // for as long as SaveCache keeps it.
                            SaveCache.setIsVisitor(true);
                        }
                    }
                }
            }, this);
            VisitorLoginApi.Params.Builder params = new VisitorLoginApi.Params.Builder();
            params.deviceCode(deviceCode);
            postEntity.setBuild(params.build());
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }
}
