/*
 * Shows a bottom popup that lists one video's comments, loaded page by page through a
 * "vcommentlist" request. Construction inflates the layout, wires the views and fetches page 1.
 * The load-more footer advances mPage and fetches the next page. The shared listener replaces or
 * extends mList, turns paging on or off against the server total, and rolls the page back on
 * failure. Taps on the input area and on replies go to the caller's CallBack, and taps on a user
 * open HomePageActivity. mContext is cast to BaseActivity and RxAppCompatActivity, so it must be
 * both.
 */
package com.app.ailebo.activity.video.pinglun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.adapter.PingLunAdapter;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetPingLunPostApi;
import com.dortania.netdata.responsedata.GetPingLunResponse;
import com.dortania.netdata.responsedata.model.PingLunModel;

import java.util.List;

public class PingLunPop extends PopupWindow {

    private Context mContext;
    private String mVideoId;
    @BindView(R.id.pinglun_count)
    TextView pinglunCount;
    @BindView(R.id.pinglun_close)
    ImageView pinglunClose;
    @BindView(R.id.pinglun_list)
    ListView pinglunList;
    @BindView(R.id.pinglun_edit_rela)
    RelativeLayout pinglunEditRela;
    @BindView(R.id.pinglun_refresh_foot)
    ClassicsFooter pinglunRefreshFoot;
    @BindView(R.id.pinglun_refreshLayout)
    SmartRefreshLayout pinglunRefreshLayout;
    private PingLunAdapter mPingLunAdapter;
    /**
     * Comment groups shown by the adapter. Page 1 replaces this with the server's list, and later
     * pages append to that same list, so the adapter always gets the combined result.
     */
    private List<List<PingLunModel>> mList;
    /**
     * One-based page number sent with each request. It is raised before a load-more request and
     * lowered again if that request fails, so the next scroll retries the same page.
     */
    private int mPage = 1;
    /**
     * Comment total as display text, supplied by the caller. The header only shows it when it is
     * non-empty.
     */
    private String count;
    CallBack mCallBack;

    /**
     * initView runs here, so the first page request starts at construction, before the popup is
     * shown.
     */
    public PingLunPop(Context context, String videoId, String count) {
        mContext = context;
        mVideoId = videoId;
        this.count = count;
        initView();
    }

    /**
     * Resetting to page 1 makes the listener replace mList instead of appending. The new count is
     * written to the header when the response arrives.
     */
    public void refreshData(String count) {
        this.count = count;
        mPage = 1;
        getPingLun();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_video_pinglun, null);
        setContentView(view);
        // Looks up the views by hand from the inflated content, which fills the annotated fields
        // without a binder object.
        pinglunCount = ButterKnife.findById(view, R.id.pinglun_count);
        pinglunClose = ButterKnife.findById(view, R.id.pinglun_close);
        pinglunList = ButterKnife.findById(view, R.id.pinglun_list);
        pinglunEditRela = ButterKnife.findById(view, R.id.pinglun_edit_rela);
        pinglunRefreshLayout = ButterKnife.findById(view, R.id.pinglun_refreshLayout);
        pinglunRefreshFoot = ButterKnife.findById(view, R.id.pinglun_refresh_foot);

        // Sets the header before any data loads; the listener writes it again after each
        // successful page.
        if (!TextUtils.isEmpty(count)) {
            pinglunCount.setText(count + "条评论");
        }

