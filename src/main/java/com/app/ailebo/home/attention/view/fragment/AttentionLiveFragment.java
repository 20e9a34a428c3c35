package com.app.ailebo.home.attention.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.SeeLiveActivity;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.home.attention.view.adapter.AttentionLiveAdapter;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GuanZhuLiveListPostApi;
import com.dortania.netdata.postapi.GuanZhuUnLiveListPostApi;
import com.dortania.netdata.postapi.LiveRoomInfoPostApi;
import com.dortania.netdata.responsedata.GuanZhuLiveResponse;
import com.dortania.netdata.responsedata.GuanZhuUnLiveResponse;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.model.GuanZhuUnLiveModel;
import com.dortania.netdata.responsedata.model.LiveRoomsModel;
import com.dortania.netdata.responsedata.model.VideoLstModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's followed anchors in two lists inside a pull-to-refresh layout: a two-column
 * grid of rooms that are live, and a single-column list of users who are not. Lazy load, refresh
 * and pull-to-refresh each fire the same two independent requests, but only when logged in. Each
 * list callback ends the refresh spinner and, on success, stores its list and hands it to its
 * adapter. Tapping a live room while logged out opens the login screen. Otherwise, a room whose
 * is_sign is "1" asks for a password first, then room info is requested, and a success result
 * opens SeeLiveActivity with the returned row. Tapping a not-live user opens HomePageActivity with
 * that user_id.
 */
public class AttentionLiveFragment extends BaseVideoFragment {

    @BindView(R.id.rcy_no_live)
    RecyclerView rcy_no_live;

    @BindView(R.id.live_refresh_head)
    MaterialHeader liveRefreshHead;

    @BindView(R.id.live_refreshLayout)
    SmartRefreshLayout liveRefreshLayout;

    private Unbinder unbinder;

    private AttentionLiveAdapter adapter_no_live;

    @BindView(R.id.rcy_in_live)
    RecyclerView rcy_in_live;

    private VideoListAdapter adapter_in_live;

    @BindView(R.id.tv_in_live)
    TextView tvInLive;

    @BindView(R.id.tv_no_live)
    TextView tvNoLive;

    /**
     * Server order is kept; grid positions index this list directly because changeData maps it one
     * to one.
     */
    private List<LiveRoomsModel> mLiveingList;//直播中列表

    /**
     * The same reference is passed to the adapter, so click positions index this list.
     */
    private List<GuanZhuUnLiveModel> mUnLiveingList;//未开播列表

    private EditTextDialog mPwdDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_attention_live, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

