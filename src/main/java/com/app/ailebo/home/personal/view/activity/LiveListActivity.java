/*
 * Shows the user's live-stream records as a paged RecyclerView list with pull-to-refresh and
 * load-more. onCreate binds the views, wires the refresh layout and adapter in initView, then
 * requests the first page. Refresh resets mPage to 1 and load-more increments it before calling
 * getLstData, which posts a "liverecord" request for the current mPage. The shared listener reads
 * mPage to decide whether to replace or append rows, and turns load-more on or off against the
 * server's total. When a later page fails, it steps mPage back.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.personal.view.adapter.LiveListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.LiveJiLuListPostApi;
import com.dortania.netdata.responsedata.LiveJiLuResponseData;
import com.dortania.netdata.responsedata.model.LiveJiLuModel;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. getLstData sends it, and the listener compares it with 1 to choose
     * between replacing and appending rows.
     */
    private int mPage = 1;
    /**
     * Passed with mPage to the base class's startLoading and finishLoading; pull-to-refresh sets
     * it to true.
     */
    private boolean isRefresh = false;
    private LiveListAdapter adapter;
    /**
     * Rows accumulated across pages and handed to the adapter after each successful response.
     */
    private List<LiveJiLuModel> mList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_experience_list);
        ButterKnife.bind(this);
        initView();
        // Only the first page is requested here; later requests come from the refresh layout's
        // callbacks.
        getLstData();
    }

    private void initView() {
        tvTitle.setText(R.string.personal_live_record);
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                isRefresh = true;
                getLstData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so the listener takes the append branch; a failed
                // or rejected response decrements it again.
                mPage++;
                getLstData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(manager);
        rcyList.addItemDecoration(new LinearSpacesItemDecoration(5));
        adapter = new LiveListAdapter();
        rcyList.setAdapter(adapter);
    }

    private void getLstData() {
        startLoading(mPage,isRefresh);
        LiveJiLuListPostApi getCollectionListApi = new LiveJiLuListPostApi(getCollectionListListener,
                this);
        LiveJiLuListPostApi.Params params = new LiveJiLuListPostApi.Params
                .Builder()
                .command("liverecord")
                .token(SaveCache.getToken())
                .page(mPage)
                .build();
        getCollectionListApi.setBuild(params);
        getCollectionListApi.setShowProgress(false);
        getCollectionListApi.setBaseUrl("https://app.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getCollectionListApi);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    HttpOnNextListener getCollectionListListener = new HttpOnNextListener<BaseResultEntity<LiveJiLuResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<LiveJiLuResponseData> resultEntity) {
            finishLoading(refreshLayout, mPage, isRefresh);
            // Rows are used only when both the outer integer code is 1 and the inner result code
            // is the string "1".
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")){
                    if (mPage == 1) {
                        refreshLayout.finishRefresh(true);
                        // mList now refers to the server's list itself, so appends from later
                        // pages add into that same list.
                        mList = resultEntity.getRow().getData();
                    } else {
                        mList.addAll(resultEntity.getRow().getData());
                        refreshLayout.finishLoadMore(true);
                    }
                    // Example: with a total of 25, load-more stays enabled while mList holds 20
                    // rows and is disabled once it holds 25.
                    if (mList.size() >= resultEntity.getRow().getTotal()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.setList(mList);
                } else if (mPage > 1) {
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again; page 1 is never decremented.
                    mPage--;
                }

            } else if (mPage > 1) {
                mPage--;
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            // finishLoading runs before the rollback, so it sees the page number that failed.
            finishLoading(refreshLayout, mPage, isRefresh);
            if (mPage > 1) {
                mPage--;
            }
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
