/*
 * Shows videos in a two-column grid with pull-to-refresh and load-more, fetching one page at a
 * time through VideoRoomsPostApi. The two gestures share mPage: refresh resets it to 1 and
 * load-more increments it, both before getLiveRooms runs. liveRoomsListener reads mPage to decide
 * whether to replace or append to mList, and steps it back when a later page fails. Each
 * successful response rebuilds the adapter's list from mList through changeData. Tapping an item
 * opens VideoPlayerActivity with the loaded rooms and the paging state, and an EventBus
 * subscription keeps the follow flag in mList up to date while the view exists.
 */
package com.app.ailebo.home.hot.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.activity.video.event.ChangeVideoGuanZhuBean;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ButtonUtils;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.VideoRoomsPostApi;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.VideoLstModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页视频列表页面
 */
public class HotFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;                                           //视频列表
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;
    private VideoListAdapter mVideoListAdapter = null;                //视频列表adapter
    /**
     * One-based page of the next or latest request; a failed load-more moves it back so the same
     * page is asked for again.
     */
    private int mPage = 1;                                            //请求页码

    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;

    /**
     * All rooms loaded so far, in server order, across pages; null until the first successful
     * response.
     */
    private List<VideoRoomsModel> mList;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_login)
    TextView tv_login;
    /**
     * Total item count reported by the latest successful response, passed on to the player screen.
     */
    private int allSize;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLazyLoaded(false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        // Registered after initView and unregistered in onDestroyView, so follow events are
        // handled only while the view is bound.
        EventBus.getDefault().register(this);
    }


    @Override
    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Checked on every resume so the login link reflects a login made on another screen,
            // such as LoginWithCodeActivity; if the check throws, the visibility is left as it
            // was.
            if (!SaveCache.isIsLogin()) {
                tv_login.setVisibility(View.VISIBLE);
            } else {
                tv_login.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }


    private void initView() {
        tv_title.setText(R.string.home_hot);
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 tells onNext to replace mList instead of appending to it.
                mPage = 1;
                getLiveRooms();
            }
        });
        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so onNext treats the reply as an append; on
                // failure both callbacks undo it.
                mPage++;
                getLiveRooms();
            }
        });
        mVideoListAdapter = new VideoListAdapter(getActivity());
        mVideoListAdapter.setType(3);

        rcy_video.setItemViewCacheSize(8);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcy_video.setLayoutManager(manager);
        // Two columns match the span count of the GridLayoutManager above, with 20 px spacing that
        // also applies at the outer edges.
        rcy_video.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        rcy_video.setAdapter(mVideoListAdapter);
        mVideoListAdapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a tap that comes too soon after the previous one, so the player is not
                // opened twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoPlayerActivity.class);
                    // position indexes mList directly, because changeData builds the adapter list
                    // from mList one-to-one and in the same order.
                    intent.putExtra("video_info", (Serializable) mList);
                    // 1、page
                    intent.putExtra("page", mPage);
                    //2、当前点击位置 position
                    intent.putExtra("position", position);
                    intent.putExtra("type", "2");
                    intent.putExtra("custom_id", "V3");
                    intent.putExtra("all_size", allSize);
                    intent.putExtra("is_show_renwu", true);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.tv_login})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_login:
                intent.setClass(getActivity(), LoginWithCodeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLazyLoad() {
        if (videoRefreshLayout != null) {
            // autoRefresh fires the refresh listener, which loads page 1; the null check covers
            // calls made before binding or after unbind.
            videoRefreshLayout.autoRefresh();
        }
    }

    /**
     * Requests the page held in mPage with the cached token and area code; the reply arrives at
     * liveRoomsListener. The cast requires the host activity to be an RxAppCompatActivity.
     */
    public void getLiveRooms() {

        VideoRoomsPostApi postEntity = new VideoRoomsPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
        VideoRoomsPostApi.Params params = new VideoRoomsPostApi.Params.Builder()
                .command("broadcastlist")
                .token(SaveCache.getToken())
                .page(mPage + "")
                .areacode(SaveCache.getAreacode())
                .column_id("V3")
                .build();
        postEntity.setBuild(params);
        // The refresh header already shows progress, so the request shows no progress dialog of
        // its own.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://video.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);

    }


    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<VideoRoomsResponse>>() {

        @Override
        public void onNext(BaseResultEntity<VideoRoomsResponse> baseResultEntity) {
            // videoRefreshLayout is null after unbind, so a reply that arrives after the view is
            // destroyed is dropped.
            if (videoRefreshLayout == null) {
                return;
            }
            // Data is used only when the outer code is 1, the inner result code is "1" and the row
            // is present.
            if (baseResultEntity.getCode() == 1) {
                //获取服务器返回的数据逻辑
                if (baseResultEntity.getResult().getCode().equals("1") && baseResultEntity.getRow() != null) {
                    allSize = baseResultEntity.getRow().getTotal();
                    // On page 1 the server's list replaces mList. On page 3, for example, the new
                    // items are appended to the items from pages 1 and 2.
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(true);
                        mList = baseResultEntity.getRow().getData();
                    } else {
                        // This local list shadows the field; HotFragment.this.mList is the
                        // accumulated field.
                        List<VideoRoomsModel> mList = baseResultEntity.getRow().getData();
                        // The field can still be null here if no page-1 request had succeeded
                        // before this load-more.
                        if (HotFragment.this.mList == null) {
                            HotFragment.this.mList = new ArrayList<>();
                        }
                        HotFragment.this.mList.addAll(mList);
                        videoRefreshLayout.finishLoadMore(true);
                    }

                    // Load-more stays on until the count reaches the total. With a total
                    // of 25, it turns off once 25 items are held.
                    if (HotFragment.this.mList.size() >= baseResultEntity.getRow().getTotal()) {
                        videoRefreshLayout.setEnableLoadMore(false);
                    } else {
                        videoRefreshLayout.setEnableLoadMore(true);
                    }
                    // The adapter always receives the full converted list, not just the new page.
                    mVideoListAdapter.setList(changeData());
                } else {

                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(false);

                    } else {
                        videoRefreshLayout.finishLoadMore(false);

                    }
                    // After a failure, load-more stays off until a later successful response turns
                    // it back on.
                    videoRefreshLayout.setEnableLoadMore(false);
                    if (mPage > 1) {
                        // If page 3 fails, mPage goes back to 2, so the next load-more asks for
                        // page 3 again.
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), baseResultEntity.getResult().getMessage());
                }
            }


        }

        @Override
        public void onError(int code, Throwable throwable) {
            super.onError(code, throwable);
            if (videoRefreshLayout == null) {
                return;
            }
            // As in onNext, mPage tells whether the refresh or the load-more animation must be
            // ended.
            if (mPage == 1) {
                videoRefreshLayout.finishRefresh(false);
            } else {
                videoRefreshLayout.finishLoadMore(false);
            }
            if (mPage > 1) {
                mPage--;
            }
        }


    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVideoGuanZhuData(ChangeVideoGuanZhuBean message) {

        Logger.e("更新热点列表页面关注状态数据");
        // Every room posted by the followed user gets fans_flag "1"; the change goes into mList,
        // which is what the player receives on the next item click.
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getUser_id().equals(message.getUserId())) {
                    mList.get(i).setFans_flag("1");
                }
            }
        }
    }

    /**
     * Converts each VideoRoomsModel into the VideoLstModel the adapter expects, in the same order,
     * so positions match mList. praise_num becomes hot_num, and is_sign is always set to "-1".
     * Returns an empty list when mList is null.
     */
    private List<VideoLstModel> changeData() {
        List<VideoLstModel> rooms = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                VideoLstModel model = new VideoLstModel();
                model.setCover_url(mList.get(i).getCover_url());
                model.setUser_id(mList.get(i).getUser_id());
                model.setNickname(mList.get(i).getUser_nickname());
                model.setTitle(mList.get(i).getTitle_name());
                model.setVideo_id(mList.get(i).getVideo_id());
                model.setVideo_url(mList.get(i).getVideo_url());
                model.setIs_sign("-1");
                model.setHot_num(mList.get(i).getPraise_num());
                model.setAdsFlag(mList.get(i).getAdsFlag());
                rooms.add(model);
            }
        }

        return rooms;
    }
}
