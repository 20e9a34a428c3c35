/*
 * Shows a paged record list for integral or experience, chosen by the type extra, in a
 * RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets mPage to 1 and load-more
 * increments it. Either one then calls getLstData, which sends an "integralrecord" request with
 * the cached token, a type code and the page number. getJingYanListListener handles the reply. It
 * replaces or extends mList, hands it to the adapter, and enables load-more only while fewer items
 * than the server total are held. After a failed later page it steps mPage back so the same page
 * is requested again.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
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
import com.app.ailebo.home.personal.view.adapter.IntegralExperienceLstAdapter;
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
import com.dortania.netdata.postapi.JIngYanListPostApi;
import com.dortania.netdata.responsedata.JingYanListResponse;
import com.dortania.netdata.responsedata.model.JingYanModel;

import java.util.ArrayList;
import java.util.List;

public class IntegralExperienceLstActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String type;
    /**
     * The 1-based page to request. Callers set it before getLstData runs, and the listener steps
     * it back when a later page fails.
     */
    private int mPage = 1;
    private Intent intent;
    /**
     * The items currently shown. It is replaced on page 1 and appended to on later pages, and it
     * is passed whole to the adapter after each success.
     */
    private List<JingYanModel> mList = new ArrayList<>();
    private IntegralExperienceLstAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_experience_list);
        ButterKnife.bind(this);
        initView();
        this.mPage = 1;
        getLstData();
    }

    private void initView() {
        intent = this.getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // Calling equals here requires the type extra to be present. "integral" picks the
            // integral title, and any other value picks the experience title.
            if (type.equals("integral")) {
                tvTitle.setText(R.string.personal_integral_record);
            } else {
                tvTitle.setText(R.string.personal_experience_record);
            }
        }
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, which makes the listener replace
                // mList instead of appending to it.
                IntegralExperienceLstActivity.this.mPage = 1;
                getLstData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. If the reply is empty or fails, the
                // listener undoes the increment.
                IntegralExperienceLstActivity.this.mPage = IntegralExperienceLstActivity.this.mPage + 1;
                getLstData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(manager);
        rcyList.addItemDecoration(new LinearSpacesItemDecoration(5));
        adapter = new IntegralExperienceLstAdapter();
        rcyList.setAdapter(adapter);

    }

    private void getLstData() {
        // Only the first page shows the full loading dialog. Later pages rely on the footer's
        // load-more animation, which the listener finishes.
        if (this.mPage == 1) {
            showLoading();
        }
        JIngYanListPostApi postEntity = new JIngYanListPostApi(this.getJingYanListListener, this);
        JIngYanListPostApi.Params params = new JIngYanListPostApi.Params.Builder().command("integralrecord")
                .token(SaveCache.getToken()).type(type.equals("integral") ? "1" : "2").page(this.mPage).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives every getLstData reply and uses mPage, read at reply time, to decide between a
     * refresh and a load-more.
     */
    HttpOnNextListener getJingYanListListener = new HttpOnNextListener<BaseResultEntity<JingYanListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<JingYanListResponse> resultEntity) {
            hideLoading();
            // Success needs both the outer code 1 and the inner result code "1". Any other reply
            // goes to the no-data branch.
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    // Page 1 replaces mList and later pages append to it. Before any page-1
                    // success, mList is an empty list.
                    if (IntegralExperienceLstActivity.this.mPage == 1) {
                        refreshLayout.finishRefresh(true);
                        // From here, mList is the list taken from the response, and later pages
                        // are appended to that list.
                        IntegralExperienceLstActivity.this.mList = resultEntity.getRow().getData();
                    } else {
                        IntegralExperienceLstActivity.this.mList.addAll(resultEntity.getRow().getData());
                        refreshLayout.finishLoadMore(true);
                    }
                    // Example: if the total is 25 and each page returns 10 items, mList holds 20
                    // after page 2 and load-more stays on. After page 3 it holds 25, and load-more
                    // is turned off.
                    if (IntegralExperienceLstActivity.this.mList.size() >= resultEntity.getRow().getTotal()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.setList(mList);
                }
            } else {
                // Both finish calls run because this branch cannot tell whether a refresh or a
                // load-more started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Page 1 stays at 1. A failed later page is rolled back, so mPage 3 becomes 2 and
                // the next load-more asks for page 3 again.
                if (IntegralExperienceLstActivity.this.mPage > 1) {
                    IntegralExperienceLstActivity.this.mPage = IntegralExperienceLstActivity.this.mPage - 1;
                }
                ToastUtil.showToast(getContext(), "暂无数据");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            // Unlike onNext, this hides the loading for any page. It then shows the error message,
            // stops both refresh animations and applies the same page rollback as the no-data
            // branch.
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            if (IntegralExperienceLstActivity.this.mPage > 1) {
                IntegralExperienceLstActivity.this.mPage = IntegralExperienceLstActivity.this.mPage - 1;
            }
        }
    };

}
