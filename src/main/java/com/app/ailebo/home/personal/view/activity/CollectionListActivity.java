/*
 * Shows the user's collected videos in a two-column grid with pull-to-refresh and paged loading.
 * getLstData posts a "collectionlist" request for mPage. The listener either replaces mList (page
 * 1) or appends to it, keeps load-more on while fewer items are held than the server total, and
 * passes a converted copy to the adapter through changeData. Refused replies and errors step mPage
 * back, so the next pull asks for the same page again. Tapping an item opens VideoPlayerActivity
 * with the loaded list and the paging state.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.VideoPlayerActivity;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.GridSpacingItemDecoration;
import com.app.ailebo.home.index.view.adapter.VideoListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortania.common.util.ButtonUtils;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CollectionListPostApi;
import com.dortania.netdata.responsedata.CollectionListResponse;
import com.dortania.netdata.responsedata.model.VideoLstModel;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionListActivity extends BaseActivity {
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    private VideoListAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 1-based page to request next; refresh resets it to 1 and load-more raises it before the
     * request.
     */
    private int mPage = 1;
    /**
     * Becomes true on pull-to-refresh and is passed with mPage to startLoading and finishLoading.
     */
    private boolean isRefresh = false;
    /**
     * Null until page 1 succeeds; after that it holds every item loaded so far, in server order.
     */
    private List<VideoRoomsModel> mList;
    /**
     * Server total from the latest successful reply, passed to the player as "all_size".
     */
    private int allSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_experience_list);
        ButterKnife.bind(this);
        initView();
        getLstData();
    }

    private void initView() {
        tvTitle.setText(R.string.personal_collect);
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // When there is no more data, the footer follows the end of the content instead of staying
        // pinned.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                isRefresh = true;
                getLstData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getLstData();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(manager);
        rcyList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        adapter = new VideoListAdapter(this);
        adapter.setType(0);
        // Keeps up to 8 off-screen item views before handing them to the recycled pool.
        rcyList.setItemViewCacheSize(8);
        rcyList.setAdapter(adapter);
        adapter.setRecyclerItemClickListener(new VideoListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoPlayerActivity.class);
                    // The player gets the full loaded list, the current page, the tapped index,
                    // type "5" and the total.
                    intent.putExtra("video_info", (Serializable) mList);
                    intent.putExtra("page", mPage);
                    intent.putExtra("position", position);
                    intent.putExtra("type","5");
                    intent.putExtra("all_size", allSize);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    private void getLstData() {
        // Called for both refresh and load-more; the caller must already have set mPage and
        // isRefresh.
        startLoading(mPage, isRefresh);
        CollectionListPostApi postEntity = new CollectionListPostApi(getCollectionListListener, this);
        CollectionListPostApi.Params params = new CollectionListPostApi.Params.Builder()
                .command("collectionlist").token(SaveCache.getToken())
                .page(mPage)
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getCollectionListListener = new HttpOnNextListener<BaseResultEntity<CollectionListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<CollectionListResponse> resultEntity) {
            // Runs before the code checks, so the loading state ends whatever the reply says.
            finishLoading(refreshLayout, mPage, isRefresh);
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    allSize = resultEntity.getRow().getTotal();
                    if (mPage == 1) {
                        refreshLayout.finishRefresh(true);
                        mList = resultEntity.getRow().getData();
                    } else {
                        List<VideoRoomsModel> list = resultEntity.getRow().getData();
                        // Appending relies on page 1 having set mList; load-more raises mPage only
                        // once mList is non-null.
                        mList.addAll(list);
                        refreshLayout.finishLoadMore(true);
                    }
                    // For example, with a total of 25, load-more stays on after 20 items and turns
                    // off once 25 or more are held.
                    if (mList.size() >= resultEntity.getRow().getTotal()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    // The adapter receives a freshly converted list each time, covering every page
                    // loaded so far.
                    adapter.setList(changeData());
                } else {
                    if (mPage == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    // Load-more is switched off after a refused reply; a later successful page
                    // turns it back on when items remain.
                    refreshLayout.setEnableLoadMore(false);
                    // Stepping back undoes the increment from onLoadMore: a refused page 3 leaves
                    // mPage at 2, so the next pull requests page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            finishLoading(refreshLayout, mPage, isRefresh);
            ToastUtil.showToast(getContext(), e.getMessage());
            // Errors end the animation for the page that was requested, then roll back mPage the
            // same way as a refused reply.
            if (mPage == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    private List<VideoLstModel> changeData() {
        // Returns an empty list when nothing has loaded yet, so the adapter never receives null
        // from here.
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
                // Each item gets is_sign "-1" and uses praise_num as its hot number; the other
                // fields are copied under their adapter names.
                model.setIs_sign("-1");
                model.setHot_num(mList.get(i).getPraise_num());
                model.setAdsFlag(mList.get(i).getAdsFlag());
                rooms.add(model);
            }
        }
        return rooms;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
