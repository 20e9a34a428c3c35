/*
 * Shows a vertical list of the user's coupons, filtered by the fragment's type, and opens a dialog
 * with a coupon's remark when one is tapped. onLazyLoad and pull-to-refresh call getLstData, which
 * builds filter parameters from type and sends a request that is answered by
 * getCouponsListListener. On success the listener posts a MyCouponsEvent carrying the used, unused
 * and expired counts to the default EventBus and replaces the list with the received coupons. On
 * failure it finishes the refresh or load-more according to mPage and steps mPage back.
 */
package com.app.ailebo.home.personal.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.view.MsgDefaultDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.personal.event.MyCouponsEvent;
import com.app.ailebo.home.personal.view.adapter.MyCouponsListAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.MyCouponsListPostApi;
import com.dortania.netdata.responsedata.MyCouponsListResponseData;
import com.dortania.netdata.responsedata.model.MyCouponsLstModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsListFragment extends BaseFansFragment {

    private Unbinder unbinder;
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    private MyCouponsListAdapter adapter_list;
    /**
     * The coupons from the last successful response; each success replaces it instead of
     * appending.
     */
    private List<MyCouponsLstModel> mList;
    private MsgDefaultDialog msgDefaultDialog;
    /**
     * 1-based page sent with each request; only page 1 shows the loading indicator.
     */
    private int mPage = 1;
    private boolean isRefresh = false;
    private int clickPosition = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupons, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void  initView(){
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off, and nothing in this class turns it on; the failure paths only turn
        // it off again.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                isRefresh = true;
                getLstData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                getLstData();
            }
        });

        // Vertical scrolling is always reported as possible, whatever the content size.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager);
        LinearSpacesItemDecoration spacesItemDecoration=new LinearSpacesItemDecoration(15);
        rcy_list.addItemDecoration(spacesItemDecoration);
        adapter_list = new MyCouponsListAdapter(getActivity());
        rcy_list.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new MyCouponsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyCouponsLstModel model, int position) {
                // The dialog is kept in a field so its callback can dismiss it; each tap builds a
                // new one and overwrites the field.
                msgDefaultDialog = new MsgDefaultDialog.Builder()
                        .setTitle("卡卷使用说明")
                        .setContent(model.getRemark())
                        .setCallBack(new MsgDefaultDialog.OnClickCallBack() {
                            @Override
                            public void onRightClick(String content) {
                                msgDefaultDialog.dismiss();
                            }
                        }).build(getContext());
                msgDefaultDialog.show();
            }

            @Override
            public void guanzhu(boolean guanzhu, int position) {

            }
        });
    }

    /**
     * Marks the refresh as successful and hands the whole received list to the adapter, replacing
     * what was shown, for any page number.
     */
    private void initListData(List<MyCouponsLstModel> data) {
        refreshLayout.finishRefresh(true);
        mList = data;
        adapter_list.setList(mList);
    }

    HttpOnNextListener getCouponsListListener = new HttpOnNextListener<BaseResultEntity<MyCouponsListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<MyCouponsListResponseData> resultEntity) {
            hideLoading();
            // Responses can come back after onDestroyView has set the bound views to null;
            // stopping here keeps the released views untouched.
            if (refreshLayout == null) {
                return;
            }
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {//请求成功

                    // The event carries counts for all three categories, whichever filter this
                    // fragment's type selects, and is posted before the list is updated.
                    MyCouponsEvent event=new MyCouponsEvent();
                    event.setExpiredNum(resultEntity.getRow().getExpiredNum());
                    event.setUnUsedNum(resultEntity.getRow().getUnUsedNum());
                    event.setUsedNum(resultEntity.getRow().getUsedNum());
                    EventBus.getDefault().post(event);

                    initListData(resultEntity.getRow().getCouponList());
                } else {
                    if (mPage == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    refreshLayout.setEnableLoadMore(false);
                    // Only pages above 1 step back, so mPage never drops below 1. Example: a
                    // failed page 2 leaves mPage at 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                // When the envelope code is not 1, the spinner is stopped but mPage and the
                // load-more setting are left as they are.
                if (mPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            if (refreshLayout == null) {
                return;
            }
            ToastUtil.showToast(getContext(), e.getMessage());
            if (mPage == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };


    /**
     * Sends the request for page mPage. A type of "1" sends usedStatus "0" with validFlag "true";
     * "2" sends usedStatus "1" without validFlag; any other value sends validFlag "false" without
     * usedStatus. type.equals throws NullPointerException if type is null.
     */
    private void getLstData() {
        // Pages after the first show no loading indicator, but every response still calls
        // hideLoading.
        if (mPage == 1) {
            showLoading();
        }

        MyCouponsListPostApi postEntity = new MyCouponsListPostApi(getCouponsListListener, (RxAppCompatActivity) getActivity());
        MyCouponsListPostApi.Params params;
        if (type.equals("1")) {
            params = new MyCouponsListPostApi.Params.Builder()
                    .command("couponslist")
                    .token(SaveCache.getToken())
                    .page(mPage)
                    .usedStatus("0")
                    .validFlag("true")
                    .build();
        } else if (type.equals("2")) {
            params = new MyCouponsListPostApi.Params.Builder()
                    .command("couponslist")
                    .token(SaveCache.getToken())
                    .page(mPage)
                    .usedStatus("1")
                    .build();
        } else {
            params = new MyCouponsListPostApi.Params.Builder()
                    .command("couponslist")
                    .token(SaveCache.getToken())
                    .page(mPage)
                    .validFlag("false")
                    .build();
        }

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://backend.example/vn4.1/shop-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    @Override
    public void refresh() {

    }

    @Override
    public void onLazyLoad() {
        // Uses the current mPage without resetting it, so this loads whatever page mPage holds at
        // that moment.
        getLstData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
