/*
 * Shows a two-column grid of videos for one category, chosen by the inherited custom_id, with
 * pull-to-refresh, paged load-more and a draggable ad image fetched alongside each list request.
 * The refresh and load-more listeners set mPage and call getLiveRooms, which sends both the ad
 * request and the list request. Their HttpOnNextListener callbacks then update the refresh layout,
 * the shared mList and allSize, and the adapter. mPage is shared state: the list callback reads it
 * to choose between replacing and appending rows, and steps it back when a later page fails.
 */
package com.app.ailebo.home.index.view.fragment;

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
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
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
import com.dortania.common.util.ButtonUtils;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetAdsPostApi;
import com.dortania.netdata.postapi.VideoRoomsPostApi;
import com.dortania.netdata.responsedata.AdsResourcesResponse;
import com.dortania.netdata.responsedata.VideoRoomsResponse;
import com.dortania.netdata.responsedata.model.VideoLstModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频主fragment
 */

public class VideoMainFragment extends BaseVideoFragment {

    @BindView(R.id.rcy_video)
    RecyclerView rcy_video;
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;//刷新控件
    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;//下拉刷新
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;//上拉刷新
    /**
     * Stays hidden until an ad response succeeds, and is hidden again when a successful response
     * carries no ad.
     */
    @BindView(R.id.iv_drag)
    DragView iv_drag;//广告拖动view
    /**
     * Captured in onCreateView, before any drag, and set back on the ad view in every onResume.
     */
    private ViewGroup.LayoutParams dragViewParam;
    private VideoListAdapter mVideoListAdapter = null;
    private Unbinder unbinder;
    /**
     * One-based page number sent with the list request. A value of 1 makes the callback replace
     * mList, and anything greater makes it append. Load-more raises it before the request is sent,
     * and refresh resets it to 1.
     */
    private int mPage = 1;
    /**
     * Raw rows from every page loaded so far. It is sent whole to the player screen and converted
     * by changeData for the adapter.
     */
    private List<VideoRoomsModel> mList;//视频数据
    private EditTextDialog mPwdDialog;
    /**
     * Total row count reported by the server, or 0 when the server omits it. When mList reaches
     * exactly this size, load-more is switched off.
     */
    private int allSize;
    /**
     * Holds the latest ad for each custom_id. A successful ad response overwrites the entry for
     * the current category.
     */
    private Map<String, AdsResourcesResponse> asdMap;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created before any request is sent, because the ad callback writes into it.
        asdMap = new HashMap<String, AdsResourcesResponse>();
        setLazyLoaded(false);
        dragViewParam = iv_drag.getLayoutParams();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields are already bound when initView
        // configures them.
        initView();
    }

    /**
     * 广告数据
     */
    HttpOnNextListener getAdsDataListener = new HttpOnNextListener<BaseResultEntity<List<AdsResourcesResponse>>>() {
        @Override
        public void onNext(BaseResultEntity<List<AdsResourcesResponse>> resultEntity) {
            // A response can arrive after onDestroyView has unbound the views and set iv_drag to
            // null. In that case it is dropped.
            if (iv_drag == null) {
                return;
            }
            // Both the outer code and the result code must be 1, and the row list must be
            // non-empty. Only the first ad is used. If the outer code is not 1, the ad view keeps
            // its previous state.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1") && resultEntity.getRow() != null && resultEntity.getRow().size() > 0) {
                    Glide.with(getActivity()).load(resultEntity.getRow().get(0).getPic01Img()).placeholder(R.drawable.img_load_bg).into(iv_drag);
                    asdMap.put(custom_id, resultEntity.getRow().get(0));
                    iv_drag.setVisibility(View.VISIBLE);
                    iv_drag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Does nothing when href is null or empty. The token is appended with
                            // an ampersand, so a href such as ".../page?id=3" becomes
                            // ".../page?id=3&token=<token>".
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
                    iv_drag.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // Errors go only to the base listener, so the ad view keeps whatever it showed before.
            super.onError(code, e);
        }
    };

    //获取视频数据
    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<VideoRoomsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<VideoRoomsResponse> resultEntity) {
            // The response is ignored entirely if the views are already unbound or the outer code
            // is not 1.
            if (resultEntity.getCode() == 1 && videoRefreshLayout != null) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow() != null) {
                        if (resultEntity.getRow().getTotal() != null) {
                            allSize = resultEntity.getRow().getTotal();
                        } else {
                            allSize = 0;
                        }
                        // Page 1 replaces mList with the server list, which may be null. Later
                        // pages are appended only when both lists are non-null.
                        if (mPage == 1) {
                            videoRefreshLayout.finishRefresh(true);
                            mList = resultEntity.getRow().getData();
                        } else {
                            List<VideoRoomsModel> list = resultEntity.getRow().getData();
                            if (mList != null && list != null) {
                                mList.addAll(list);
                            }
                            videoRefreshLayout.finishLoadMore(true);
                        }
                        int listSize;
                        if (mList == null) {
                            listSize = 0;
                        } else {
                            listSize = mList.size();
                        }
                        // Example: the total is 45 and three pages of 15 rows give mList 45
                        // entries, so load-more is turned off. Any other size leaves it on.
                        if (listSize == allSize) {//所有数据加载完毕
                            videoRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                        } else {
                            videoRefreshLayout.setEnableLoadMore(true);
                        }
                        // The adapter always receives the complete converted list, not only the
                        // page that just arrived.
                        mVideoListAdapter.setList(changeData());
                    } else {
                        // A success code with no row is treated as a failure. For later pages
                        // mPage steps back, so the next load-more asks for the same page again.
                        if (mPage == 1) {
                            videoRefreshLayout.finishRefresh(false);
                        } else {
                            videoRefreshLayout.finishLoadMore(false);
                            mPage--;
                        }
                    }

                } else {
                    // On a server-reported failure, the indicator is finished, load-more is
                    // disabled and the server message is shown. mPage is left as it is.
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
            // The indicator is finished only while the views are bound, but mPage steps back for
            // later pages in every case.
            super.onError(code, e);
            if (videoRefreshLayout != null) {
                if (mPage == 1) {
                    videoRefreshLayout.finishRefresh(false);
                } else {
                    videoRefreshLayout.finishLoadMore(false);
                }
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    /**
     * 广告数据
     */
    private void getAdsData() {
        // Each known custom_id maps to a fixed category key. Any other id leaves category empty,
        // and the request is still sent.
        String category = "";
        switch (custom_id) {
            case "-1"://推荐
                category = "tuijian";
                break;
            case "-2"://同城
                category = "tongcheng";
                break;
            case "2":
                category = "xingqu";
                break;
            case "3":
                category = "daziran";
                break;
            case "4":
                category = "fengjing";
                break;
            case "5":
                category = "jiankang";
                break;
            case "6":
                category = "gaoxiao";
                break;
            case "7":
                category = "meishi";
                break;
            case "8":
                category = "mingyan";
                break;
            case "9":
                category = "mengchong";
                break;
            case "10":
                category = "rizhi";
                break;
            default:
                break;
        }
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        GetAdsPostApi postEntity = new GetAdsPostApi(getAdsDataListener, (RxAppCompatActivity) getActivity());
        GetAdsPostApi.Params params = new GetAdsPostApi.Params.Builder().command("watchlivelist").category(category).type("pop").token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        // No progress indicator is shown, because this request runs alongside the list request.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setEnableLoadMore(true);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the list callback replace mList instead of appending
                // to it.
                mPage = 1;
                getLiveRooms();
            }
        });

        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request. The list callbacks step it back if that
                // page fails.
                mPage++;
                getLiveRooms();
            }
        });

        //视频列表初始化
        mVideoListAdapter = new VideoListAdapter(getActivity());
        mVideoListAdapter.setType(2);//视频
        rcy_video.setItemViewCacheSize(8);
        rcy_video.setItemViewCacheSize(8);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rcy_video.setLayoutManager(manager);
        rcy_video.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        rcy_video.setAdapter(mVideoListAdapter);

        //视频click事件
        mVideoListAdapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores rapid repeat taps, so one tap cannot open the player twice.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoPlayerActivity.class);
                    // The cast needs mList's runtime type to be Serializable. The position also
                    // indexes mList, because changeData keeps the same row order.
                    intent.putExtra("video_info", (Serializable) mList);
                    intent.putExtra("page", mPage);
                    intent.putExtra("position", position);
                    intent.putExtra("custom_id", custom_id);
                    intent.putExtra("type", "1");
                    intent.putExtra("all_size", allSize);
                    intent.putExtra("is_show_renwu", true);
                    getContext().startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onLazyLoad() {
        // autoRefresh fires the refresh listener, which loads page 1. The null check covers calls
        // made when no view is bound.
        Logger.d("加载" + name);
        //获取视频列表
        if (videoRefreshLayout != null) {
            videoRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the ad view back on the layout params captured at inflation.
        iv_drag.setLayoutParams(dragViewParam);
    }

    @Override
    public void refresh() {
        // Reloads from page 1 through the same refresh listener as the lazy load.
        if (videoRefreshLayout != null) {
            videoRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("销毁" + name);
        // Unbinding sets the bound view fields to null. The network callbacks check these fields
        // before touching views.
        unbinder.unbind();
    }

    /**
     * 获取视频列表
     */
    public void getLiveRooms() {
        try {
            // The ad request goes out first, so each refresh or load-more also refreshes the ad.
            // Any exception thrown while building either request ends in a toast.
            getAdsData();//获取广告
            VideoRoomsPostApi postEntity = new VideoRoomsPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
            VideoRoomsPostApi.Params params;
            // The ids "-1" and "-2" map to the fixed column ids V1 and V2. Every other id is sent
            // as the column id unchanged.
            if (custom_id.equals("-1")) {//推荐
                params = new VideoRoomsPostApi.Params.Builder().command("broadcastlist").token(SaveCache.getToken()).page(mPage + "").areacode(SaveCache.getAreacode()).column_id("V1").build();
            } else if (custom_id.equals("-2")) {//同城
                params = new VideoRoomsPostApi.Params.Builder().command("broadcastlist").token(SaveCache.getToken()).page(mPage + "").areacode(SaveCache.getAreacode()).column_id("V2").build();
            } else {
                params = new VideoRoomsPostApi.Params.Builder().command("broadcastlist").token(SaveCache.getToken()).page(mPage + "").areacode(SaveCache.getAreacode()).column_id(custom_id).build();
            }
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showLongToast(getContext(), "网络异常");
        }

    }

    /**
     * 数据转换
     *
     * @return 参数
     */
    private List<VideoLstModel> changeData() {
        // Builds a new list on each call, one VideoLstModel per row in the same order. A null
        // mList yields an empty list.
        List<VideoLstModel> rooms = new ArrayList<VideoLstModel>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                VideoLstModel model = new VideoLstModel();
                model.setCover_url(mList.get(i).getCover_url());
                model.setUser_id(mList.get(i).getUser_id());
                model.setNickname(mList.get(i).getUser_nickname());
                model.setTitle(mList.get(i).getTitle_name());
                model.setVideo_id(mList.get(i).getVideo_id());
                model.setVideo_url(mList.get(i).getVideo_url());
                // Every item gets the fixed is_sign value "-1". The other fields are copied from
                // the row, with nickname taken from user_nickname and hot_num from praise_num.
                model.setIs_sign("-1");
                model.setHot_num(mList.get(i).getPraise_num());
                model.setPreLiveId(mList.get(i).getPrelive_id());
                model.setPrev_status(mList.get(i).getPrev_status());
                model.setAdsFlag(mList.get(i).getAdsFlag());
                rooms.add(model);
            }
        }
        return rooms;
    }
}
