/*
 * Shows the user's points total, withdrawable points and cash value, and a paged points ledger
 * filtered by one of three types chosen through three title tabs. Every request goes through
 * getList, which posts "self_integral" with the current mPage and type. A single listener updates
 * the header figures from each response, then replaces or appends ledger rows depending on mPage.
 * onResume reloads page 1 each time the screen is shown, and a TiXianSuccessEvent does the same on
 * the main thread. Tab clicks restyle the titles, switch type to "1", "2" or "3", and restart from
 * page 1.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.event.TiXianSuccessEvent;
import com.app.ailebo.home.personal.view.adapter.JiFenAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetJiFenListPostApi;
import com.dortania.netdata.responsedata.GeiJiFenResponse;
import com.dortania.netdata.responsedata.model.JiFenModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyJiFenActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.all_jifen)
    TextView allJifen;

    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;
    @BindView(R.id.jilu_title)
    TextView jiluTitle;
    @BindView(R.id.shouru_title)
    TextView shouruTitle;
    @BindView(R.id.zhichu_title)
    TextView zhichuTitle;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ketixian_jifen_tv)
    TextView ketixianJifenTv;
    @BindView(R.id.ketixian_money_tv)
    TextView ketixianMoneyTv;

    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;
    private JiFenAdapter mJiFenAdapter;
    /**
     * Null until the first successful response arrives. onLoadMore checks for null so it does not
     * advance the page before page 1 has loaded.
     */
    private List<JiFenModel> mList;
    /**
     * One-based page number. The listener compares it with 1 to choose between replacing and
     * appending rows.
     */
    int mPage = 1;
    /**
     * Selected ledger type. It defaults to "1", which matches the record title's selected styling,
     * and is sent to the server unchanged.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ji_fen);
        ButterKnife.bind(this);
        // The color is applied only on API 23 and above; older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= 23) {
            // 改变状态栏底色
            getWindow().setStatusBarColor(getResources().getColor(R.color.text_yellow_color));
        }
        // Registration lets onRefreshEvent receive TiXianSuccessEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first start, requests the selected type from page 1.
        // onCreate makes no separate initial request.
        mPage = 1;
        getList(type);
    }


    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //刷新
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the listener replace the ledger instead of appending
                // to it.
                mPage = 1;
                getList(type);
            }
        });
        //加载更多
        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so onNext takes the append branch.
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    // The load-more spinner is closed as failed, but the request below still goes
                    // out for page 1.
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getList(type);
            }
        });

        mJiFenAdapter = new JiFenAdapter(getContext());
        listview.setAdapter(mJiFenAdapter);
    }


    @OnClick({R.id.back_btn, R.id.jilu_title, R.id.shouru_title, R.id.zhichu_title, R.id.tixian_btn, R.id.points_coine_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the withdrawal screen. The balances reload on return because onResume requests
            // page 1 again.
            case R.id.tixian_btn:
                Intent intent = new Intent();
                intent.setClass(getContext(), JiFenTiXianActivity.class);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.points_coine_btn:
                Intent pintent = new Intent();
                pintent.setClass(getContext(), PointsCoinActivity.class);
                startActivity(pintent);
                break;
            case R.id.jilu_title:
                // The selected title is shown at 16sp in text_color and the other two at 14sp in
                // text_cancel_color. The three tab cases differ only in which title is highlighted
                // and which type is sent.
                jiluTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                jiluTitle.setTextColor(getResources().getColor(R.color.text_color));
                shouruTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                shouruTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                zhichuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhichuTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                type = "1";
                // Restarting at page 1 ensures the previous type's rows are replaced, not appended
                // to.
                mPage = 1;
                getList(type);
                break;
            case R.id.shouru_title:
                shouruTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                shouruTitle.setTextColor(getResources().getColor(R.color.text_color));
                jiluTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                jiluTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                zhichuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                zhichuTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                type = "2";
                mPage = 1;
                getList(type);
                break;
            case R.id.zhichu_title:
                zhichuTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                zhichuTitle.setTextColor(getResources().getColor(R.color.text_color));
                jiluTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                jiluTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                shouruTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                shouruTitle.setTextColor(getResources().getColor(R.color.text_cancel_color));
                type = "3";
                mPage = 1;
                getList(type);
                break;
            default:
                break;
        }
    }

    private void getList(String type) {
        // Each call to showLoading is matched by hideLoading in both onNext and onError.
        showLoading();
        GetJiFenListPostApi getGetGuanzhuPostApi = new GetJiFenListPostApi(realNameListener,
                this);
        GetJiFenListPostApi.Params params = new GetJiFenListPostApi.Params
                .Builder()
                .command("self_integral")
                .token(SaveCache.getToken())
                .page("" + mPage)
                .type(type)
                .build();
        getGetGuanzhuPostApi.setBuild(params);
        getGetGuanzhuPostApi.setShowProgress(false);
        getGetGuanzhuPostApi.setBaseUrl("https://app.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getGetGuanzhuPostApi);
    }

    HttpOnNextListener realNameListener = new HttpOnNextListener<BaseResultEntity<GeiJiFenResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GeiJiFenResponse> resultEntity) {
            hideLoading();


            GeiJiFenResponse mGeiJiFenResponse = resultEntity.getRow();
            // The header figures are rewritten from every response, including load-more pages, so
            // they always show the latest values.
            allJifen.setText(mGeiJiFenResponse.getInt_value());
            ketixianJifenTv.setText(mGeiJiFenResponse.getSurplus_int_value());
            // The currency unit 元 is appended to the cash value before display.
            ketixianMoneyTv.setText(mGeiJiFenResponse.getChanage_cash() + "元");
            if (mPage == 1) {
                videoRefreshLayout.finishRefresh(true);
                mList = mGeiJiFenResponse.getData();
            } else {
                // Appending relies on mList already holding the list from an earlier page-1
                // response.
                mList.addAll(mGeiJiFenResponse.getData());
                videoRefreshLayout.finishLoadMore(true);
            }
            // Load-more is turned off when the list is null or empty, or has reached the total.
            // For example, with a total of 30, 20 rows leave it enabled and 30 rows disable it.
            if (mList == null || mList.size() == 0 || mList.size() >= mGeiJiFenResponse.getTotal()) {
                videoRefreshLayout.setEnableLoadMore(false);
            } else {
                videoRefreshLayout.setEnableLoadMore(true);
            }
            // The empty-state toast also appears after a tab switch that returns no rows.
            if (mList == null || mList.size() == 0) {
                ToastUtil.showToast(getContext(), "暂无记录");
            }
            mJiFenAdapter.setData(mList);
            mJiFenAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // A page-1 failure only ends the refresh. A later page rolls back its increment so the
            // next pull requests that page again.
            if (mPage == 1) {
                videoRefreshLayout.finishRefresh(false);
            } else {
                mPage--;
                videoRefreshLayout.finishLoadMore(false);
            }
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TiXianSuccessEvent event) {
        // Performs the same page-1 reload as onResume and keeps the currently selected type.
        mPage = 1;
        getList(type);
    }
}
