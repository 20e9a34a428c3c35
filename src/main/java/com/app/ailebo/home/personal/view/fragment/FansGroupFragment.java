/*
 * Shows a paged, pull-to-refresh list of fan-group entries for one user, loaded from a remote API,
 * and lets the viewer open a profile, follow or unfollow, or leave a group. Loads start from
 * onLazyLoad, a pull to refresh, or a pull to load more, and each goes through getLstData. That
 * method picks a request by the inherited type field and sends it to getFansListListener, which
 * passes good responses to initListData. The shared fields mPage and mList decide whether a page
 * replaces or extends the list. A successful follow or leave resets mPage to 1 and reloads. Views
 * are bound in onCreateView, so initView can only run after that, in onActivityCreated.
 */
package com.app.ailebo.home.personal.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseWidthDialog;
import com.app.ailebo.home.personal.event.AttentionFansEvent;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.personal.view.adapter.FansGroupListAdapter;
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
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.GetFansZhuboListPostApi;
import com.dortania.netdata.postapi.GetZhuboFansDelPostApi;
import com.dortania.netdata.postapi.GetZhuboFansListPostApi;
import com.dortania.netdata.responsedata.FansZhuboListResponse;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.model.FansZhuboLstModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FansGroupFragment extends BaseFansFragment {

    private Unbinder unbinder;
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;

    /**
     * Entries from every page loaded so far. It stays null until the first successful response, is
     * replaced on page 1 and extended on later pages, and is indexed by adapter position when an
     * item is clicked or followed.
     */
    private List<FansZhuboLstModel> mList;

    private FansGroupListAdapter adapter_list;

    /**
     * The 1-based page of the latest request. initListData reads it to choose replace or append,
     * and each failure path steps it back.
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
        View view  = inflater.inflate(R.layout.fragment_attention_fans,container,false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView touches the bound views, so it has to run after onCreateView has bound them.
        initView();
    }

    private void initView() {
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        // Keeps the footer following the content once the layout is told there is no more data.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes initListData replace mList instead of appending to
                // it.
                mPage = 1;
                isRefresh = true;
                getLstData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is sent. Every failure path in
                // getFansListListener steps it back, so a retry asks for the same page again.
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getLstData();
            }
        });

        // A vertical linear layout manager whose canScrollVertically always returns true.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_list.setLayoutManager(manager);
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rcy_list.addItemDecoration(spacesItemDecoration);

        adapter_list = new FansGroupListAdapter(getActivity());
        rcy_list.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new FansGroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FansZhuboLstModel model, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // The user id is read from mList at the clicked position, not from the model
                // argument, so adapter positions must match mList indexes.
                intent.putExtra("user_id", mList.get(position).getUserId());
                getContext().startActivity(intent);
            }

            @Override
            public void guanzhu(boolean guanzhu, int position) {
                // follow() turns the flag into request type 1 when true and 0 when false.
                follow(guanzhu, position);
            }

            @Override
            public void exit(FansZhuboLstModel model, int position) {

                BaseWidthDialog.Builder dialog = new BaseWidthDialog.Builder();
                // Asks for confirmation first. The left button does nothing; the right button
                // sends the leave request with the entry's user id as zhuBoId and the cached
                // logged-in user id as fansId.
                dialog.setTitle("确定要退出该粉丝团吗？").setCallBack(new BaseDialog.OnClickCallBack() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        GetZhuboFansDelPostApi postEntity = new GetZhuboFansDelPostApi(getZhuboFansDelListener, (RxAppCompatActivity) getActivity());
                        GetZhuboFansDelPostApi.Params params = new GetZhuboFansDelPostApi.Params.Builder()
                                .command("fanslist")
                                .zhuBoId(model.getUserId())
                                .fansId(SaveCache.getUserId())
                                .token(SaveCache.getToken())
                                .build();
                        postEntity.setBuild(params);
                        postEntity.setShowProgress(false);
                        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
                        HttpManager manager = HttpManager.getInstance();
                        manager.doHttpDeal(postEntity);
                    }
                }).setLeftButton("取消").setRightButton("确定").build(getActivity()).show();

            }
        });
    }

    /**
     * Handles the leave request. Only an outer code of 1 together with a result code of "1" counts
     * as success, which shows a toast and reloads from page 1. Other outer codes show nothing.
     */
    HttpOnNextListener getZhuboFansDelListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResponse) {
            if (baseResponse.getCode() == 1){
                if (baseResponse.getResult().getCode().equals("1")){
                    ToastUtil.showToast(getActivity(), "退出粉丝团成功");
                    mPage = 1;
                    isRefresh = true;
                    getLstData();
                }else {
                    ToastUtil.showToast(getActivity(), baseResponse.getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };

    /**
     * A null response changes nothing. Otherwise page 1 replaces the list and later pages are
     * appended; for example, page 2 with 10 entries after 10 loaded gives 20.
     */
    private void initListData(FansZhuboListResponse data){
        if (data != null){
            if (mPage == 1){
                refreshLayout.finishRefresh(true);
                mList = data.getData();
            }else {
                // Appending needs mList from an earlier page, and onLoadMore only moves past page
                // 1 once mList is non-null.
                mList.addAll(data.getData());
                refreshLayout.finishLoadMore(true);
            }

            // More pages are offered until the loaded count reaches the server total. For
            // example, 25 of 25 loaded turns load-more off. If the count ever goes past the total,
            // load-more is turned off as well.
            if (mList.size() >= data.getTotal()){
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
            // The adapter gets the whole accumulated list each time, not only the new page.
            adapter_list.setList(mList);

            // Posts the fan and follow totals from this response on the default EventBus, so other
            // subscribers can update their counts.
            AttentionFansEvent event = new AttentionFansEvent();
            event.setFansNumber(data.getFans_count());
            event.setFollowNumber(data.getFollow_count());

            EventBus.getDefault().post(event);
        }
    }

    /**
     * Shared by both list requests. A response counts only when the outer code is 1 and the result
     * code is "1"; the other branches close whichever gesture matches mPage.
     */
    HttpOnNextListener getFansListListener = new HttpOnNextListener<BaseResultEntity<FansZhuboListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FansZhuboListResponse> baseResponse) {
            hideLoading();
            if (baseResponse.getCode() == 1){
                if (baseResponse.getResult().getCode().equals("1")){
                    initListData(baseResponse.getRow());
                }else {

                    // When the result code fails, the matching refresh or load-more ends as
                    // failed, load-more is turned off, and the server's message is shown.
                    if (mPage == 1){
                        refreshLayout.finishRefresh(false);
                    }else {
                        refreshLayout.finishLoadMore(false);
                    }
                    refreshLayout.setEnableLoadMore(false);
                    // Steps back only above page 1, so mPage never drops below 1. For example, a
                    // failed load of page 3 leaves mPage at 2.
                    if (mPage > 1){
                        mPage -- ;
                    }
                    ToastUtil.showToast(getContext(), baseResponse.getResult().getMessage());
                }
            }else {
                // A failing outer code ends the gesture and steps the page back like the branch
                // above, but shows no toast and leaves load-more as it was.
                if (mPage == 1){
                    refreshLayout.finishRefresh(false);
                }else {
                    refreshLayout.finishLoadMore(false);
                }
                if (mPage > 1){
                    mPage -- ;
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // Shows the exception's message, then undoes the page step just like onNext's failure
            // branches.
            ToastUtil.showToast(getContext(), e.getMessage());

            if (mPage == 1){
                refreshLayout.finishRefresh(false);
            }else {
                refreshLayout.finishLoadMore(false);
            }
            if (mPage > 1){
                mPage -- ;
            }
        }
    };

    private void getLstData() {
        // Only the first page shows the loading indicator; later pages show progress in the
        // footer.
        if (mPage == 1){
            showLoading();
        }
        // With no user id set, the list is for the cached logged-in user.
        if (TextUtils.isEmpty(userId)){
            userId = SaveCache.getUserId();
        }
        // When type is "1" the user id is sent as fansId; any other type sends it as zhuBoId. Both
        // send the current page as a string.
        if (type.equals("1")){
            GetFansZhuboListPostApi postEntity = new GetFansZhuboListPostApi(getFansListListener, (RxAppCompatActivity) getActivity());
            GetFansZhuboListPostApi.Params params = new GetFansZhuboListPostApi.Params.Builder()
                    .command("fanslist")
                    .fansId(userId)
                    .token(SaveCache.getToken())
                    .page(mPage+"")
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }else {
            GetZhuboFansListPostApi postEntity =
                    new GetZhuboFansListPostApi(getFansListListener, (RxAppCompatActivity) getActivity());
            GetZhuboFansListPostApi.Params params =
                    new GetZhuboFansListPostApi.Params.Builder()
                            .command("fanslist")
                            .zhuBoId(userId)
                            .token(SaveCache.getToken())
                            .page(""+mPage)
                            .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        }
    }

    /**
     * Shows the loading indicator, which followListener or the list reload started after it hides
     * again. The target user comes from mList at the given position, and this request uses a
     * different API path than the list calls.
     */
    private void follow(boolean isGuanZhu, int position){
        showLoading();

        int type;
        if (isGuanZhu){
            type = 1;
        }else {
            type = 0;
        }

        FollowPostApi postEntity = new FollowPostApi(followListener,(RxAppCompatActivity) getActivity());
        FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(mList.get(position).getUserId())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> baseResponse) {
            // On success the list reloads from page 1, and getFansListListener hides the loading
            // started in follow(). On failure it is hidden here and the result message is shown.
            if (baseResponse.getCode() == 1 && baseResponse.getResult().getCode().equals("1")){
                mPage = 1;
                getLstData();
            }else {
                hideLoading();
                ToastUtil.showToast(getContext(), baseResponse.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    @Override
    public void refresh() {

    }

    @Override
    public void onLazyLoad() {
        // Sends the first load using the current mPage, which starts at 1.
        getLstData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views through the Unbinder kept in onCreateView.
        unbinder.unbind();
    }


}
