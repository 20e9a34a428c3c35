/*
 * Loads the user's contacts friends page by page with a "contactsfriend" request. Pull-to-refresh
 * restarts at page 1 and load-more asks for the next page. Rows open HomePageActivity or toggle
 * following. mPage is shared state: the refresh and load-more listeners set it before getList(),
 * and the list listener either merges the returned page into mList or steps mPage back. A
 * successful follow reuses the same reload path by resetting to page 1, so the loading shown in
 * follow() is hidden only when the list response arrives.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.personal.view.adapter.TongXunluLIstAdapter;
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
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.TongXunLuListPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.TongXunluListResponse;
import com.dortania.netdata.responsedata.model.TongXunLuModel;

import java.util.List;

public class TongXunLuActivity extends BaseActivity {

    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * The 1-based page of the latest request. It is raised before a load-more and lowered again on
     * failure, so a retry asks for the same page.
     */
    private int mPage = 1;
    private TongXunluLIstAdapter adapter_list;
    /**
     * Holds every page loaded so far: page 1 replaces it and later pages are appended. It is null
     * until the first successful page, and row clicks read user ids from it.
     */
    private List<TongXunLuModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_xun_lu);
        ButterKnife.bind(this);

        getTitleBar().setTitle("通讯录好友");
        initView();
        mPage = 1;
        showLoading();
        getList();
    }

    private void initView() {
        // Tints the load-more footer with the app's text colour.
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //设置 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes initListData replace mList instead of appending to it.
                mPage = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so getList() sends the next page; the failure paths
                // undo this step.
                mPage++;
                getList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置layoutManager
        rcyList.setLayoutManager(manager);
        //设置列表项间距
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rcyList.addItemDecoration(spacesItemDecoration);
        // The adapter shows whatever list setList receives, so row positions match the indexes in
        // mList.
        adapter_list = new TongXunluLIstAdapter(this);
        rcyList.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new TongXunluLIstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TongXunLuModel model, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // The user id is read from mList at the clicked position, which matches the row
                // because the adapter holds the same list instance.
                intent.putExtra("user_id", mList.get(position).getUser_id());
                getContext().startActivity(intent);
            }

            @Override
            public void guanzhu(TongXunLuModel model, int position) {
                if (model != null) {
                    follow(model, position);

                }
            }
        });
    }

    /*
     * 关注  取关
     * */
    private void follow(TongXunLuModel model, int position) {
        showLoading();
        int type = 0;
        // fans_flag "1" or "2" leaves type at 0; any other value gives 1. For example, "0" sends
        // type 1 and "2" sends type 0.
        if (!model.getFans_flag().equals("1") && !model.getFans_flag().equals("2")) {
            type = 1;
        }

        FollowPostApi postEntity = new FollowPostApi(followListener, this);
        FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(mList.get(position).getUser_id())//要关注的用户id
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * On success it reloads page 1 rather than patching the one row, so the list and the follow
     * state come fresh from the server. hideLoading is left to the list listener in that case, and
     * is called here only on failure.
     */
    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    mPage = 1;
                    getList();
                } else {
                    hideLoading();
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                hideLoading();
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * 获取列表
     */
    private void getList() {
        // Sends the current mPage. It shows no loading of its own: onCreate and follow() show it,
        // and a refresh or load-more uses the layout's header or footer.
        TongXunLuListPostApi postEntity = new TongXunLuListPostApi(getFansListListener, this);
        TongXunLuListPostApi.Params params = new TongXunLuListPostApi.Params.Builder()
                .command("contactsfriend")
                .token(SaveCache.getToken())
                .page(mPage)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getFansListListener = new HttpOnNextListener<BaseResultEntity<TongXunluListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<TongXunluListResponse> resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                // The title's friend count is updated whenever a row object comes back, even if
                // the nested code then reports failure.
                if (resultEntity.getRow()!=null) {
                    title.setText("已有" + resultEntity.getRow().getTotal() + "位好友加入爱乐播");
                }
                if (resultEntity.getResult().getCode().equals("1")) {
                    initListData(resultEntity.getRow());
                } else {
                    // Closes whichever animation is running: the header on page 1, otherwise the
                    // footer. It then blocks further load-more and steps mPage back without going
                    // below 1.
                    if (mPage == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    refreshLayout.setEnableLoadMore(false);
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                // An outer failure rolls the page back without a toast.
                rollbackPage();
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // A network or parse error gets the same rollback as a rejected response, plus a toast
            // of the exception message.
            if (mPage == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
            refreshLayout.setEnableLoadMore(false);
            if (mPage > 1) {
                mPage--;
            }
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Merges a returned page and decides whether more pages exist by comparing the accumulated
     * size with the server's total. For example, with a total of 25 and 10 per page: after page 1
     * there are 10 < 25, so load-more stays on; after page 3 there are 25 ≥ 25, so it is switched
     * off.
     */
    private void initListData(TongXunluListResponse data) {
        if (data != null) {
            if (mPage == 1) {
                refreshLayout.finishRefresh(true);
                mList = data.getData();
            } else {
                // Appending relies on page 1 having set mList first.
                mList.addAll(data.getData());
                refreshLayout.finishLoadMore(true);
            }
            if (mList.size() >= data.getTotal()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // The same list instance is passed every time, so the adapter and the click handlers
            // always see one list.
            adapter_list.setList(mList);
        } else {
            // A successful code with no row data is treated as a failed page.
            rollbackPage();
        }
    }

    /**
     * Undoes a failed request. Page 1 closes the refresh header and later pages close the footer.
     * Load-more is disabled until a later refresh succeeds. mPage never drops below 1: a failure
     * at page 3 returns it to 2, and the next load-more asks for page 3 again.
     */
    private void rollbackPage() {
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


}
