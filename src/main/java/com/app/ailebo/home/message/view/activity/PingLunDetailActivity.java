/*
 * Shows one comment as a header, taken from the "data" extra, and pages through its replies, which
 * are fetched by the "father_id" extra into a ListView through the reply adapter. onCreate fills
 * the header, sets up load-more and requests page 1. Each load-more raises mPage before asking for
 * the next page. One shared listener replaces the list for page 1 or appends to it otherwise, and
 * it keeps load-more enabled only while fewer items are held than the server's total. On failure
 * the page counter steps back, and a reply sent from the popup reloads from page 1.
 */
package com.app.ailebo.home.message.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.pinglun.SendPingLunPop;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.home.message.view.adapter.PingLunHuiFuAdapter;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.PingLinMessageDetailListPostApi;
import com.dortania.netdata.responsedata.PingLunHuiFuResponse;
import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.util.ArrayList;
import java.util.List;

public class PingLunDetailActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.rcy_list)
    ListView rcyList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number shared by the load-more listener, the response listener and the popup
     * callback; it must be set before getList reads it.
     */
    private int mPage = 1;
    /**
     * Header comment passed in by the caller; it is also the source of the author id and of the
     * reply target.
     */
    private PingLunMessageLstModel headData;

    private PingLunHuiFuAdapter mHuiFuAdapter;
    /**
     * Accumulated replies; a page-1 response replaces the whole list, and later pages append to
     * this same list, which is handed to the adapter again.
     */
    private List<PingLunMessageLstModel> mList;

    private String father_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun_detail);

        father_id = getIntent().getStringExtra("father_id");
        // headData is dereferenced below with no null check, so callers must put a
        // PingLunMessageLstModel under "data".
        headData = (PingLunMessageLstModel) getIntent().getSerializableExtra("data");

        // Binding has to come after setContentView and before any bound view is touched below.
        ButterKnife.bind(this);
        tvTitle.setText("评论详情");
        if (headData.getNickname() != null) {
            nickName.setText(headData.getNickname());
        }

        if (headData.getCreate_time() != null) {
            tvCreateTime.setText(headData.getCreate_time());
        }

        if (!TextUtils.isEmpty(headData.getCover_url())) {
            Glide.with(getContext()).load(headData.getCover_url()).into(ivCover);
        }

        if (!TextUtils.isEmpty(headData.getIcon())) {
            Glide.with(getContext()).load(headData.getIcon()).into(ivHead);
        }

        if (headData.getContents() != null) {
            tvMessage.setText(headData.getContents());
        }

        // Tapping the title opens the profile page of the header comment's author by user_id.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                intent.putExtra("user_id", headData.getUser_id());
                startActivity(intent);
            }
        });

        initView();

        // Resetting to 1 makes the listener take the replace branch instead of appending.
        mPage = 1;
        showLoading();
        getList();
    }

    private void initView() {

        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Pull-to-refresh is off, so new data arrives only through load-more or a reload after
        // posting a reply.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                getList();
            }
        });

        mHuiFuAdapter = new PingLunHuiFuAdapter(this);
        rcyList.setAdapter(mHuiFuAdapter);
    }


    /**
     * Sends the request for whatever page mPage holds, so callers adjust mPage first. The built-in
     * progress dialog is off because the first load uses showLoading and later pages use the
     * footer.
     */
    private void getList() {
        PingLinMessageDetailListPostApi postEntity = new PingLinMessageDetailListPostApi(getPraiseListener, this);
        PingLinMessageDetailListPostApi.Params params = new PingLinMessageDetailListPostApi.Params.Builder()
                .command("get_comment_sec_message")
                .token(SaveCache.getToken())
                .father_id(father_id)
                .page(mPage)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://zb.live.example/vn4.1/apis/");

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    HttpOnNextListener getPraiseListener = new HttpOnNextListener<BaseResultEntity<PingLunHuiFuResponse>>() {
        @Override
        public void onNext(BaseResultEntity<PingLunHuiFuResponse> resultEntity) {
            hideLoading();
            // Success needs both the outer numeric code 1 and the inner string code "1"; either
            // failure is handled like an error.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (mPage == 1) {//刷新
                        refreshLayout.finishRefresh(true);
                        mList = resultEntity.getRow().getData();
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                    } else { //加载
                        if (resultEntity.getRow() != null && resultEntity.getRow().getData() != null && resultEntity.getRow().getData().size() > 0) {
                            mList.addAll(resultEntity.getRow().getData());
                        }
                        refreshLayout.finishLoadMore(true);
                    }
                    mHuiFuAdapter.setData(mList);
                    mHuiFuAdapter.notifyDataSetChanged();

                    // For example, with a total of 25, holding 20 items keeps load-more on, and
                    // after a page of 5 more the list reaches 25 and load-more is disabled. A
                    // missing row also disables it.
                    if (resultEntity.getRow() == null || mList.size() >= resultEntity.getRow().getTotal()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(false);
                    // Rolling back keeps the next load-more on the same page: if page 3 fails,
                    // mPage returns to 2, and the next load-more requests 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(false);
                if (mPage > 1) {
                    mPage--;
                }
                refreshLayout.setEnableLoadMore(false);
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // The error path mirrors the failed-response path, closing the footer as failed,
            // undoing the page step and stopping further loading.
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(false);
            if (mPage > 1) {
                mPage--;
            }
            refreshLayout.setEnableLoadMore(false);
        }
    };

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        SendPingLunPop sendPop = new SendPingLunPop(getContext());
        // The reply is aimed at the header comment's video and its father id. On success, the list
        // is reloaded from page 1 so the new reply appears.
        sendPop.setData(headData.getVideo_id(), headData.getFather_id(), headData.getNickname());
        sendPop.setCallBack(new SendPingLunPop.CallBack() {
            @Override
            public void sendSuccess() {
                mPage = 1;
                showLoading();
                getList();
            }
        });
        // The popup is anchored at the bottom of the window's root view.
        sendPop.showAtLocation(refreshLayout.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
