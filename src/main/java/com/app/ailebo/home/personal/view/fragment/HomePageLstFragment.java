/*
 * Shows a two-column grid of one user's videos, loaded page by page from a home-info request, and
 * opens the tapped video in VideoPlayerActivity. initView builds the grid and listeners once the
 * activity exists; onLazyLoad and load-more both end in getUserHomeData, whose response arrives at
 * getUserHomeInfoListener. The listener replaces or appends to mList depending on mPage, switches
 * load-more on or off against the server total, and gives the adapter a converted copy built by
 * changeData. mPage, mList and allSize are shared by the request, the listener and the item click,
 * which hands all three to the player.
 */
package com.app.ailebo.home.personal.view.fragment;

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
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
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
import com.dortania.netdata.postapi.GetOtherUserHomeInfoPostApi;
import com.dortania.netdata.postapi.GetUserHomeInfoPostApi;
import com.dortania.netdata.responsedata.UserHomeInfoResponse;
import com.dortania.netdata.responsedata.model.VideoLstModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageLstFragment extends BaseVideoFragment {
    /**
     * Set in onCreateView and used in onDestroyView; unbinding sets the bound view fields to null,
     * which is what the listener's null check on videoRefreshLayout detects.
     */
    private Unbinder unbinder;
    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;
    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;
    private VideoListAdapter homePageLstAdapter = null;
    /**
     * 1-based number of the page last requested; a response while it is 1 replaces mList, any
     * higher value appends to it.
     */
    private int mPage = 1;

    /**
     * Raw server items for every page loaded so far, null until the first page-1 success; this
     * same list object is passed to the player.
     */
    private List<VideoRoomsModel> mList = null;
    /**
     * Total item count reported by the last successful response, compared against mList.size() and
     * sent to the player as all_size.
     */
    private int allSize;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLazyLoaded(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the views bound in onCreateView, which has already run by this point.
        initView();
    }

    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setEnableNestedScroll(false);
        // With pull-to-refresh switched off, a pull gesture does not reach the refresh listener
        // below; page 1 is loaded from onLazyLoad instead.
        videoRefreshLayout.setEnableRefresh(false);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes onNext replace mList instead of appending to it.
                mPage = 1;
                getUserHomeData();
            }
        });

        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onNext reads mPage to choose between
                // replacing and appending.
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getUserHomeData();
            }
        });


        // Two columns, matching the span count of 2 given to the spacing decoration below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcy_video.setLayoutManager(manager);
        rcy_video.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));//设置item间距
        rcy_video.setItemViewCacheSize(8);//item缓存

        homePageLstAdapter = new VideoListAdapter(getActivity());
        homePageLstAdapter.setType(2);
        homePageLstAdapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // isFastDoubleClick filters rapid repeat taps so a second player is not started by
                // one double tap.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoPlayerActivity.class);
                    // The cast to Serializable throws ClassCastException if the runtime list does
                    // not implement it; mPage and allSize go along to describe how much of the
                    // list is already loaded.
                    intent.putExtra("video_info", (Serializable) mList);
                    intent.putExtra("page", mPage);
                    intent.putExtra("position", position);
                    intent.putExtra("custom_id", custom_id);
                    intent.putExtra("type", "4");
                    intent.putExtra("userid", userId);
                    intent.putExtra("zhuye_type", type);
                    intent.putExtra("all_size", allSize);
                    getContext().startActivity(intent);
                }
            }
        });

        rcy_video.setAdapter(homePageLstAdapter);
    }

    /**
     * Handles responses for both request variants in getUserHomeData. It checks twice: the
     * envelope's int code must be 1 and the result's string code must be "1" before the page is
     * used. Every branch finishes either the refresh or the load-more, chosen by mPage.
     */
    HttpOnNextListener getUserHomeInfoListener = new HttpOnNextListener<BaseResultEntity<UserHomeInfoResponse>>() {
        @Override
        public void onNext(BaseResultEntity<UserHomeInfoResponse> resultEntity) {
            hideLoading();
            // A response can arrive after onDestroyView, when unbind has set the view fields to
            // null; returning here keeps the released views untouched.
            if (videoRefreshLayout == null) {
                return;
            }
            if (resultEntity.getCode() == 1) {
                // Profile data is sent to the host even when the inner result code is not "1". The
                // cast means this fragment must sit inside HomePageActivity, or a
                // ClassCastException follows.
                if (resultEntity.getRow().getUser_data() != null) {
                    ((HomePageActivity) getContext()).initData(resultEntity.getRow().getUser_data(),
                            resultEntity.getRow().getOwn_works_num(), resultEntity.getRow().getLikeworks_num());
                }

                if (resultEntity.getResult().getCode().equals("1")) {//请求成功
                    allSize = resultEntity.getRow().getTotal();
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(true);
                        mList = resultEntity.getRow().getData();
                    } else {
                        List<VideoRoomsModel> list = resultEntity.getRow().getData();
                        // Appends to the list set by an earlier page-1 response, so page 1 must
                        // have succeeded first.
                        mList.addAll(list);
                        videoRefreshLayout.finishLoadMore(true);

                    }

                    // Load-more stays on until the loaded count reaches the total. Example:
                    // total 25 and pages of 10, 10 and 5 give 25, so it turns off after the third
                    // page.
                    if (mList.size() >= resultEntity.getRow().getTotal()) {
                        videoRefreshLayout.setEnableLoadMore(false);
                    } else {
                        videoRefreshLayout.setEnableLoadMore(true);
                    }

                    // changeData converts the whole of mList, so the adapter gets every loaded
                    // page each time, not only the new one.
                    homePageLstAdapter.setList(changeData());
                } else {
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(false);
                    } else {
                        videoRefreshLayout.finishLoadMore(false);
                    }
                    // Any result code other than "1" ends the running refresh or load-more as
                    // failed and turns load-more off.
                    videoRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (mPage == 1) {
                    videoRefreshLayout.finishRefresh(false);
                } else {
                    videoRefreshLayout.finishLoadMore(false);
                    // Undoes the increment made in onLoadMore so the next pull asks for the same
                    // page again. Example: page 3 fails, mPage returns to 2, and the next pull
                    // raises it to 3 again.
                    mPage--;
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // The toast is shown before the null check, so it comes up even when the views are
            // already unbound.
            ToastUtil.showToast(getContext(), e.getMessage());
            if (videoRefreshLayout == null) {
                return;
            }
            if (mPage == 1) {
                videoRefreshLayout.finishRefresh(false);
            } else {
                videoRefreshLayout.finishLoadMore(false);
                mPage--;
            }
        }
    };


    /**
     * Sends one request for page mPage; its answer goes to getUserHomeInfoListener. The own-home
     * request ("userhome") is used when userId is null or equals the cached id, and the other-user
     * request ("otheruserhome" with other_user_id) otherwise. All three send the token, this.type
     * and the page, and turn off the request's own progress display, since showLoading has been
     * called above.
     */
    public void getUserHomeData() {
        showLoading();
        if (userId != null) {//查看别人的个人主页
            // Example: with a cached id of "42", userId "42" sends "userhome" and userId "43"
            // sends "otheruserhome" with other_user_id "43".
            if (userId.equals(SaveCache.getUserId())) {//如果是本人
                GetUserHomeInfoPostApi postEntity = new GetUserHomeInfoPostApi(getUserHomeInfoListener, (RxAppCompatActivity) getActivity());
                GetUserHomeInfoPostApi.Params params = new GetUserHomeInfoPostApi.Params.Builder()
                        .command("userhome")
                        .token(SaveCache.getToken())
                        .type(this.type)
                        .page(mPage)
                        .build();
                postEntity.setBuild(params);
                postEntity.setShowProgress(false);
                postEntity.setBaseUrl("https://backend.example/vn4.1/apis/");
                HttpManager manager = HttpManager.getInstance();
                manager.doHttpDeal(postEntity);
            } else {
                GetOtherUserHomeInfoPostApi postEntity = new GetOtherUserHomeInfoPostApi(getUserHomeInfoListener, (RxAppCompatActivity) getActivity());
                GetOtherUserHomeInfoPostApi.Params params = new GetOtherUserHomeInfoPostApi.Params.Builder()
                        .command("otheruserhome")
                        .token(SaveCache.getToken())
                        .type(this.type)
                        .other_user_id(userId)
                        .page(mPage)
                        .build();
                postEntity.setBuild(params);
                postEntity.setShowProgress(false);
                postEntity.setBaseUrl("https://backend.example/vn4.1/apis/");
                HttpManager manager = HttpManager.getInstance();
                manager.doHttpDeal(postEntity);
            }

        } else {//查看自己的个人主页
            GetUserHomeInfoPostApi postEntity = new GetUserHomeInfoPostApi(getUserHomeInfoListener, (RxAppCompatActivity) getActivity());
            GetUserHomeInfoPostApi.Params params = new GetUserHomeInfoPostApi.Params.Builder()
                    .command("userhome")
                    .token(SaveCache.getToken())
                    .type(this.type)
                    .page(mPage)
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://backend.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }

    }

    /**
     * Builds a new VideoLstModel for each VideoRoomsModel in mList, in the same order, renaming
     * fields on the way (user_nickname to nickname, title_name to title, praise_num to hot_num).
     * If mList is null the result is an empty list.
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
                model.setHot_num(mList.get(i).getPraise_num());
                model.setAdsFlag(mList.get(i).getAdsFlag());
                rooms.add(model);
            }
        }
        return rooms;
    }

    @Override
    public void onLazyLoad() {
        // Starts again from page 1, which replaces the list.
        mPage = 1;
        getUserHomeData();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
