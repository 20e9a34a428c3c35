/*
 * Shows the signed-in user's system messages as a paged list that is fetched from the server one
 * page at a time. Pull-to-refresh and load-more both call getMessageList, which sends the current
 * mPage. The response listener then either replaces the list for page 1 or appends to it for later
 * pages. Tapping an item marks it read in the adapter, reports the read to the server through
 * setReadStatus, and opens a screen chosen by the message type. mPage and isRefresh are shared by
 * the refresh, load-more and response callbacks, so each request depends on the values those
 * callbacks leave behind.
 */
package com.app.ailebo.home.message.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.AileboApplication;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.activity.live.HomeMyOrderActivity;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.message.view.adapter.MessageLstAdapter;
import com.app.ailebo.home.personal.view.activity.MyCouponsActivity;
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
import com.dortania.netdata.postapi.GetSysMessageLstPostApi;
import com.dortania.netdata.postapi.MessageReadPostApi;
import com.dortania.netdata.responsedata.SysMessageLstResponse;
import com.dortania.netdata.responsedata.model.MessageModel;

import java.util.List;

/**
 * desc : 系统消息
 */

public class SystemMessageActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refresh_foot;
    @BindView(R.id.refresh_head)
    MaterialHeader refresh_head;
    @BindView(R.id.rcy_message)
    RecyclerView rcy_message;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private EditTextDialog mPwdDialog;
    private MessageLstAdapter adapter;
    /**
     * Page number sent with every list request. It starts at 1, refresh and a successful read
     * report reset it to 1, load-more adds 1, and a failed request takes it back down as long as
     * it is above 1.
     */
    private int mPage = 1;
    /**
     * Set to true by pull-to-refresh and passed with mPage to startLoading and finishLoading.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initView();
        // The first request is made after initView because the response listener writes into the
        // adapter, and the adapter is only created in initView.
        getMessageList();
        // Registers this activity with the application instance, whose exit() is called when a
        // YUYUE or ZHUBO message is opened.
        AileboApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {
        tv_title.setText("系统");
        refresh_foot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));

        // Keeps the footer directly under the last row once no more data is reported, rather than
        // leaving it pinned to the bottom.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                isRefresh = true;
                getMessageList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If the request fails, onError
                // lowers it again, so a failed page 2 leaves mPage at 1 and the next load-more
                // asks for page 2 again.
                mPage = mPage + 1;
                getMessageList();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_message.setLayoutManager(manager);
        rcy_message.addItemDecoration(new LinearSpacesItemDecoration(5));
        adapter = new MessageLstAdapter(this);
        adapter.setOnItemClickListener(new MessageLstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<MessageModel> messageModels,MessageModel model, int position) {
                // The flag is changed on the model held in the adapter's own list. setList is then
                // called with that same list instance to redraw the rows, which hides the unread
                // marker, because MessageLstAdapter shows that marker only while readFlag is not
                // "1".
                model.setReadFlag("1");
                messageModels.remove(position);
                messageModels.add(position, model);
                adapter.setList(messageModels);

                // The read state is also reported to the server. On success the list is fetched
                // again from page 1.
                setReadStatus(model.getMessageExtId());

                //预约订单、关注主播、商品订单、优惠券到账、乐豆到账、活动
                if (model.getType().equals("YUYUE") || model.getType().equals("ZHUBO")) {
                    // This sends a local broadcast on the "TAB_ATTENTION_BROADCAST" action before
                    // the application's exit() is called.
                    Intent intent = new Intent("TAB_ATTENTION_BROADCAST");
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                            .getInstance(SystemMessageActivity.this);
                    localBroadcastManager.sendBroadcast(intent);
                    AileboApplication.getInstance().exit();
                } else if (model.getType().equals("ORDER")) {
                    Intent intent = new Intent();
                    intent.setClass(SystemMessageActivity.this, HomeMyOrderActivity.class);
                    startActivity(intent);
                } else if (model.getType().equals("COUPON")) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", SaveCache.getUserId());
                    intent.putExtra("type", "1");
                    intent.setClass(SystemMessageActivity.this, MyCouponsActivity.class);
                    startActivity(intent);
                } else if(model.getType().equals("COIN")){
                    //乐豆到账
                    Intent h5intent2 = new Intent();
                    // The user's token is added as a query parameter, so the web page receives the
                    // current session.
                    String url2 = "https://shop.example/ledouList.html?token=" + SaveCache.getToken();
                    h5intent2.putExtra("url", url2);
                    h5intent2.setClass(getContext(), H5CoinActivity.class);
                    startActivity(h5intent2);
                }else if(model.getType().equals("HUODONG")){
                    //活动H5链接
                    if(model.getLink()!=null){
                        Intent h5intent2 = new Intent();
                        h5intent2.putExtra("url", model.getLink());
                        h5intent2.setClass(getContext(), H5CoinActivity.class);
                        startActivity(h5intent2);
                    }
                }
            }
        });
        rcy_message.setAdapter(adapter);
    }

    /**
     * Builds a "message_read" request that carries the message's ext id and the token, with no
     * progress dialog. The request goes through HttpManager, and the result comes back in
     * readStatusListener.
     */
    private void setReadStatus(String msgExtId) {
        MessageReadPostApi postEntity = new MessageReadPostApi(readStatusListener, this);
        MessageReadPostApi.Params params = new MessageReadPostApi.Params.Builder()
                .command("message_read")
                .msgExtId(msgExtId)
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
    HttpOnNextListener readStatusListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            // Any response that reaches onNext starts a reload from page 1, whatever its result
            // code. isRefresh is left unchanged.
            mPage = 1;
            getMessageList();
        }
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };
    HttpOnNextListener getSysMessageLstListener = new HttpOnNextListener<BaseResultEntity<SysMessageLstResponse>>() {
        @Override
        public void onNext(BaseResultEntity<SysMessageLstResponse> resultEntity) {
            // Loading is ended before the result code is checked, so the success path and the
            // failure path both stop the spinner.
            finishLoading(refreshLayout, mPage, isRefresh);
            // A result code of "1" counts as success. Any other code, or a missing result, goes to
            // the else branch.
            if (resultEntity.getResult() != null && resultEntity.getResult().getCode().equals("1")) {
                // Page 1 replaces the whole list, which drops rows from earlier pages. Later pages
                // are appended to the list already held.
                if (mPage == 1) {
                    refreshLayout.finishRefresh(true);
                    adapter.setList(resultEntity.getRow().getData());
                } else {
                    adapter.setLoadMoreList(resultEntity.getRow().getData());
                    refreshLayout.finishLoadMore(true);
                }

                // Load-more stays enabled until the rows held reach the server's totalElements.
                // For example, with a total of 25 and 20 rows held it stays on, and once a page
                // adds the last 5 it turns off.
                if(adapter.getList().size() >= resultEntity.getRow().getTotalElements()){
                    refreshLayout.setEnableLoadMore(false);
                }else{
                    refreshLayout.setEnableLoadMore(true);
                }

            } else {
                // The server's message is shown only when a result object is present, so a missing
                // result produces no toast.
                if (resultEntity.getResult() != null) {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
                // A failed result code also marks the list as having no more data, so further
                // load-more is stopped.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            finishLoading(refreshLayout, mPage, isRefresh);
            // Undoes the increment made by load-more so the same page is asked for again. A failed
            // page 1 stays at 1.
            if (mPage > 1) {
                mPage = mPage - 1;
            }
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Asks for a page of "SYSTEM" messages, sending the token and the current mPage. startLoading
     * runs before the request is sent, and the response comes back in getSysMessageLstListener.
     */
    private void getMessageList() {
        startLoading(mPage, isRefresh);
        GetSysMessageLstPostApi postEntity = new GetSysMessageLstPostApi(getSysMessageLstListener, this);
        GetSysMessageLstPostApi.Params params = new GetSysMessageLstPostApi.Params.Builder()
                .command("get_message")
                .type("SYSTEM")
                .token(SaveCache.getToken())
                .page(mPage)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
