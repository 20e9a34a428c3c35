/*
 * Shows a two-column grid of live rooms for one column id, loaded page by page through a
 * pull-to-refresh layout, and turns taps on rows into entering a room or acting on a scheduled
 * live. Pull-down and pull-up both call getLiveRooms, whose liveRoomsListener replaces or extends
 * mList and rebuilds the adapter list through changeData, so adapter positions match mList
 * indices. A row tap leads to the login screen, a password dialog, or straight to getLiveInfo,
 * whose listener opens the viewer screen. Going live from a schedule chains three steps: liveNow
 * fetches the schedule, openRoom asks for a push address, and goLiveActivity starts the anchor
 * screen. While the fragment is resumed, a timer redraws the grid every second, and each resume
 * triggers a refresh.
 */
package com.app.ailebo.home.index.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.AnchorLiveActivity;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.live.NewLiveRoomActivity;
import com.app.ailebo.activity.live.SeeLiveActivity;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
import com.app.ailebo.home.index.view.dialog.PreLiveOperateDialog;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.view.drag.DragView;
import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CancelPreLivePostApi;
import com.dortania.netdata.postapi.CancelSubscribePreLivePostApi;
import com.dortania.netdata.postapi.GetAdsPostApi;
import com.dortania.netdata.postapi.GetLiveUrlPostApi;
import com.dortania.netdata.postapi.GetPreLiveApi;
import com.dortania.netdata.postapi.LiveRoomInfoPostApi;
import com.dortania.netdata.postapi.LiveRoomsPostApi;
import com.dortania.netdata.postapi.SubscribePreLivePostApi;
import com.dortania.netdata.responsedata.AdsResourcesResponse;
import com.dortania.netdata.responsedata.GetPreLiveResponseData;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.LiveRoomsResponse;
import com.dortania.netdata.responsedata.LiveUrlResponseData;
import com.dortania.netdata.responsedata.model.LiveRoomsModel;
import com.dortania.netdata.responsedata.model.VideoLstModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mPage and mList are shared between the refresh and load-more callbacks and liveRoomsListener,
 * which reads mPage to decide whether a response replaces the list or appends to it. Each request
 * is posted through HttpManager with a listener that updates the views when it returns.
 */
public class LiveMainFragment extends BaseVideoFragment {

    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;

    /**
     * Floating ad image. The ad listener shows or hides it, and checks it against null because it
     * is cleared once the views are unbound.
     */
    @BindView(R.id.iv_drag)
    DragView iv_drag;

    /**
     * Keyed by custom_id and holds the first ad row received for that column.
     */
    private Map<String, AdsResourcesResponse> asdMap;
    private ViewGroup.LayoutParams dragViewParam;

    private Unbinder unbinder;

    private VideoListAdapter mVideoListAdapter = null;
    /**
     * 1-based page number, sent as a string. Refresh resets it to 1, load more raises it before
     * the request, and a failed later page lowers it again, so a failed page 3 leaves it at 2.
     */
    private int mPage = 1;

    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;

    /**
     * Raw rows in server order. It is null until page 1 succeeds and is set back to null when page
     * 1 returns a non-"1" inner code. The adapter list is built from it in the same order, which
     * is why tap positions index straight into it.
     */
    private List<LiveRoomsModel> mList;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private EditTextDialog mPwdDialog;