        //刷新和加载-----------------------------------------------------------
        pinglunRefreshLayout.setEnableRefresh(false);
        pinglunRefreshLayout.setEnableLoadMore(true);
        pinglunRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; the listener lowers it again on any
                // failure.
                mPage++;
                getPingLun();
            }
        });

        pinglunClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pinglunEditRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.clickPingLun();
                }
            }
        });
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mPingLunAdapter = new PingLunAdapter(mContext);
        mPingLunAdapter.setCallBack(new PingLunAdapter.CallBack() {
            @Override
            public void huifu(String pinglunId, String pinglunUser) {
                if (mCallBack != null) {
                    mCallBack.clickHuiFu(pinglunId, pinglunUser);
                }
            }

            @Override
            public void showUserInfo(String userId) {
                // Opens the tapped user's page with their id under "user_id", started from the
                // host activity held in mContext.
                Intent intent = new Intent();
                intent.setClass(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userId);
                mContext.startActivity(intent);
            }
        });
        pinglunList.setAdapter(mPingLunAdapter);

        getPingLun();
    }

    /**
     * Shared by every getPingLun call, both first page and load-more. It hides the activity's
     * loading first on every path.
     */
    HttpOnNextListener getPingLunListener = new HttpOnNextListener<BaseResultEntity<GetPingLunResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GetPingLunResponse> listBaseResultEntity) {
            ((BaseActivity) mContext).hideLoading();
            // Both the envelope code and the result code must be 1. Otherwise a load-more page is
            // rolled back and its footer finished.
            if (listBaseResultEntity.getCode() == 1) {
                if (listBaseResultEntity.getResult().getCode().equals("1")) {
                    // On page 1 the loaded list is replaced outright and the refresh state is
                    // finished.
                    if (mPage == 1) {
                        mList = listBaseResultEntity.getRow().getData();
                        pinglunRefreshLayout.finishRefresh(true);
                    } else {
                        mList.addAll(listBaseResultEntity.getRow().getData());
                        pinglunRefreshLayout.finishLoadMore(true);
                    }
                    // Paging stops once the loaded size reaches the server total. For
                    // example, 25 loaded of a total of 25 disables load-more, and 20 of 25 keeps
                    // it on.
                    if (mList.size() >= listBaseResultEntity.getRow().getTotal()){
                        pinglunRefreshLayout.setEnableLoadMore(false);
                    }else {
                        pinglunRefreshLayout.setEnableLoadMore(true);
                    }
                    mPingLunAdapter.setData(mList);
                    // Only a first-page load jumps back to the top; load-more keeps the reader's
                    // scroll position.
                    if (mPage == 1) {
                        pinglunList.scrollTo(0, 0);
                    }
                    if (!TextUtils.isEmpty(count)) {
                        pinglunCount.setText(count + "条评论");
                    }
                    return;
                }
            }
            // Reached when either code is not 1. A failed first page needs no rollback because
            // mPage is already 1 and no footer load is pending.
            if (mPage > 1) {
                mPage--;
                pinglunRefreshLayout.finishLoadMore(false);
            }
        }

        @Override
        public void onError(int _statusCode, Throwable e) {
            super.onError(_statusCode, e);
            ((BaseActivity) mContext).hideLoading();
            // A network error also rolls back a load-more page, so the next scroll asks for the
            // same page again.
            ToastUtil.showToast(mContext, "获取评论失败");
            if (mPage > 1) {
                mPage--;
                pinglunRefreshLayout.finishLoadMore(false);
            }
        }
    };

    /**
     * Builds and sends one page request for mVideoId and the current mPage, with the page number
     * sent as a string. The full-screen loading view appears only for page 1; load-more relies on
     * the footer indicator. setShowProgress(false) leaves the request's own progress display off,
     * so only the activity's loading view shows.
     */
    private void getPingLun() {
        if (mPage == 1) {
            ((BaseActivity) mContext).showLoading();
        }
        GetPingLunPostApi getEntity = new GetPingLunPostApi(getPingLunListener, (RxAppCompatActivity) mContext);
        GetPingLunPostApi.Params build = new GetPingLunPostApi.Params.Builder()
                .command("vcommentlist")
                .token(SaveCache.getToken())
                .page(mPage + "")
                .video_id(mVideoId)
                .build();
        getEntity.setBuild(build);
        getEntity.setShowProgress(false);
        getEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getEntity);
    }


    /**
     * Events raised for the host: clickPingLun when the input area is tapped, and clickHuiFu with
     * the comment id and author name when a reply is tapped in the adapter.
     */
    public interface CallBack {
        void clickPingLun();

        void clickEmoji();

        void clickHuiFu(String pinglunId, String pinglunUser);
    }
}
