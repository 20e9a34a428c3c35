/*
 * Shows a paged list of comment messages fetched with the command get_comment_first_message and
 * the saved token, and opens a detail screen when a row is tapped. onCreate binds the views,
 * initView wires pull-to-refresh, load-more and the item click, and then the first page is
 * requested. Every request goes through getPraiseMessageInfo, and its reply lands in
 * getPraiseListener. The listener replaces the list on page 1, appends on later pages and settles
 * the refresh layout. The fields mPage, isRefresh and mList are shared by the listeners and the
 * reply handler, so each request sends whatever page number was set just before it.
 */
package com.app.ailebo.home.message.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.message.view.adapter.MessagePingLunListAdapter;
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
import com.dortania.netdata.postapi.GetPingLunMessageLstInfoPostApi;
import com.dortania.netdata.responsedata.PingLunMessageLstInfoResponse;
import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PingLunMessageLstActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_head)
    MaterialHeader refresh_head;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refresh_foot;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Page to request next. It starts at 1, is reset to 1 by pull-to-refresh, is raised before
     * each load-more and is lowered again when that load fails.
     */
    private int mPage = 1;
    /**
     * Passed with mPage to the BaseActivity helpers startLoading and finishLoading;
     * pull-to-refresh sets it to true.
     */
    private boolean isRefresh = false;//默认不带刷新的加載动画
    private MessagePingLunListAdapter adapter;
    /**
     * Rows loaded so far. A page-1 reply replaces it, later pages are appended to it, and the item
     * click reads from it by adapter position.
     */
    private List<PingLunMessageLstModel> mList;

    /**
     * Views must be bound before initView touches tv_title and the refresh layout, and the first
     * page is fetched only after the adapter exists so the reply has somewhere to go.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_message_lst);
        ButterKnife.bind(this);
        initView();
        getPraiseMessageInfo();
    }


    private void initView() {
        tv_title.setText("评论");
        refresh_foot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // Keeps the footer attached under the last row once the layout is marked as having no more
        // data.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                isRefresh = true;
                getPraiseMessageInfo();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so getPraiseMessageInfo sends the next
                // page: with page 2 shown, mPage becomes 3 and page 3 is requested.
                mPage++;
                getPraiseMessageInfo();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager);
        rcy_list.addItemDecoration(new LinearSpacesItemDecoration(5));
        adapter = new MessagePingLunListAdapter(this);
        rcy_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessagePingLunListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The position indexes mList, which is the same list handed to the adapter by
                // setList. The cast requires the model to implement Serializable, otherwise a
                // ClassCastException is thrown here.
                intent.putExtra("father_id",mList.get(position).getFather_id());
                intent.putExtra("data",(Serializable) mList.get(position));
                intent.setClass(getContext(),PingLunDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Parameters are built from the current mPage, so callers must set mPage before calling.
     */
    private void getPraiseMessageInfo() {
        startLoading(mPage, isRefresh);
        GetPingLunMessageLstInfoPostApi postEntity = new GetPingLunMessageLstInfoPostApi(getPraiseListener, this);
        GetPingLunMessageLstInfoPostApi.Params params = new GetPingLunMessageLstInfoPostApi.Params.Builder()
                .command("get_comment_first_message").token(SaveCache.getToken()).page(mPage)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getPraiseListener = new HttpOnNextListener<BaseResultEntity<PingLunMessageLstInfoResponse>>() {

        // A result code of "1" counts as success; any other code, or a missing result, is handled
        // as a failed page.
        @Override
        public void onNext(BaseResultEntity<PingLunMessageLstInfoResponse> resultEntity) {
            finishLoading(refreshLayout, mPage, isRefresh);
            if (resultEntity.getResult() != null && resultEntity.getResult().getCode().equals("1")) {
                // Page 1 replaces the whole list, and a null data list becomes empty so later
                // appends and the click handler have a list to work with.
                if (mPage == 1) {
                    refreshLayout.finishRefresh(true);
                    mList = resultEntity.getRow().getData();
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                } else {
                    // Appending relies on mList having been set by an earlier page-1 success; an
                    // empty or null page adds nothing.
                    if (resultEntity.getRow().getData() != null && resultEntity.getRow().getData().size() > 0) {
                        mList.addAll(resultEntity.getRow().getData());
                    }
                    refreshLayout.finishLoadMore(true);
                }
                adapter.setList(mList);
                // Load-more is switched back on after every successful page, even one that added
                // no rows.
                refreshLayout.setEnableLoadMore(true);
            } else {
                if (resultEntity.getResult() != null) {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
                if (mPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                // Load-more stays off until a later success, and undoing the increment makes the
                // next attempt ask for the same page: a failed page 3 leaves mPage at 2, so the
                // next load-more asks for 3 again.
                refreshLayout.setEnableLoadMore(false);
                if (mPage > 1) {
                    mPage--;
                }
            }
        }

        // Network and parsing errors take the same path as a failed result, with the error message
        // shown as a toast.
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            finishLoading(refreshLayout, mPage, isRefresh);
            ToastUtil.showToast(getContext(), e.getMessage());
            if (mPage == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
            refreshLayout.setEnableLoadMore(false);
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    /**
     * Marks the layout as out of data when the page is empty, then replaces the adapter list on
     * page 1 or passes later pages to setLoadMoreList.
     */
    private void initData(PingLunMessageLstInfoResponse data) {
        if (data != null) {
            if (data.getData().isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();//数据加载完毕，没有更多数据
            }
            if (mPage == 1) {
                adapter.setList(data.getData());
            } else {
                adapter.setLoadMoreList(data.getData());
            }
        }
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }
}