    /**
     * A new timer is created on every resume and cancelled on every pause, so only the latest one
     * ticks while the fragment is resumed.
     */
    Timer timer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself; binding
        // right after fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.fragment_video_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLazyLoaded(false);//设置不是懒加载
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the bound fields used in initView are
        // non-null here.
        initView();
    }

    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // Keeps the footer under the last item when no more data remains. Load more starts
        // enabled, and liveRoomsListener later switches it on or off by comparing the row count
        // with the server total.
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setEnableLoadMore(true);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 so that liveRoomsListener replaces mList instead of
                // appending to it.
                mPage = 1;
                getLiveRooms();
            }
        });
        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is incremented before the request; liveRoomsListener.onError undoes
                // this on failure. Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage = mPage + 1;
                }
                getLiveRooms();
            }
        });
        mVideoListAdapter = new VideoListAdapter(getActivity());
        mVideoListAdapter.setType(1);
        // Keeps up to 8 off-screen item views, so scrolling back over them needs no rebind.
        rcy_video.setItemViewCacheSize(8);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcy_video.setLayoutManager(manager);
        // Spacing of 20 between the 2 spans. The span count passed here must match the 2 given to
        // the GridLayoutManager, or the gaps fall in the wrong places.
        rcy_video.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        rcy_video.setAdapter(mVideoListAdapter);
        mVideoListAdapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows flagged pre are ignored here, because their actions arrive through the
                // reserve listener. Any exception from this lookup is swallowed and the tap
                // carries on to the checks below.
                try {
                    if (mList.get(position).isPreFlag()) {
                        return;
                    }
                } catch (Exception e) {

                }

                // A user who is neither logged in nor a visitor is sent to the code login screen
                // instead of entering a room.
                if (!SaveCache.isIsLogin() && !SaveCache.getIsVisitor()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginWithCodeActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // An is_sign of "1" asks for the room password first. Any other value enters
                    // at once with an empty password.
                    if (mList.get(position).getIs_sign().equals("1")) {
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
                                        // The text typed into the dialog is sent as the room
                                        // password, for the row at the tapped position.
                                        getLiveInfo(mList.get(position).getLive_id(), content);
                                    }
                                }).build(getContext());
                        mPwdDialog.show();
                    } else {
                        getLiveInfo(mList.get(position).getLive_id(), "");
                    }
                }
            }
        });
        mVideoListAdapter.setOnReserveOperateListener(new VideoListAdapter.OnReserveOperateListener() {
            @Override
            public void onOperateClick(VideoLstModel model, View view) {

                // Shows the edit, cancel or go-live choice for a scheduled row, anchored to the
                // tapped view.
                onPreLiveOperateClick(model, view);
            }

            @Override
            public void onSubscribeClick(VideoLstModel model, int position) {
                // Subscribes to the scheduled row or removes the subscription, depending on its
                // current flag.
                operateSubscribe(model, position);
            }
        });
    }

    /**
     * Maps custom_id to a category string. An id not listed in the switch leaves the category
     * empty. The result is sent with command watchlivelist and type pop, and the response goes to
     * getAdsDataListener.
     */
    private void getAdsData() {
                String category = "";
        switch (custom_id) {
            case "-1":
                //推荐
                category = "tuijian";
                break;
            case "-2":
                //同城
                category = "tongcheng";
                break;
            case "2":
                //兴趣
                category = "xingqu";
                break;
            case "3":
                //大自然
                category = "daziran";
                break;
            case "4":
                //风景
                category = "fengjing";
                break;
            case "5":
                //健康
                category = "jiankang";
                break;
            case "6":
                //搞笑
                category = "gaoxiao";
                break;
            case "7":
                //美食
                category = "meishi";
                break;
            case "8":
                //名人名言
                category = "mingyan";
                break;
            case "9":
                //萌宠
                category = "mengchong";
                break;
            case "10":
                //日志
                category = "rizhi";
                break;
        }
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        GetAdsPostApi postEntity = new GetAdsPostApi(getAdsDataListener, (RxAppCompatActivity) getActivity());
        GetAdsPostApi.Params params = new GetAdsPostApi.Params.Builder()
                .command("watchlivelist")
                .category(category)
                .type("pop")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Shows an ad only when both the outer code is 1 and the inner code is "1". The first returned
     * row supplies the image, the cached entry and the click target.
     */
    HttpOnNextListener getAdsDataListener = new HttpOnNextListener<BaseResultEntity<List<AdsResourcesResponse>>>() {
        @Override
        public void onNext(BaseResultEntity<List<AdsResourcesResponse>> resultEntity) {
            // The response can arrive after the views were unbound, so returning here avoids
            // touching a cleared view.
            if (iv_drag == null) {
                return;
            }
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow() != null && resultEntity.getRow().size() > 0) {
                        Glide.with(getActivity())
                                .load(resultEntity.getRow().get(0).getPic01Img())
                                .placeholder(R.drawable.img_load_bg)
                                .into(iv_drag);
                        // Stores the shown ad under the current column id, so each column keeps
                        // its own entry.
                        asdMap.put(custom_id, resultEntity.getRow().get(0));
                        iv_drag.setVisibility(View.VISIBLE);
                        iv_drag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null or empty href makes the tap do nothing. Otherwise the
                                // token is appended after "&", so an href "a?x=1" opens as
                                // "a?x=1&token=T" in H5CoinActivity.
                                if (resultEntity.getRow().get(0).getHref() != null && !resultEntity.getRow().get(0).getHref().equals("")) {
                                    Intent h5Intent = new Intent();
                                    String url = resultEntity.getRow().get(0).getHref() + "&token=" + SaveCache.getToken();
                                    h5Intent.putExtra("url", url);
                                    h5Intent.setClass(getContext(), H5CoinActivity.class);
                                    startActivity(h5Intent);
                                }
                            }
                        });
                    } else {
                        // An empty or missing row list hides the ad. Non-success codes leave the
                        // ad as it was.
                        iv_drag.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onError(int eventCode, Throwable throwable) {
            super.onError(eventCode, throwable);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Ticks every 1000 ms after a first delay of 1000 ms. Timer tasks run on the timer's own
        // thread, so the adapter is notified through runOnUiThread, and getActivity is checked
        // because the fragment may have detached.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (mVideoListAdapter != null) {
                            // Rebinds every visible row once per second.
                            mVideoListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, 1000, 1000);
        // Each resume reloads from page 1, so returning from another screen shows fresh data.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            // A cancelled Timer cannot be restarted, which is why onResume builds a new one.
            timer.cancel();
        }
    }

    private void onPreLiveOperateClick(VideoLstModel model, View view) {
        // Each choice dismisses the dialog before it starts its request, so at most one action
        // follows a single dialog.
        PreLiveOperateDialog dialog = new PreLiveOperateDialog(getActivity());
        dialog.setOnClickListener(new PreLiveOperateDialog.OnClickListener() {
            @Override
            public void onEditClick(AlertDialog dialog) {
                dialog.dismiss();
                editReserve(model);
            }

            @Override
            public void onCancelClick(AlertDialog dialog) {
                dialog.dismiss();
                cancelReserve(model);
            }

            @Override
            public void onLiveNowClick(AlertDialog dialog) {
                dialog.dismiss();
                liveNow(model);
            }
        });
        dialog.show();
    }

    /**
     * The current isSubscribeFlag chooses between the cancel-subscription and subscribe requests.
     * Each branch builds its own request with its own listener, and the shared settings are then
     * applied through the BaseApi reference. On success the whole list is refreshed from page 1
     * rather than patching the row.
     */
    private void operateSubscribe(VideoLstModel model, int position) {
        BaseApi api;
        if (model.isSubscribeFlag()) {
            showLoading("正在取消...");
            CancelSubscribePreLivePostApi postEntity = new CancelSubscribePreLivePostApi(new HttpOnNextListener<BaseResultEntity>() {
                @Override
                public void onNext(BaseResultEntity res) {
                    hideLoading();
                    // An outer code of 1 counts as success. Any other code shows the inner result
                    // message as a toast.
                    if (res.getCode() == 1) {
                        refresh();
                    } else {
                        hideLoading();
                        Logger.e("取消预约直播失败:" + res.getResult().getMessage());
                        ToastUtil.showToast(getContext(), res.getResult().getMessage());
                    }
                }

                @Override
                public void onError(int eventCode, Throwable throwable) {
                    super.onError(eventCode, throwable);
                    hideLoading();
                    Logger.e("取消预约直播失败:" + throwable.getMessage());
                    ToastUtil.showToast(getContext(), throwable.getMessage());
                }
            }, (RxAppCompatActivity) getActivity());
            CancelSubscribePreLivePostApi.Params.Builder params = new CancelSubscribePreLivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(model.getPreLiveId());
            postEntity.setBuild(params.build());
            api = postEntity;
        } else {
            showLoading("正在订阅...");
            SubscribePreLivePostApi postEntity = new SubscribePreLivePostApi(new HttpOnNextListener<BaseResultEntity>() {
                @Override
                public void onNext(BaseResultEntity res) {
                    hideLoading();
                    if (res.getCode() == 1) {
                        refresh();
                    } else {
                        hideLoading();
                        Logger.e("取消预约直播失败:" + res.getResult().getMessage());
                        ToastUtil.showToast(getContext(), res.getResult().getMessage());
                    }
                }

                @Override
                public void onError(int eventCode, Throwable throwable) {
                    super.onError(eventCode, throwable);
                    hideLoading();
                    Logger.e("取消预约直播失败:" + throwable.getMessage());
                    ToastUtil.showToast(getContext(), throwable.getMessage());
                }
            }, (RxAppCompatActivity) getActivity());
            SubscribePreLivePostApi.Params.Builder params = new SubscribePreLivePostApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(model.getPreLiveId());
            postEntity.setBuild(params.build());
            api = postEntity;
        }
        // These settings are shared by both branches, so they are set once on whichever request
        // was built.
        api.setShowProgress(false);
        api.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(api);
    }

    /**
     * Asks for confirmation first. The left button does nothing and the right one calls
     * deletePreLive. A null model shows no dialog.
     */
    private void cancelReserve(VideoLstModel model) {
        if (model != null) {
            BaseDialog baseDialog = new BaseDialog.Builder().setTitle("是否取消预约？")
                    .setCallBack(new BaseDialog.OnClickCallBack() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            deletePreLive(model);
                        }
                    }).build(getContext());
            baseDialog.show();
        }
    }

    /**
     * Deletes the scheduled live on the server, then updates the list in place without reloading.
     */
    private void deletePreLive(VideoLstModel model) {
        CancelPreLivePostApi postEntity = new CancelPreLivePostApi(new HttpOnNextListener<BaseResultEntity>() {
            @Override
            public void onNext(BaseResultEntity res) {
                hideLoading();
                if (res.getCode() == 1) {
                    // On success the row is removed from both the adapter's list and mList at
                    // the same index, so adapter positions keep matching mList.
                    int index = mVideoListAdapter.getList().indexOf(model);
                    if (index >= 0) {
                        mList.remove(index);
                        mVideoListAdapter.getList().remove(index);
                    }
                    mVideoListAdapter.notifyDataSetChanged();
                } else {
                    hideLoading();
                    Logger.e("取消预约直播失败:" + res.getResult().getMessage());
                    ToastUtil.showToast(getContext(), res.getResult().getMessage());
                }
            }

            @Override
            public void onError(int eventCode, Throwable throwable) {
                super.onError(eventCode, throwable);
                hideLoading();
                Logger.e("取消预约直播失败:" + throwable.getMessage());
                ToastUtil.showToast(getContext(), throwable.getMessage());
            }
        }, (RxAppCompatActivity) getActivity());
        CancelPreLivePostApi.Params.Builder params = new CancelPreLivePostApi.Params.Builder();
        params.token(SaveCache.getToken()).preliveId(model.getPreLiveId());
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Fetches the schedule and, when the inner code is "1", opens NewLiveRoomActivity in edit mode
     * with the fetched row as the editData extra.
     */
    private void editReserve(VideoLstModel model) {
        if (model != null) {
            GetPreLiveApi getPreLiveApi = new GetPreLiveApi(new HttpOnNextListener<BaseResultEntity<GetPreLiveResponseData>>() {
                @Override
                public void onNext(BaseResultEntity<GetPreLiveResponseData> res) {
                    hideLoading();
                    if (res.getRow() == null) ToastUtil.showToast(getContext(), "暂时不能编辑");
                    if (res.getResult().getCode().equals("1")) {
                        // The fragment may have detached while the request ran; without this check
                        // setClass would get a null context.
                        if (getActivity() == null) return;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewLiveRoomActivity.class);
                        intent.putExtra("isEditPreLive", true);
                        intent.putExtra("editData", res.getRow());
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(int eventCode, Throwable throwable) {
                    super.onError(eventCode, throwable);
                    hideLoading();
                    Logger.e("创建直播间失败:" + throwable.getMessage());
                    ToastUtil.showToast(getContext(), throwable.getMessage());
                }
            }, (RxAppCompatActivity) getActivity());
            GetPreLiveApi.Params.Builder params = new GetPreLiveApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(model.getPreLiveId());
            getPreLiveApi.setBuild(params.build());
            // Unlike the other requests here, this one lets the request layer show its own
            // progress indicator.
            getPreLiveApi.setShowProgress(true);
            getPreLiveApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(getPreLiveApi);
        }
    }

    /**
     * First step of starting a scheduled live. The fetched row supplies the title, area, column,
     * location, password and rule that openRoom sends, and the model's preLiveId is carried
     * through to the anchor screen.
     */
    private void liveNow(VideoLstModel model) {

        if (model != null) {
            GetPreLiveApi getPreLiveApi = new GetPreLiveApi(new HttpOnNextListener<BaseResultEntity<GetPreLiveResponseData>>() {
                @Override
                public void onNext(BaseResultEntity<GetPreLiveResponseData> res) {
                    hideLoading();
                    if (res.getResult().getCode().equals("1")) {
                        Log.e("查询预约直播", res.getRow().toString());
                        openRoom(res.getRow().getCoverUrl(), model.getPreLiveId(), res.getRow());
                    }
                }

                @Override
                public void onError(int eventCode, Throwable throwable) {
                    super.onError(eventCode, throwable);
                    hideLoading();
                    Logger.e("创建直播间失败:" + throwable.getMessage());
                    ToastUtil.showToast(getContext(), throwable.getMessage());
                }
            }, (RxAppCompatActivity) getActivity());
            GetPreLiveApi.Params.Builder params = new GetPreLiveApi.Params.Builder();
            params.token(SaveCache.getToken()).preliveId(model.getPreLiveId());
            getPreLiveApi.setBuild(params.build());
            getPreLiveApi.setShowProgress(true);
            getPreLiveApi.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(getPreLiveApi);
        }
    }

    /**
     * Sends createliveroom with the scheduled row's fields. On inner code "1" it hands the
     * returned push address, chat room id, key and cert to goLiveActivity; any other code or an
     * error shows a toast.
     */
    private void openRoom(String coverUrl, String preLiveId, GetPreLiveResponseData row) {
        showLoading("正在开启直播");
        GetLiveUrlPostApi postEntity = new GetLiveUrlPostApi(new HttpOnNextListener<BaseResultEntity<LiveUrlResponseData>>() {
            @Override
            public void onNext(BaseResultEntity<LiveUrlResponseData> liveUrlResponse) {
                hideLoading();
                if (liveUrlResponse.getResult().getCode().equals("1")) {
                    Logger.e("推流地址:" + liveUrlResponse.getRow().getLive_url());
                    goLiveActivity(liveUrlResponse.getRow().getLive_url(), liveUrlResponse.getRow().getHx_chatroom_id(), liveUrlResponse.getRow().getLive_key(), liveUrlResponse.getRow().getUpdate_cert(), preLiveId);
                } else {
                    Logger.e("创建直播间失败:" + liveUrlResponse.getResult().getMessage());
                    ToastUtil.showToast(getContext(), liveUrlResponse.getResult().getMessage());
                }
            }

            @Override
            public void onError(int eventCode, Throwable throwable) {
                super.onError(eventCode, throwable);
                hideLoading();
                Logger.e("创建直播间失败:" + throwable.getMessage());
                ToastUtil.showToast(getContext(), throwable.getMessage());
            }
        }, (RxAppCompatActivity) getActivity());
        GetLiveUrlPostApi.Params.Builder params = new GetLiveUrlPostApi.Params.Builder();
        params.command("createliveroom").token(SaveCache.getToken()).title_name(row.getTitle()).areacode(row.getAreacode()).column_id(row.getColumnId()).preliveId(preLiveId).coverUrl(coverUrl).locationCode(row.getLocationCode()).locationLabel(row.getLocationLabel());
        // TextUtils.isEmpty treats null and "" alike, so a schedule with no password sends "", and
        // the rule below follows the same pattern.
        if (!TextUtils.isEmpty(row.getPassword())) {
            params.room_password(row.getPassword());
        } else {
            params.room_password("");
        }

        if (!TextUtils.isEmpty(row.getRule())) {
            params.rule(row.getRule());
        } else {
            params.rule("");
        }

        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        // Posted to the same base as getLiveRooms and getLiveInfo, not the base used by the
        // schedule requests.
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Starts AnchorLiveActivity with the push address, room fields, preliveId and
     * SaveCache.geths() as extras under these keys.
     */
    private void goLiveActivity(String url, String roomId, String roomKey, String update_cert, String preliveId) {
        Intent intent = new Intent();
        intent.setClass(getContext(), AnchorLiveActivity.class);
        intent.putExtra("live_url", url);
        intent.putExtra("room_id", roomId);
        intent.putExtra("live_key", roomKey);
        intent.putExtra("update_cert", update_cert);
        intent.putExtra("preliveId", preliveId);
        intent.putExtra("hs", SaveCache.geths());
        startActivity(intent);
    }

    /**
     * autoRefresh fires the refresh listener, which resets mPage and loads page 1. The null check
     * covers calls made before the views are bound or after they are unbound.
     */
    @Override
    public void onLazyLoad() {
        Logger.d("加载" + name);
        if (videoRefreshLayout != null) {
            videoRefreshLayout.autoRefresh();
        }
    }

    /**
     * Same path as the lazy load; it is called on every resume and after a subscription changes.
     */
    @Override
    public void refresh() {
        if (videoRefreshLayout != null) {
            videoRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("销毁" + name);
        // Unbinding sets the bound view fields to null, which is why the listeners check
        // videoRefreshLayout and iv_drag before using them.
        unbinder.unbind();
    }

    /**
     * Success needs two levels: an outer code of 1 and an inner code of "1". An inner failure
     * shows the inner message, an outer failure shows the outer message, and a network error shows
     * a fixed text.
     */
    HttpOnNextListener liveRoomInfoListener = new HttpOnNextListener<BaseResultEntity<LiveRoomInfoData>>() {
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
        public void onError(int eventCode, Throwable throwable) {
            super.onError(eventCode, throwable);
            hideLoading();
            ToastUtil.showToast(getContext(), "进入直播间失败");
        }
    };

    /**
     * mPage at the time the response arrives decides whether it ends a refresh and replaces mList,
     * or ends a load more and appends to it.
     */
    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<LiveRoomsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LiveRoomsResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (mPage == 1) {
                        if (videoRefreshLayout != null) {
                            videoRefreshLayout.finishRefresh(true);
                        }
                        // Page 1 replaces mList with the server's list object.
                        mList = resultEntity.getRow().getData();
                    } else {
                        List<LiveRoomsModel> list = resultEntity.getRow().getData();
                        // Reached only when mPage is above 1, which onLoadMore sets only while
                        // mList is non-null.
                        mList.addAll(list);
                        if (videoRefreshLayout != null) {
                            videoRefreshLayout.finishLoadMore(true);
                        }
                    }
                    if (videoRefreshLayout != null) {
                        // Load more is turned off once the loaded rows reach the server total.
                        // With a total of 45, loading the 45th row disables it.
                        if (mList.size() >= resultEntity.getRow().getTotal()) {
                            videoRefreshLayout.setEnableLoadMore(false);
                        } else {
                            videoRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                    // The adapter gets a newly converted list each time, so its indices keep
                    // matching mList.
                    mVideoListAdapter.setList(changeData());
                } else {
                    // An inner failure on page 1 clears both lists; on a later page the loaded
                    // rows stay. Load more is turned off in both cases, and mPage is not lowered
                    // here.
                    if (mPage == 1) {
                        if (videoRefreshLayout != null) {
                            videoRefreshLayout.finishRefresh(false);
                        }
                        mList = null;
                        mVideoListAdapter.setList(null);
                    } else if (videoRefreshLayout != null) {
                        videoRefreshLayout.finishLoadMore(false);
                    }
                    if (videoRefreshLayout != null) {
                        videoRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } else {
                // An outer failure on page 1 only ends the refresh. On a later page mPage is
                // lowered, so the next pull asks for the same page again: a failed page 3 leaves
                // mPage at 2 and the retry requests page 3.
                if (mPage == 1) {
                    if (videoRefreshLayout != null) {
                        videoRefreshLayout.finishRefresh(false);
                    }
                } else {
                    if (videoRefreshLayout != null) {
                        videoRefreshLayout.finishLoadMore(false);
                    }
                    mPage--;
                }
            }
        }

        @Override
        public void onError(int eventCode, Throwable throwable) {
            super.onError(eventCode, throwable);
            if (mPage == 1) {
                if (videoRefreshLayout != null) {
                    videoRefreshLayout.finishRefresh(false);
                }
            } else {
                if (videoRefreshLayout != null) {
                    videoRefreshLayout.finishLoadMore(false);
                }
            }
            // The guard keeps mPage at 1 or above when page 1 itself fails.
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    /**
     * 获取直播间信息
     *
     * @param liveId
     * @param pwd
     */
    public void getLiveInfo(String liveId, String pwd) {
        // The loading text stays up until liveRoomInfoListener hides it.
        showLoading("正在进入直播间");
        // The context must be an RxAppCompatActivity for this cast to succeed.
        LiveRoomInfoPostApi postEntity = new LiveRoomInfoPostApi(liveRoomInfoListener, (RxAppCompatActivity) getContext());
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
     * 获取直播间列表数据
     */
    public void getLiveRooms() {
        try {
            LiveRoomsPostApi postEntity = new LiveRoomsPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
            LiveRoomsPostApi.Params params;
            // Custom ids "-1" and "-2" send fixed column ids; any other id is sent as the column
            // id itself. All three requests use the same command, token, page and area code.
            if (custom_id.equals("-1")) {
                params = new LiveRoomsPostApi.Params.Builder()
                        .command("livelist")
                        .token(SaveCache.getToken())
                        .page(mPage + "")
                        .areacode(SaveCache.getAreacode())
                        .column_id("V1")
                        .build();
            } else if (custom_id.equals("-2")) {
                params = new LiveRoomsPostApi.Params.Builder()
                        .command("livelist")
                        .token(SaveCache.getToken())
                        .page(mPage + "")
                        .areacode(SaveCache.getAreacode())
                        .column_id("V2")
                        .build();
            } else {
                params = new LiveRoomsPostApi.Params.Builder()
                        .command("livelist")
                        .token(SaveCache.getToken())
                        .page(mPage + "")
                        .areacode(SaveCache.getAreacode())
                        .column_id(custom_id)
                        .build();
            }

            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showShortToast(getContext(), "网络异常");
        }
    }


    /**
     * Converts each LiveRoomsModel into the adapter's VideoLstModel in the same order, so index i
     * of the result matches mList. A null mList gives an empty list. Fields are renamed on the
     * way: live_id becomes video_id, rtmp_url becomes video_url, praise_num becomes hot_num and
     * title_name becomes title.
     */
    private List<VideoLstModel> changeData(){
        List<VideoLstModel> rooms = new ArrayList<>();
        if(mList != null){
            for (int i = 0 ; i<mList.size(); i++){
                VideoLstModel model = new VideoLstModel();
                model.setCover_url(mList.get(i).getCover_url());
                model.setUser_id(mList.get(i).getUser_id());
                model.setNickname(mList.get(i).getNickname());
                model.setTitle(mList.get(i).getTitle_name());
                model.setVideo_id(mList.get(i).getLive_id());
                model.setVideo_url(mList.get(i).getRtmp_url());
                model.setIs_sign(mList.get(i).getIs_sign());
                model.setHot_num(mList.get(i).getPraise_num());
                model.setPreFlag(mList.get(i).isPreFlag());
                model.setPreLiveId(mList.get(i).getPreLiveId());
                model.setStartTime(mList.get(i).getStartTime());
                model.setSubscribeFlag(mList.get(i).isSubscribeFlag());
                model.setAdsFlag(mList.get(i).getAdsFlag());
                rooms.add(model);
            }
        }
        return rooms;
    }
}
