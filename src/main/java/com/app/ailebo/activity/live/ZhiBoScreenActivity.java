/*
 * Shows the viewers of one live session, identified by the live_key extra, as a paged list that
 * can be filtered by a minute value and used to follow users or send an SMS. Every server call
 * builds a post-API parameter object with the stored token and hands it to the shared HttpManager.
 * The reply arrives in one of three listener fields, which update the shared mPage, mList and
 * refresh-layout state. The minute filter in searchMinute starts at the all_minute extra and feeds
 * both the list request and the SMS request. Following a viewer reloads the list from page 1.
 */
package com.app.ailebo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.GuanZhongListAdapter;
import com.app.ailebo.activity.live.view.SendSmsDialog;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.home.HomeActivity;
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
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.GuanZhongListPostApi;
import com.dortania.netdata.postapi.SendSmsPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.GuanZhongListResponse;
import com.dortania.netdata.responsedata.model.GuanZhongListModel;

import java.util.List;

public class ZhiBoScreenActivity extends BaseActivity {
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_ok)
    TextView searchOk;
    @BindView(R.id.search_refresh_foot)
    ClassicsFooter searchRefreshFoot;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    /**
     * Number of the last requested page, starting at 1. It is incremented before a load-more
     * request and stepped back when that request fails, so the next pull asks for the same page
     * again.
     */
    private int mPage = 1;


    /**
     * Viewers loaded so far. It stays null until the first page arrives, is then replaced by page
     * 1 results and is appended to by later pages. Item clicks and follow requests index into it
     * by adapter position.
     */
    private List<GuanZhongListModel> mList;
    private GuanZhongListAdapter adapter_list;
    private String live_key;
    /**
     * Minute value from the all_minute extra, 0 when the extra is absent.
     */
    private int allMinute;
    /**
     * Minute filter sent with both the list and the SMS requests; it is replaced by the number
     * typed in the search box.
     */
    private int searchMinute;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private SendSmsDialog mEditTextDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_bo_finish);
        ButterKnife.bind(this);
        getTitleBar().setTitle("观众列表");
        live_key = getIntent().getStringExtra("live_key");
        allMinute = getIntent().getIntExtra("all_minute", 0);
        // With no search yet, the filter equals the full minute value passed in.
        searchMinute = allMinute;
        getList();
        initView();
    }

    private void initView() {
        searchRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        searchRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Pull-to-refresh is off, so the list only grows through the load-more footer; page 1 is
        // reloaded by a new search or a follow.
        searchRefreshLayout.setEnableRefresh(false);
        searchRefreshLayout
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Without a loaded page 1 the pull loads page 1 again.
                        if (mList == null) {
                            refreshLayout.finishLoadMore(false);
                        } else {
                            mPage++;
                        }
                        getList();
                    }
                });
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            // Overrides canScrollVertically so vertical scrolling is always allowed.
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(manager);
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rcyList.addItemDecoration(spacesItemDecoration);
        adapter_list = new GuanZhongListAdapter(this);
        rcyList.setAdapter(adapter_list);

        adapter_list.setOnItemClickListener(new GuanZhongListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GuanZhongListModel item, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // The user id is read from mList by position rather than from the clicked item, so
                // mList must be in the same order as the adapter's data.
                intent.putExtra("user_id", mList.get(position).getUser_id());
                getContext().startActivity(intent);
            }

            @Override
            public void guanzhu(GuanZhongListModel item, int position) {
                // A null item is ignored and no follow request is made.
                if (item != null) {
                    follow(item, position);
                }
            }

        });
    }

    /**
     * 发送短信
     */
    private void sendSmsApi(String content) {
        showLoading("正在发送短信");
        // The request names no viewers. It sends only the message text, live_key and the current
        // searchMinute, which is the same filter used for the list.
        SendSmsPostApi postEntity = new SendSmsPostApi(sendSmsListener, (RxAppCompatActivity) getContext());
        SendSmsPostApi.Params params = new SendSmsPostApi.Params.Builder()
                .command("send_giftsms")
                .token(SaveCache.getToken())
                .sms_content(content)
                .live_key(live_key)
                .minute(searchMinute)
                .build();
        postEntity.setBuild(params);
        // The framework's progress display is off because showLoading above already shows the
        // activity's own indicator.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.zhibo.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener sendSmsListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity listBaseResultEntity) {
            hideLoading();
            // Success needs two levels: the outer code must be 1 and the inner result code must be
            // the string "1". Otherwise the message from the failing level is shown as a toast.
            if (listBaseResultEntity.getCode() == 1) {
                if (listBaseResultEntity.getResult().getCode().equals("1")) {
                    BaseDialog baseDialog = new BaseDialog.Builder().setTitle("短信发送成功")
                            .setCallBack(new BaseDialog.OnClickCallBack() {
                                // This callback is empty, so the left button leaves the user on
                                // this screen.
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    // The right button opens HomeActivity.
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), HomeActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .setLeftButton("继续发送").setRightButton("返回首页")
                            .build(getContext());
                    baseDialog.show();
                } else {
                    ToastUtil.showToast(getContext(), listBaseResultEntity.getResult().getMessage());
                }
            } else {
                ToastUtil.showToast(getContext(), listBaseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };


    private void getList() {
        // Only the first page shows the blocking loader; later pages rely on the load-more footer.
        if (mPage == 1) {
            showLoading();
        }
        GuanZhongListPostApi postEntity = new GuanZhongListPostApi(liveRoomsListener, (RxAppCompatActivity) getContext());
        GuanZhongListPostApi.Params params = new GuanZhongListPostApi.Params.Builder()
                .command("livewatchlist")
                .token(SaveCache.getToken())
                .page(mPage + "")
                .live_key(live_key)
                .minute(searchMinute)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.zhibo.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener liveRoomsListener = new HttpOnNextListener<BaseResultEntity<GuanZhongListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<GuanZhongListResponse> listBaseResultEntity) {
            hideLoading();
            if (listBaseResultEntity.getCode() == 1) {
                if (listBaseResultEntity.getResult().getCode().equals("1")) {
                    // Page 1 replaces mList with the returned data, and later pages append to it.
                    if (mPage == 1) {
                        searchRefreshLayout.finishRefresh(true);
                        mList = listBaseResultEntity.getRow().getData();
                    } else {
                        mList.addAll(listBaseResultEntity.getRow().getData());
                        searchRefreshLayout.finishLoadMore(true);
                    }
                    // For example, if total is 25 and each page returns 10, the size is 20 after
                    // page 2, so load-more stays on. After page 3 the size is 25 and load-more is
                    // switched off.
                    if (mList.size() >= listBaseResultEntity.getRow().getTotal()) {
                        searchRefreshLayout.setEnableLoadMore(false);
                    } else {
                        searchRefreshLayout.setEnableLoadMore(true);
                    }
                    adapter_list.setList(mList);
                } else {
                    ToastUtil.showToast(getContext(), listBaseResultEntity.getResult().getMessage());
                    searchRefreshLayout.finishLoadMore(false);
                    searchRefreshLayout.finishRefresh(false);
                    // The page counter steps back so the next pull retries the page that failed.
                    // Page 1 is never decremented.
                    if (mPage > 1) {
                        mPage--;
                    }
                }
            } else {
                if (mPage == 1) {
                    searchRefreshLayout.finishRefresh(false);
                } else {
                    searchRefreshLayout.finishLoadMore(false);
                }
                // Load-more stays disabled until a later successful response checks the size
                // against the total again.
                searchRefreshLayout.setEnableLoadMore(false);
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.showToast(getContext(), listBaseResultEntity.getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
            // Unlike the outer-failure branch, this path leaves load-more enabled, so the user can
            // pull again.
            if (mPage == 1) {
                searchRefreshLayout.finishRefresh(false);
            } else {
                searchRefreshLayout.finishLoadMore(false);
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };

    /**
     * 关注或取消关注
     */
    private void follow(GuanZhongListModel model, int position) {
        showLoading();
        // type is 1 when fans_flag is "0" and 0 for any other value.
        int type;
        if (model.getFans_flag().equals("0")) {
            type = 1;
        } else {
            type = 0;
        }
        FollowPostApi postEntity = new FollowPostApi(followListener, this);
        FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(mList.get(position).getUser_id())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.zhibo.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            // On success the loader stays up: mPage is reset to 1 and the list is fetched again,
            // and liveRoomsListener then hides the loader and replaces mList. The reset also drops
            // any pages loaded beyond the first.
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                mPage = 1;
                getList();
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

    @OnClick(R.id.search_ok)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            // Non-empty text is parsed as an integer minute value. A new filter restarts at
            // page 1.
            try {
                searchMinute = Integer.valueOf(searchEdit.getText().toString());
            } catch (NumberFormatException e) {
                // Text that is not an integer leaves the current filter and page unchanged.
                ToastUtil.showToast(getContext(), "请输入筛选时间");
                return;
            }
            mPage = 1;
            getList();
        } else {
            ToastUtil.showToast(getContext(), "请输入筛选时间");
        }
    }

    @OnClick(R.id.send_sms)
    public void sendmsm() {
        // Sending is refused until at least one viewer has been loaded, even though the request
        // itself carries no viewer ids.
        if (mList == null || mList.size() == 0) {
            ToastUtil.showToast(getContext(), "无可发送观众");
            return;
        }
        mEditTextDialog = new SendSmsDialog.Builder().setTitle("编辑短信")
                .setCallBack(new SendSmsDialog.OnClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        mEditTextDialog.dismiss();
                    }

                    @Override
                    public void onRightClick(String msg) {
                        mEditTextDialog.dismiss();
                        // The dialog is closed first, so the loading indicator from sendSmsApi
                        // shows over this screen.
                        sendSmsApi(msg);
                    }
                })
                .build(getContext());
        mEditTextDialog.show();

    }
}
