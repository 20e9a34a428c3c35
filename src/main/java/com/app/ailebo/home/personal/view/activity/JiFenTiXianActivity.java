/*
 * Screen for withdrawing a cash balance. On create it requests the balance and branch info
 * ("change_branch") and the first page of withdrawal history ("change_list"). It then checks the
 * amount typed into moneyEdit and opens BindWxActivity or TiXianActivity. mJiFenTiXianResponse
 * holds the branch info that both click paths read, while mPage and mList drive the history
 * paging: pull-to-refresh resets to page 1 and load-more moves forward. A TiXianSuccessEvent on
 * the EventBus reloads both requests.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.MyListView;
import com.app.ailebo.home.personal.event.TiXianSuccessEvent;
import com.app.ailebo.home.personal.view.adapter.JiFenHuoDongAdapter;
import com.app.ailebo.home.personal.view.adapter.TiXianListAdapter;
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
import com.dortania.netdata.postapi.JiFenTiXianPostApi;
import com.dortania.netdata.postapi.TiXianListPostApi;
import com.dortania.netdata.responsedata.JiFenTiXianResponse;
import com.dortania.netdata.responsedata.TiXianListResponse;
import com.dortania.netdata.responsedata.model.TiXianListModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiFenTiXianActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.video_refresh_head)
    MaterialHeader videoRefreshHead;
    @BindView(R.id.ketixian_money_tv)
    TextView ketixianMoneyTv;
    @BindView(R.id.max_ketixian_money_tv)
    TextView maxKetixianMoneyTv;
    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.all_money_tixian_btn)
    TextView allMoneyTixianBtn;
    @BindView(R.id.money_tixian_btn)
    TextView moneyTixianBtn;
    @BindView(R.id.huodong_list)
    MyListView huodongList;
    @BindView(R.id.histroy_listview)
    MyListView histroyListview;
    @BindView(R.id.video_refresh_foot)
    ClassicsFooter videoRefreshFoot;
    @BindView(R.id.video_refreshLayout)
    SmartRefreshLayout videoRefreshLayout;

    /**
     * Despite its name, this adapter feeds the history list (histroyListview) with mList, not the
     * activity list.
     */
    private TiXianListAdapter mJiFenAdapter;
    private JiFenHuoDongAdapter mJiFenHuoDongAdapter;
    /**
     * Set only by a successful change_branch reply; the button handlers in onViewClicked do
     * nothing while it is still null.
     */
    private JiFenTiXianResponse mJiFenTiXianResponse;
    /**
     * History rows shown so far: null until page 1 arrives, replaced on page 1 and appended to for
     * later pages.
     */
    private List<TiXianListModel> mList;
    /**
     * One-based page number sent as a string with change_list; onError rewinds it after a failed
     * load-more.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_ti_xian);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.text_yellow_color));
        }
        mJiFenHuoDongAdapter = new JiFenHuoDongAdapter(getContext());
        huodongList.setAdapter(mJiFenHuoDongAdapter);
        // Row clicks send that row's change_id instead of the fixed "1" used by the plain button,
        // and only the minimum of 1 is checked here: "0.5" shows the minimum toast, and an empty
        // box does nothing.
        mJiFenHuoDongAdapter.setCallBack(new JiFenHuoDongAdapter.CallBack() {
            @Override
            public void onClick(int postion) {
                if(!TextUtils.isEmpty(moneyEdit.getText().toString())){
                    if(Float.valueOf(moneyEdit.getText().toString())<1){
                        ToastUtil.showToast(getContext(),"每次最少提现1元");
                    }else {
                        tixian(mJiFenTiXianResponse.getData().get(postion).getChange_id());
                    }
                }
            }
        });
        // initView installs mJiFenAdapter and the refresh listeners that the history callback
        // later uses.
        getnfo();
        initView();
        getList();
        // setFilters replaces any filters already on the field, so this two-decimal filter is the
        // only one left.
        moneyEdit.setFilters(new InputFilter[]{lengthFilter});
        // Paired with the unregister in onDestroy; onRefreshEvent is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        videoRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // Lets the footer stay visible with the list once the history callback turns load-more
        // off.
        videoRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        videoRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so the history callback replaces mList instead of appending to
                // it.
                mPage = 1;
                getList();
            }
        });
        videoRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the response is treated as a later page and
                // appended.
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    // Ends the load-more spinner as failed, yet getList still runs with mPage
                    // unchanged.
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getList();
            }
        });
        mJiFenAdapter = new TiXianListAdapter(getContext());
        histroyListview.setAdapter(mJiFenAdapter);
    }

    private void getList() {
        // Sends the current page as text, for example mPage 3 becomes "3". The progress dialog is
        // off because the refresh layout shows its own spinner.
        TiXianListPostApi postApi = new TiXianListPostApi(tixianListListener, this);
        TiXianListPostApi.Params params = new TiXianListPostApi.Params.Builder().command("change_list")
                .token(SaveCache.getToken()).page("" + mPage).build();
        postApi.setBuild(params);
        postApi.setShowProgress(false);
        postApi.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postApi);
    }

    private void getnfo() {
        showLoading();
        // The request's own progress is off; showLoading here is matched by hideLoading in both
        // huodongListener callbacks.
        JiFenTiXianPostApi postApi = new JiFenTiXianPostApi(huodongListener, this);
        JiFenTiXianPostApi.Params params = new JiFenTiXianPostApi.Params.Builder().command("change_branch")
                .token(SaveCache.getToken()).build();
        postApi.setBuild(params);
        postApi.setShowProgress(false);
        postApi.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postApi);
    }

    HttpOnNextListener tixianListListener = new HttpOnNextListener<BaseResultEntity<TiXianListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<TiXianListResponse> BaseResultEntity) {
            // Success needs both the outer code 1 and the inner result code "1". If either fails,
            // both spinners stop as failed, load-more is disabled and the server message is shown.
            if (BaseResultEntity.getCode() == 1) {
                if (BaseResultEntity.getResult().getCode().equals("1")) {
                    TiXianListResponse mGeiJiFenResponse = BaseResultEntity.getRow();
                    // The first page replaces the list and later pages append to it, so mPage must
                    // already hold the page this reply answers.
                    if (mPage == 1) {
                        videoRefreshLayout.finishRefresh(true);
                        mList = mGeiJiFenResponse.getData();
                    } else {
                        mList.addAll(mGeiJiFenResponse.getData());
                        videoRefreshLayout.finishLoadMore(true);
                    }
                    // Load-more stays on only while fewer rows are held than the server total. For
                    // example, 10 of 25 rows keeps it on, while 25 of 25, or an empty or null
                    // list, turns it off.
                    if (mList == null||mList.size() == 0 || mList.size() >= mGeiJiFenResponse.getTotal()) {
                        videoRefreshLayout.setEnableLoadMore(false);
                    } else {
                        videoRefreshLayout.setEnableLoadMore(true);
                    }
                    mJiFenAdapter.setData(mList);
                    mJiFenAdapter.notifyDataSetChanged();
                } else {
                    videoRefreshLayout.setEnableLoadMore(false);
                    videoRefreshLayout.finishRefresh(false);
                    videoRefreshLayout.finishLoadMore(false);
                    ToastUtil.showToast(getContext(),BaseResultEntity.getResult().getMessage());
                }

            }else{
                videoRefreshLayout.setEnableLoadMore(false);
                videoRefreshLayout.finishRefresh(false);
                videoRefreshLayout.finishLoadMore(false);
                ToastUtil.showToast(getContext(),BaseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            // Undoes the increment made in onLoadMore, so a retry asks for the same page: a failed
            // page 3 leaves mPage at 2.
            if (mPage > 1) {
                mPage--;
                videoRefreshLayout.finishLoadMore(false);
            } else {
                videoRefreshLayout.finishRefresh(false);
            }
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    HttpOnNextListener huodongListener = new HttpOnNextListener<BaseResultEntity<JiFenTiXianResponse>>() {
        @Override
        public void onNext(BaseResultEntity<JiFenTiXianResponse> BaseResultEntity) {
            hideLoading();
            // A missing row counts as failure, like a non-1 code, and leaves mJiFenTiXianResponse
            // unchanged.
            if (BaseResultEntity.getCode() != 1 || BaseResultEntity.getRow() == null) {
                ToastUtil.showToast(getContext(),BaseResultEntity.getMessage());
                return;
            }
            mJiFenTiXianResponse = BaseResultEntity.getRow();
            ketixianMoneyTv.setText("¥"+mJiFenTiXianResponse.getChanage_cash());
            maxKetixianMoneyTv.setText("最高可提现金额：¥"+mJiFenTiXianResponse.getHigh_changer());
            // Branch flag "2" shows the activity list and hides the plain withdraw button; any
            // other value does the reverse.
            if(mJiFenTiXianResponse.getBranch_flag().equals("2")){
                moneyTixianBtn.setVisibility(View.GONE);
                huodongList.setVisibility(View.VISIBLE);
                mJiFenHuoDongAdapter.setData(mJiFenTiXianResponse.getData());
                mJiFenHuoDongAdapter.notifyDataSetChanged();
            }else{
                moneyTixianBtn.setVisibility(View.VISIBLE);
                huodongList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    @OnClick({R.id.back_btn, R.id.all_money_tixian_btn, R.id.money_tixian_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.all_money_tixian_btn:
                if (mJiFenTiXianResponse == null) {
                    break;
                }
                // Fills the box with the smaller of the balance and the cap. For example, balance
                // 50 and cap 20 give "20", and balance 15 gives "15". A zero or negative balance
                // only shows the no-amount toast.
                if(Float.valueOf(mJiFenTiXianResponse.getChanage_cash())>0){
                    if(Float.valueOf(mJiFenTiXianResponse.getChanage_cash())>Float.valueOf(mJiFenTiXianResponse.getHigh_changer())){
                       moneyEdit.setText(""+mJiFenTiXianResponse.getHigh_changer());
                    }else{
                        moneyEdit.setText(""+mJiFenTiXianResponse.getChanage_cash());
                    }

                }else{
                    ToastUtil.showToast(getContext(),"无可提现金额");
                }

                break;
            case R.id.money_tixian_btn:
                if (mJiFenTiXianResponse == null) {
                    break;
                }
                // Checks run in order: minimum 1, then cap, then balance, and an empty box does
                // nothing. For example, 30 with cap 20 and balance 50 stops at the over-cap toast
                // before the balance is looked at.
                if(!TextUtils.isEmpty(moneyEdit.getText().toString())){
                    if(Float.valueOf(moneyEdit.getText().toString())<1){
                        ToastUtil.showToast(getContext(),"每次最少提现1元");
                    }else if(Float.valueOf(moneyEdit.getText().toString())>Float.valueOf(mJiFenTiXianResponse.getHigh_changer())){
                        ToastUtil.showToast(getContext(),"超过最高可提现金额");
                    }else if(Float.valueOf(moneyEdit.getText().toString())>Float.valueOf(mJiFenTiXianResponse.getChanage_cash())){
                        ToastUtil.showToast(getContext(),"超过可提现金额");
                    }else{
                        // The plain button always sends change id "1".
                        tixian("1");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both branches send the same extras: money as a float parsed from the box, type as
     * branch_flag, and change_id. Only the target screen depends on whether an open id is cached.
     */
    private void tixian(String changeID) {
        if(TextUtils.isEmpty(SaveCache.getOpenId())){
            Intent it = new Intent();
            it.putExtra("money", Float.valueOf(moneyEdit.getText().toString()));
            it.putExtra("type", mJiFenTiXianResponse.getBranch_flag());
            it.putExtra("change_id", changeID);
            it.setClass(getContext(), BindWxActivity.class);
            startActivity(it);
        }else{
            Intent it = new Intent();
            it.putExtra("money", Float.valueOf(moneyEdit.getText().toString()));
            it.putExtra("type", mJiFenTiXianResponse.getBranch_flag());
            it.putExtra("change_id", changeID);
            it.setClass(getContext(), TiXianActivity.class);
            startActivity(it);
        }
    }

    /**
     * Fired after a withdrawal elsewhere; it reloads the balance and resets history to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TiXianSuccessEvent event) {
        getnfo();
        mPage=1;
        getList();
    }
    /**
     * Limits typed amounts to two digits after the decimal point.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // A leading "." typed into an empty box is turned into "0.".
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // Once the existing text has two decimal digits, every insertion is refused, even
            // before the point, so "12.34" cannot become "112.34". Returning null keeps the typed
            // text as it is.
            String[] str = dest.toString().split("\\.");
            if (str.length > 1) {
                String valueString = str[1];
                if (valueString.length() == 2) {
                    return "";
                }
            }
            return null;
        }
    };

}
