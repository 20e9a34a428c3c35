/*
 * Shows a paged list of like messages fetched with the command get_praise_message and the saved
 * token, using the same layout with its own title and without any row click. onCreate binds the
 * views, initView wires pull-to-refresh and load-more to a vertical list, and then page 1 is
 * requested. Every request goes through getPraiseMessageInfo, and the reply arrives in
 * getPraiseListener. That listener rebuilds or extends mList, decides from the server total
 * whether more pages remain, and settles the refresh layout. mPage, isRefresh and mList are shared
 * between the pull listeners and the reply handler.
 */
package com.app.ailebo.home.message.view.activity;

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
import com.app.ailebo.home.message.view.adapter.MessageLikeLstAdapter;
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
import com.dortania.netdata.postapi.GetPraiseMessageLstInfoPostApi;
import com.dortania.netdata.responsedata.PraiseMessageLstInfoResponse;
import com.dortania.netdata.responsedata.model.PraiseMessageLstModel;

import java.util.ArrayList;
import java.util.List;

public class PraiseMessageLstActivity extends BaseActivity {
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
     * Page sent with the next request. Pull-to-refresh resets it to 1, load-more raises it first,
     * and a failed load lowers it back.
     */
    private int mPage = 1;
    /**
     * Handed with mPage to the BaseActivity helpers startLoading and finishLoading; set to true by
     * pull-to-refresh.
     */
    private boolean isRefresh = false;//默认不带刷新的加載动画
    private MessageLikeLstAdapter adapter;
    /**
     * Accumulated rows. It is replaced on a page-1 success and appended to on later successes, and
     * its size is compared against the server total.
     */
    private List<PraiseMessageLstModel> mList;

    /**
     * Binding has to happen before initView uses the bound views, and the adapter must exist
     * before the first request's reply arrives.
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
        tv_title.setText("喜欢");
        refresh_foot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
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
                // Raising the page first means the request asks for the following page: with 2
                // pages shown, page 3 is requested.
                mPage++;
                getPraiseMessageInfo();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager);
        rcy_list.addItemDecoration(new LinearSpacesItemDecoration(5));
        adapter = new MessageLikeLstAdapter(this);
        rcy_list.setAdapter(adapter);
    }

    /**
     * Reads mPage at call time, so the page number must already be updated by the caller.
     */
    private void getPraiseMessageInfo() {
        startLoading(mPage, isRefresh);
        GetPraiseMessageLstInfoPostApi postEntity = new GetPraiseMessageLstInfoPostApi(getPraiseListener, this);
        GetPraiseMessageLstInfoPostApi.Params params = new GetPraiseMessageLstInfoPostApi.Params.Builder()
                .command("get_praise_message").token(SaveCache.getToken()).page(mPage)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getPraiseListener = new HttpOnNextListener<BaseResultEntity<PraiseMessageLstInfoResponse>>() {

        // Success means a non-null result whose code equals "1"; any other reply falls to the
        // failure branch.
        @Override
        public void onNext(BaseResultEntity<PraiseMessageLstInfoResponse> resultEntity) {
            finishLoading(refreshLayout, mPage, isRefresh);
            if (resultEntity.getResult() != null && resultEntity.getResult().getCode().equals("1")) {
                if (mPage == 1) {
                    refreshLayout.finishRefresh(true);
                    // On page 1 a null data list becomes an empty list, so the size check and
                    // later appends do not hit null.
                    mList = resultEntity.getRow().getData();
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                } else {
                    // Later pages are added to the list built by page 1; a null page adds nothing,
                    // but load-more still finishes as successful.
                    List<PraiseMessageLstModel> more = resultEntity.getRow().getData();
                    if (more != null) {
                        mList.addAll(more);
                    }
                    refreshLayout.finishLoadMore(true);
                }
                // Load-more stays on until the held count equals the server total. For example,
                // with a total of 25 it stays on at 10 and 20 items and turns off at 25 or more.
                if (mList.size() >= resultEntity.getRow().getTotal()){
                    refreshLayout.setEnableLoadMore(false);
                }else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // The adapter is always given the whole accumulated list, not only the newest
                // page.
                adapter.setList(mList);
            } else {
                if (resultEntity.getResult() != null) {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
                if (mPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                // After a failure load-more stays off until a success turns it on again, and
                // stepping mPage back makes a retry request the same page: a failed page 3 returns
                // mPage to 2.
                refreshLayout.setEnableLoadMore(false);
                if (mPage > 1) {
                    mPage--;
                }
            }
        }

        // Errors from the request are handled like a failed result, with the throwable's message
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
     * An empty page puts the layout into its no-more-data state; page 1 replaces the adapter list
     * and later pages go to setLoadMoreList.
     */
    private void initData(PraiseMessageLstInfoResponse data) {
        if (data != null) {
            List<PraiseMessageLstModel> list = data.getData();
            if (list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();//数据加载完毕，没有更多数据
            }
            if (mPage == 1) {
                adapter.setList(list);
            } else {
                adapter.setLoadMoreList(list);
            }
        }
    }

    /**
     * Tapping the back icon finishes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }
}