        // Load-more is turned off; each list is fetched whole, always requesting page "1".
        liveRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        liveRefreshLayout.setEnableLoadMore(false);
        liveRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // While logged out, the pull is not answered by any request, so no callback calls
                // finishRefresh.
                if (SaveCache.isIsLogin()) {
                    getLiveingData();
                    getUnliveingData();
                }
            }
        });

        // Vertical scrolling is refused and nested scrolling is off, with auto-measure on. The
        // list then lays out at full height and scrolls along with its container instead of by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rcy_no_live.setLayoutManager(layoutManager);
        rcy_no_live.setNestedScrollingEnabled(false);

        // Two spans give the live grid two columns. It also refuses vertical scrolling, like the
        // list above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_in_live.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 15, true);
        rcy_in_live.addItemDecoration(gridSpacingItemDecoration);
    }

    private void initData() {

        adapter_in_live = new VideoListAdapter(getActivity());
        rcy_in_live.setAdapter(adapter_in_live);

        // Keeps up to 8 offscreen item views ready, so scrolling back does not rebind them.
        rcy_in_live.setItemViewCacheSize(8);

        adapter_in_live.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (SaveCache.isIsLogin()){

                    // Reads the same position from mLiveingList because changeData builds the grid
                    // items in the same order. For example, grid item 2 is room 2.
                    if (mLiveingList.get(position).getIs_sign().equals("1")) {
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
                                        // The password typed into the dialog is sent with the
                                        // room's live_id. The list is read again at confirm time
                                        // through the captured position.
                                        getLiveInfo(mLiveingList.get(position).getLive_id(), content);
                                    }

                                }).build(getContext());
                        mPwdDialog.show();

                    } else {
                        // Rooms without the "1" sign flag are entered with an empty password.
                        getLiveInfo(mLiveingList.get(position).getLive_id(), "");
                    }

                }else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginWithCodeActivity.class);
                    getContext().startActivity(intent);
                }



            }
        });

        adapter_no_live = new AttentionLiveAdapter();
        rcy_no_live.setAdapter(adapter_no_live);

        adapter_no_live.setRecyclerItemClickListener(new AttentionLiveAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int Position) {

                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // Opens the user's home page with user_id read from the same list the adapter
                // shows.
                intent.putExtra("user_id", mUnLiveingList.get(Position).getUser_id());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onLazyLoad() {
        // Runs the same request pair as refresh and pull-to-refresh.
        if (SaveCache.isIsLogin()) {
            getLiveingData();
            getUnliveingData();
        }
    }

    @Override
    public void refresh() {
        if (SaveCache.isIsLogin()) {
            getLiveingData();
            getUnliveingData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound only when the fragment itself is destroyed, not when its view is.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //获取房间详情的回调
    HttpOnNextListener liveRoomInfoListener = new HttpOnNextListener<BaseResultEntity<LiveRoomInfoData>>() {
        @Override
        public void onNext(BaseResultEntity<LiveRoomInfoData> resultEntity) {

            hideLoading();

            if (resultEntity.getCode() == 1) {

                if (resultEntity.getResult().getCode().equals("1")) {

                    Intent intent=new Intent();
                    intent.setClass(getActivity(),SeeLiveActivity.class);
                    // The whole returned row travels to SeeLiveActivity under the "data" key.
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
            // Loading is hidden on error too, so the "entering room" overlay never stays up.
            hideLoading();
            ToastUtil.showToast(getContext(), "进入直播间失败");
        }
    };

    //进入直播间
    public void getLiveInfo(String liveId, String pwd) {

        showLoading("正在进入直播间");
        // The host context is cast to RxAppCompatActivity, so this fragment must sit inside one.
        LiveRoomInfoPostApi postEntity = new LiveRoomInfoPostApi(liveRoomInfoListener, (RxAppCompatActivity) getContext());
        LiveRoomInfoPostApi.Params params = new LiveRoomInfoPostApi.Params.Builder()
                .command("show_live")
                .token(SaveCache.getToken())
                .live_id(liveId)
                .password(pwd)
                .build();
        postEntity.setBuild(params);
        // The request's own progress display is turned off; showLoading and hideLoading handle it
        // instead.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    //未开播
    //获取关注的列表
    HttpOnNextListener getUnLiveListListener = new HttpOnNextListener<BaseResultEntity<GuanZhuUnLiveResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GuanZhuUnLiveResponse> resultEntity) {

            hideLoading();
            // After a null check, no bound views are touched; hideLoading has already run before
            // the check.
            if (liveRefreshLayout == null)
                return;
            liveRefreshLayout.finishRefresh(true);

            if (resultEntity.getCode() == 1) {

                // On any non-success result, the previous list and adapter contents are left as
                // they were.
                if (resultEntity.getResult().getCode().equals("1")) {
                    tvNoLive.setText("未开播");
                    mUnLiveingList = resultEntity.getRow().getData();
                    adapter_no_live.setList(mUnLiveingList);
                }

            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            if (liveRefreshLayout != null)
                liveRefreshLayout.finishRefresh(true);
        }
    };

    /**
     * This request shows no loading of its own. Whichever of the two callbacks runs first hides
     * the overlay raised in getLiveingData.
     */
    private void getUnliveingData() {

        GuanZhuUnLiveListPostApi postEntity = new GuanZhuUnLiveListPostApi(getUnLiveListListener, (RxAppCompatActivity) getContext());
        GuanZhuUnLiveListPostApi.Params params = new GuanZhuUnLiveListPostApi.Params.Builder()
                .command("follownolive")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    //直播中
    //获取关注的列表
    HttpOnNextListener getListListener = new HttpOnNextListener<BaseResultEntity<GuanZhuLiveResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GuanZhuLiveResponse> resultEntity) {

            hideLoading();
            if (liveRefreshLayout == null)
                return;
            liveRefreshLayout.finishRefresh(true);

            if (resultEntity.getCode() == 1) {

                if (resultEntity.getResult().getCode().equals("1")) {
                    tvInLive.setText("直播中");
                    mLiveingList = resultEntity.getRow().getData();
                    // Rooms are converted to the VideoLstModel shape that VideoListAdapter takes.
                    adapter_in_live.setList(changeData());
                }

            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            if (liveRefreshLayout != null)
                liveRefreshLayout.finishRefresh(true);
        }
    };

    private void getLiveingData() {

        showLoading();
        GuanZhuLiveListPostApi postEntity = new GuanZhuLiveListPostApi(getListListener, (RxAppCompatActivity) getContext());
        GuanZhuLiveListPostApi.Params params = new GuanZhuLiveListPostApi.Params.Builder()
                .command("followlist")
                .token(SaveCache.getToken())
                .type(type)
                .page("1")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }

    //接口数据转换
    private List<VideoLstModel> changeData() {

        List<VideoLstModel> rooms = new ArrayList<>();
        if (mLiveingList != null) {

            for (int i = 0; i < mLiveingList.size(); i++) {
                VideoLstModel videoLstModel = new VideoLstModel();
                videoLstModel.setCover_url(mLiveingList.get(i).getCover_url());
                videoLstModel.setUser_id(mLiveingList.get(i).getUser_id());
                videoLstModel.setNickname(mLiveingList.get(i).getNickname());
                videoLstModel.setTitle(mLiveingList.get(i).getTitle_name());
                videoLstModel.setVideo_id(mLiveingList.get(i).getLive_id());
                videoLstModel.setVideo_url(mLiveingList.get(i).getRtmp_url());
                videoLstModel.setIs_sign(mLiveingList.get(i).getIs_sign());
                videoLstModel.setHot_num(mLiveingList.get(i).getPraise_num());
                videoLstModel.setAdsFlag(mLiveingList.get(i).getAdsFlag());
                rooms.add(videoLstModel);
            }
        }

        return rooms;
    }
}
