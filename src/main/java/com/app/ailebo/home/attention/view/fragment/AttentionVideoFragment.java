/*
 * Shows the videos of followed users in a two-column grid with pull-to-refresh and load-more
 * paging. A refresh sets the page to 1 and a load-more raises it, and both then post a
 * "followlist" request through HttpManager. The response listener either replaces or extends the
 * raw list, records the server total, and turns load-more on or off. It then rebuilds the
 * adapter's whole list through changeData(). Tapping an item opens VideoPlayerActivity with the
 * raw list, the current page, the tapped position and the total. A refresh starts only when the
 * views are bound and the user is logged in.
 */
package com.app.ailebo.home.attention.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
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
import com.dortania.netdata.postapi.GuanZhuVideoListPostApi;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.VideoLstModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionVideoFragment extends BaseVideoFragment {
    private Unbinder unbinder;
    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;                         //视频列表

    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;          //刷新控件

    /**
     * Raw models from every page loaded so far. Page 1 replaces the list and later pages append to
     * it, so item positions in the adapter match indexes here.
     */
    private List<VideoRoomsModel> mList;
    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;
    private VideoListAdapter mVideoListAdapter = null;
    private EditTextDialog mPwdDialog;
    /**
     * 1-based page of the latest request. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage = 1;
    /**
     * Total item count reported by the server in the last successful response. It is passed to the
     * player.
     */
    private int allSize;                         //总条目



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_main, container, false);
        // Kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        setLazyLoaded(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up here rather than in onCreateView because it needs getActivity() as well as the
        // bound views.
        initView();
    }

    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // Lets the footer follow the list content even when paging has ended. Load-more starts
        // enabled and is switched by each response.
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setEnableLoadMore(true);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response handler replace mList and end the refresh
                // rather than append.
                mPage = 1;
                getLiveRooms();
            }
        });
        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {      //加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this page fails, onError lowers mPage again, so the next load-more asks for
                // the same page. For example, a failure on page 3 leaves mPage at 2, and the retry
                // requests 3.
                mPage ++ ;
                getLiveRooms();
            }
        });

        mVideoListAdapter = new VideoListAdapter(getActivity());
        mVideoListAdapter.setType(2);

        rcy_video.setItemViewCacheSize(8);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcy_video.setLayoutManager(manager);
        // The first argument matches the grid's span count of 2, so change both together if the
        // column count changes.
        rcy_video.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        rcy_video.setAdapter(mVideoListAdapter);
        mVideoListAdapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores rapid repeat taps so that the player is not started twice.
                if (!ButtonUtils.isFastDoubleClick()){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoPlayerActivity.class);
                    // position indexes both the adapter list and mList, because changeData() maps
                    // items one to one in order.
                    intent.putExtra("video_info", (Serializable) mList);
                    intent.putExtra("page", mPage);
                    intent.putExtra("position", position);
                    intent.putExtra("custom_id", custom_id);
                    intent.putExtra("type", "3");
                    intent.putExtra("all_size", allSize);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /*************************************************************************
     * 描述:     fragment加载数据
     *************************************************************************/
    @Override
    public void onLazyLoad() {
        Logger.d("加载" + name);
        // autoRefresh() runs the refresh animation and calls the OnRefreshListener above, which
        // resets the page and fetches. Nothing happens before the views are bound or while logged
        // out.
        if (videoRefreshLayout != null && SaveCache.isIsLogin()){
            videoRefreshLayout.autoRefresh();     //登陆自动刷新一次
        }
    }

    @Override
    public void refresh() {
        if (videoRefreshLayout != null && SaveCache.isIsLogin()){
            videoRefreshLayout.autoRefresh();     //登陆自动刷新一次
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("销毁" + name);
        // Unbinding sets videoRefreshLayout to null, and both listener callbacks check for that to
        // ignore responses that arrive after the view is destroyed.
        unbinder.unbind();
    }



    /***
     * 描述:     关注视频获取
     */
    public void getLiveRooms() {
        // The host activity must be an RxAppCompatActivity, otherwise this cast throws.
        GuanZhuVideoListPostApi postEntity = new GuanZhuVideoListPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
        GuanZhuVideoListPostApi.Params params = new GuanZhuVideoListPostApi.Params.Builder()
                .command("followlist")
                .token(SaveCache.getToken())
                .type("1")
                .page(mPage + "")
                .build();
        postEntity.setBuild(params);
        // The refresh header and footer already show progress, so no dialog is used.
        postEntity.setShowProgress(false);  //不显示进度对话框
        postEntity.setBaseUrl("https://api.service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<VideoRoomsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<VideoRoomsResponse> resultEntity) {
            // The view was destroyed while the request was in flight, so there is nothing to
            // update.
            if (videoRefreshLayout == null) {
                return;
            }
            // Data is applied only when both the outer code is 1 and the result code is "1". An
            // outer code other than 1 is not handled in this branch.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    allSize = resultEntity.getRow().getTotal();
                    // Page 1 ends the refresh and replaces the list, and any later page is
                    // appended and ends the load-more.
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(true);
                        mList = resultEntity.getRow().getData();
                    } else {
                        List<VideoRoomsModel> list;
                        list = resultEntity.getRow().getData();
                        mList.addAll(list);
                        videoRefreshLayout.finishLoadMore(true);
                    }
                    // Paging stops once everything is loaded. For example, with a total of 25, a
                    // list of 20 keeps load-more on, and reaching 25 turns it off.
                    if (mList.size() >= resultEntity.getRow().getTotal()) {    //加载到最后一页
                        videoRefreshLayout.setEnableLoadMore(false);
                    } else {
                        videoRefreshLayout.setEnableLoadMore(true);
                    }
                    // The adapter receives a newly converted copy of the whole accumulated list,
                    // not just the new page.
                    mVideoListAdapter.setList(changeData());
                } else {
                    // On a business failure, the indicator that is running is ended, load-more is
                    // disabled, and the server's message is shown.
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(false);
                    } else {
                        videoRefreshLayout.finishLoadMore(false);
                    }
                    videoRefreshLayout.setEnableLoadMore(false);
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            if (videoRefreshLayout == null) {
                return;
            }
            if (mPage == 1) {
                videoRefreshLayout.finishRefresh(false);
                // A failed first-page refresh turns off load-more only when nothing was ever
                // loaded, so an earlier list can still page.
                if (mList == null) {
                    videoRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                videoRefreshLayout.finishLoadMore(false);
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    /**
     * Converts every model in mList, in order, to the VideoLstModel shape the adapter takes, using
     * praise_num as the hot count and the same is_sign value for every item. Returns an empty list
     * when nothing has loaded yet.
     */
    private List<VideoLstModel> changeData() {
        List<VideoLstModel> rooms = new ArrayList<>();
        if (mList != null){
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
