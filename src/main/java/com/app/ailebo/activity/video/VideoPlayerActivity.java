/*
 * Shows a full-screen, vertically swiping pager of videos, starting from a list and position
 * passed in the intent. It fetches more pages from the server as the user nears the end of the
 * loaded list. The intent's type extra picks which endpoint getList calls. Each response listener
 * appends rows to video_info, refreshes the adapter and sets isAllData from the server's total, or
 * steps page back on failure. EventBus events update follow flags, drop deleted videos, or start a
 * download that, once storage permission is granted, fetches the file and re-encodes it with a
 * watermark. Touch events are also passed to registered MyOnTouchListener callbacks before normal
 * dispatch.
 */
package com.app.ailebo.activity.video;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.adapter.VideoViewPagerAdapter;
import com.app.ailebo.activity.video.event.ChangeVideoGuanZhuBean;
import com.app.ailebo.activity.video.event.DeleteVideoEvent;
import com.app.ailebo.activity.video.event.DownLoad;
import com.app.ailebo.activity.video.view.VerticalViewPager;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.TimeUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.download.DownInfo;
import com.dortania.netdata.download.HttpDownManager;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpDownOnNextListener;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CollectionListPostApi;
import com.dortania.netdata.postapi.GetUserHomeInfoPostApi;
import com.dortania.netdata.postapi.GuanZhuVideoListPostApi;
import com.dortania.netdata.postapi.VideoRoomsPostApi;
import com.dortania.netdata.responsedata.CollectionListResponse;
import com.dortania.netdata.responsedata.UserHomeInfoResponse;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    VerticalViewPager viewpager;

    /**
     * Videos loaded so far, starting with the intent's list. Paging responses append to it, the
     * delete event removes from it, and the adapter is told after each change.
     */
    List<VideoRoomsModel> video_info;


    /**
     * type selects the data source in getList ("1" to "5"), custom_id picks the column in
     * getLiveRooms, and ZhuYeType and userid are used only by getUserHomeData.
     */
    private String custom_id, userid, ZhuYeType, type;

    /**
     * page is the server page last requested: it is incremented before each fetch and stepped back
     * on failure, never below 1. position is the starting index, and allSize is the total count
     * given to the adapter, lowered on each deletion.
     */
    private int page, position, allSize;

    /**
     * Becomes true once the loaded list reaches the server's reported total, which stops
     * onPageSelected from requesting more.
     */
    private boolean isAllData;


    private VideoViewPagerAdapter pagerAdapter;

    private HttpDownManager httpDownManager;

    private String videoUrl;

    /**
     * Created on the first finished download and reused afterwards with new settings only.
     */
    private PLShortVideoEditor mShortVideoEditor;

    private boolean isShowRenWu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only receive
        // events while this activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);


        // Null if the extra is absent; the prefetch check at the end of onCreate guards against
        // that, but other users of the list do not.
        video_info = (List<VideoRoomsModel>) getIntent().getSerializableExtra("video_info");
        page = getIntent().getIntExtra("page", 1);
        position = getIntent().getIntExtra("position", 0);
        custom_id = getIntent().getStringExtra("custom_id");
        type = getIntent().getStringExtra("type");
        ZhuYeType = getIntent().getStringExtra("zhuye_type");
        userid = getIntent().getStringExtra("userid");
        allSize = getIntent().getIntExtra("all_size", 0);
        isShowRenWu = getIntent().getBooleanExtra("is_show_renwu", false);


        // The adapter gets allSize, the total from the intent, separately from the list handed
        // over through setList.
        pagerAdapter = new VideoViewPagerAdapter(getSupportFragmentManager(), allSize);

        // When TimeUtil reports a non-zero day offset between now and the stored last viewing
        // time, the stored seen-video id and count are reset.
        if (TimeUtil.getOffsetDay(System.currentTimeMillis(), SaveCache.getVideo_see_lasetime()) != 0) {
            SaveCache.setVideo_see_id("");
            SaveCache.setSee_video_count(0);
        }

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Loads the next page when the user lands exactly five items before the end of the
                // loaded list. For example, with 20 loaded, selecting index 15 runs page++ and
                // getList. Because the test is equality, each list length triggers once; after
                // growing to 40, index 35 triggers the next fetch.
                if (position < allSize && position == video_info.size() - 5 && !isAllData) {
                    page++;
                    getList();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setVertical(true);
        // Keeps three pages on each side of the current one alive, so neighbouring videos are
        // ready when swiped to.
        viewpager.setOffscreenPageLimit(3);
        pagerAdapter.setList(video_info);
        pagerAdapter.setShowRenWu(isShowRenWu);
        viewpager.setAdapter(pagerAdapter);

        // Done after setAdapter so the requested index exists in the pager.
        viewpager.setCurrentItem(position);

        initState();


        // Covers a start position already past the trigger index, which onPageSelected would never
        // hit. For example, with 20 items and position 17 (greater than 15), the next page is
        // fetched at once. Lists shorter than 20 are not extended from here.
        if (video_info != null && video_info.size() >= 20 && position > video_info.size() - 5) {
            page++;
            getList();
        }
    }

    /**
     * Lets other components see every touch event the activity dispatches; the boolean they return
     * is ignored.
     */
    public interface MyOnTouchListener {

        public boolean onTouch(MotionEvent ev);
    }

    /**
     * The 10 is only an initial capacity, not a limit on listeners.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(
            10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each listener sees the event before the view hierarchy does, but cannot consume it,
        // because dispatch always continues to super.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 提供registerMyOnTouchListener和unregisterMyOnTouchListener方法
    // 注册和注销MyOnTouchListener, 以便在分发事件时可以回调它
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // There is no duplicate check; registering twice means two callbacks per event, and each
        // unregister removes one occurrence.
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoGuanZhuData(ChangeVideoGuanZhuBean message) {

        LogUtils.e("11", "更新用户：" + message.getUserId() + "关注状态");

        if (video_info != null) {
            for (int i = 0; i < video_info.size(); i++) {
                // Marks every loaded video by that user as followed, then passes the list to the
                // adapter again so visible pages can reflect it.
                if (video_info.get(i).getUser_id().equals(message.getUserId())) {
                    video_info.get(i).setFans_flag("1");

                    pagerAdapter.setList(video_info);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoEvent(DeleteVideoEvent message) {
        // Finds the first video with the deleted id. If more than one remains, it is removed and
        // the adapter is resized and refreshed (allSize 3 becomes 2). If it was the last, the
        // activity closes instead of showing an empty pager. The break ends the loop right after
        // the removal, so the shifted indices are never read.
        for (int i = 0; i < video_info.size(); i++) {
            if (video_info.get(i).getVideo_id().equals(message.getVideoId())) {
                if (allSize > 1) {
                    video_info.remove(i);
                    allSize--;
                    pagerAdapter.setSize(allSize);
                    pagerAdapter.setList(video_info);
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void download(DownLoad message) {
        // Kept in a field because the permission result, and with it doSomething, arrives later.
        videoUrl = ((DownLoad) message).getVideoUrl();

        // Request code 100 matches @PermissionSuccess(requestCode = 100) on doSomething, which
        // PermissionGen invokes once the permission is granted; onRequestPermissionsResult
        // forwards the result to it.
        PermissionGen.needPermission(((Activity) getContext()), 100, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }
        );
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // With no URL stored, a granted permission does nothing.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (httpDownManager == null) {
                httpDownManager = HttpDownManager.getInstance();
            }
            // The raw download goes under getMp4Path1, named after the file name taken from the
            // URL.
            File outputFile = new File(FileManager.getMp4Path1(), FileUtil.getFileName(videoUrl));

            DownInfo apkApi = new DownInfo(videoUrl);
            apkApi.setSavePath(outputFile.getAbsolutePath());
            apkApi.setUpdateProgress(true);

            HttpDownOnNextListener httpDownOnNextListener = new HttpDownOnNextListener<DownInfo>() {
                @Override
                public void onNext(final DownInfo value) {

                    // Runs after the download finishes. The saved file becomes the editor's
                    // source, and the output is written to getMp4Path as the name from
                    // getRealFileName followed by "_ailebo.mp4".
                    final PLVideoEditSetting setting = new PLVideoEditSetting();
                    setting.setSourceFilepath(value.getSavePath());
//     视频保存路径
                    setting.setDestFilepath(FileManager.getMp4Path() + "/" + FileUtil.getRealFileName(value.getSavePath()) + "_ailebo.mp4");
                    setting.setKeepOriginFile(false);
                    if (mShortVideoEditor == null) {
                        // The editor needs a GLSurfaceView, so one is created from the context but
                        // never added to the layout. The watermark and save listener are set only
                        // here on first use; later downloads only swap in the new settings.
                        mShortVideoEditor = new PLShortVideoEditor(new GLSurfaceView(getContext()), setting);

                        PLWatermarkSetting mSaveWatermarkSetting = new PLWatermarkSetting();
//     如果需要加水印，则保存处需要显示水印
                        mSaveWatermarkSetting.setResourceId(R.drawable.icon);
//     设置水印
                        mSaveWatermarkSetting.setPosition(0.7f, 0.05f);
//     设置水印位置
                        mSaveWatermarkSetting.setAlpha(128);
//     设置透明度
                        mShortVideoEditor.updateSaveWatermark(mSaveWatermarkSetting);
//     更新水印
                        mShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {
                            @Override
                            public void onSaveVideoSuccess(final String s) {
                                Logger.e("1111111--" + s);

                                // Posted through a view so that hiding the loader and showing the
                                // toast run on the main thread.
                                viewpager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        ToastUtil.showToast(getContext(), "视频保存地址:" + s);
                                    }
                                });

                            }

                            @Override
                            public void onSaveVideoFailed(int i) {
                                Logger.e("222222");

                                // A failed save only hides the loader, with no message to the
                                // user.
                                viewpager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                    }
                                });
                            }

                            @Override
                            public void onSaveVideoCanceled() {
                                Logger.e("333333");
                                viewpager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                    }
                                });
                            }

                            @Override
                            public void onProgressUpdate(float v) {
                                Logger.e("44444444");

                            }
                        });

                    } else {
                        mShortVideoEditor.setVideoEditSetting(setting);
                    }


                    // The filter returns each texture id unchanged, so frames pass through as they
                    // are and only the save watermark is added.
                    mShortVideoEditor.save(new PLVideoFilterListener() {
                        @Override
                        public void onSurfaceCreated() {
                        }

                        @Override
                        public void onSurfaceChanged(int width, int height) {
                        }

                        @Override
                        public void onSurfaceDestroy() {
                        }

                        @Override
                        public int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
                            return texId;
                        }
                    });


                }

                @Override
                public void onStart() {
                    // This loading indicator is hidden by onError or by the editor's save
                    // callbacks, after the watermarked copy finishes, fails or is cancelled.
                    showLoading("正在下载...");
                }

                @Override
                public void onError(Throwable e) {
                    // A failed download ends here, so the loader shown in onStart is hidden and
                    // the editor is never reached.
                    hideLoading();
                    ToastUtil.showToast(getContext(), "下载失败");
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                }

            };
            apkApi.setListener(httpDownOnNextListener);
            // Exceptions thrown while starting the download are caught and reported with the same
            // failure toast as a download error.
            try {
                if (httpDownManager != null && apkApi != null) {
                    httpDownManager.startDown(apkApi);
                } else {
                    ToastUtil.showToast(getContext(), "下载失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(getContext(), "下载失败");
            }
        }

    }


    private void initState() {
        // On API 19–20 the status bar is made translucent. On 21 and later it is drawn transparent
        // with the layout extending behind it.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);

        }
        // Called with true, so on API 23 and later this replaces the flags set just above with a
        // light status bar plus layout fullscreen, leaving out LAYOUT_STABLE.
        setStatusBarLightMode(this, true);
    }

    /**
     * Below API 23 nothing changes. With darkmode true the light-status-bar flag is set, giving
     * dark icons; with false all system UI visibility flags are cleared to 0.
     */
    public void setStatusBarLightMode(Activity activity, boolean darkmode) {
        if (darkmode) {
            // 1. 小于6.0的版本不做处理
            // 2. 大于子6.0的去修改状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏底色颜色和字体颜色
                // 获取到decorview
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏底色颜色和字体颜色
                // 获取到decorview
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(0);
            }
        }
    }


    private void getList() {
        // An unlisted type matches no case, so nothing is fetched and page stays at its
        // incremented value.
        switch (type) {
            case "1"://直播
                getLiveRooms();
                break;
            case "2"://热门直播
                getHotList();
                break;
            case "3"://关注
                getGuanZhuVideos();
                break;
            case "4"://个人详情


                getUserHomeData();
                break;
            case "5"://收藏


                getCollect();
                break;
        }

    }

    private void getCollect() {
        // Like the other fetchers, it requests the current page without a progress dialog and
        // hands the response to a listener field declared below.
        CollectionListPostApi postEntity = new CollectionListPostApi(getCollectionListListener, this);
        CollectionListPostApi.Params params = new CollectionListPostApi.Params.Builder()
                .command("collectionlist")
                .token(SaveCache.getToken())
                .page(page)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void getHotList() {
        VideoRoomsPostApi postEntity = new VideoRoomsPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
        VideoRoomsPostApi.Params params = new VideoRoomsPostApi.Params.Builder()
                .command("broadcastlist")
                .token(SaveCache.getToken())
                .page(page + "")
                .areacode(SaveCache.getAreacode())
                .column_id("V3")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getUserHomeData() {
        GetUserHomeInfoPostApi postEntity = new GetUserHomeInfoPostApi(getUserHomeInfoListener, (RxAppCompatActivity) getContext());

        // The token parameter carries the session token when userid is null or is the logged-in
        // user's id; otherwise it carries the other user's id.
        String lUserId;
        if (userid != null) {
            if (userid.equals(SaveCache.getUserId())) {
                lUserId = SaveCache.getToken();
            } else {
                lUserId = userid;
            }
        } else {
            lUserId = SaveCache.getToken();
        }
        GetUserHomeInfoPostApi.Params params = new GetUserHomeInfoPostApi.Params.Builder()
                .command("userhome")
                .token(lUserId)
                .type(ZhuYeType)
                .page(page)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getLiveRooms() {
        VideoRoomsPostApi postEntity = new VideoRoomsPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());

        VideoRoomsPostApi.Params params;
        // custom_id "-1" maps to column "V1", "-2" to "V2", and any other value is sent as the
        // column id itself.
        if (custom_id.equals("-1")) {

            params = new VideoRoomsPostApi.Params.Builder()
                    .command("broadcastlist")
                    .token(SaveCache.getToken())
                    .page(page + "")
                    .areacode(SaveCache.getAreacode())
                    .column_id("V1")
                    .build();
        } else if (custom_id.equals("-2")) {
            params = new VideoRoomsPostApi.Params.Builder()
                    .command("broadcastlist")
                    .token(SaveCache.getToken())
                    .page(page + "")
                    .areacode(SaveCache.getAreacode())
                    .column_id("V2")
                    .build();
        } else {
            params = new VideoRoomsPostApi.Params.Builder()
                    .command("broadcastlist")
                    .token(SaveCache.getToken())
                    .page(page + "")
                    .areacode(SaveCache.getAreacode())
                    .column_id(custom_id)
                    .build();
        }
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getGuanZhuVideos() {
        // The follow list is handled by liveRoomsListener, the same listener as the live and hot
        // lists.
        GuanZhuVideoListPostApi postEntity = new GuanZhuVideoListPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
        GuanZhuVideoListPostApi.Params params = new GuanZhuVideoListPostApi.Params.Builder()
                .command("followlist")
                .token(SaveCache.getToken())
                .type("1")
                .page(page + "")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    /**
     * Appends only when both the outer code is 1 and the result code is "1", then sets isAllData
     * when the list size reaches the total. For example, with a total of 45, three pages of 15
     * give size 45 and paging stops. Any other outcome steps page back, keeping it at least 1, so
     * the next trigger asks for the same page again.
     */
    HttpOnNextListener getCollectionListListener = new HttpOnNextListener<BaseResultEntity<CollectionListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<CollectionListResponse> data) {

            if (data.getCode() == 1) {
                if (data.getResult().getCode().equals("1")) {
                    video_info.addAll(data.getRow().getData());
                    pagerAdapter.notifyDataSetChanged();
                    if (video_info.size() < data.getRow().getTotal()) {
                        isAllData = false;
                    } else {
                        isAllData = true;
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                }
            } else {
                if (page > 1) {
                    page--;
                }
            }
        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Unlike the other two listeners, this one checks only the outer code before appending, not a
     * result code.
     */
    HttpOnNextListener getUserHomeInfoListener = new HttpOnNextListener<BaseResultEntity<UserHomeInfoResponse>>() {
        @Override
        public void onNext(BaseResultEntity<UserHomeInfoResponse> data) {
            if (data.getCode() == 1) {
                video_info.addAll(data.getRow().getData());
                pagerAdapter.notifyDataSetChanged();
                if (video_info.size() < data.getRow().getTotal()) {
                    isAllData = false;
                } else {
                    isAllData = true;
                }
            } else {
                if (page > 1) {
                    page--;
                }
            }
        }


        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            if (page > 1) {
                page--;
            }
        }
    };

    /**
     * Also handles a missing row or data by stepping page back, in addition to the code checks.
     */
    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<VideoRoomsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<VideoRoomsResponse> data) {
            if (data.getCode() == 1) {
                if (data.getResult().getCode().equals("1")) {
                    if (data.getRow() != null && data.getRow().getData() != null) {
                        video_info.addAll(data.getRow().getData());
                        pagerAdapter.notifyDataSetChanged();
                        if (video_info.size() < data.getRow().getTotal()) {
                            isAllData = false;
                        } else {
                            isAllData = true;
                        }
                    } else {
                        if (page > 1) {
                            page--;
                        }
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                }
            } else {
                if (page > 1) {
                    page--;
                }
            }

        }


        @Override
        public void onError(int code, Throwable throwable) {
            // Network errors step page back as well, so a failed page is requested again on the
            // next trigger.
            super.onError(code, throwable);
            if (page > 1) {
                page--;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
    }




    @OnClick(R.id.back_bt)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the result to PermissionGen, which is what calls the @PermissionSuccess method
        // doSomething.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
