/*
 * Fragment that shows a paged, pull-to-refresh list of follow or fan entries. getLstData sends one
 * of two requests. The own-list request is used when userId is empty or matches the cached id, and
 * the other-user request is used otherwise. Both report to getFansListListener, which merges each
 * page into mList, turns load-more on or off, and posts the fan and follow counts as an
 * AttentionFansEvent. A tap on a follow button calls follow(), and a successful follow reloads
 * from page 1. The refresh and load-more listeners and both response listeners all read and change
 * mPage. userId and type are inherited fields.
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
import com.app.ailebo.home.personal.event.AttentionFansEvent;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.personal.view.adapter.AttentionFansLstAdapter;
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
import com.dortania.netdata.postapi.AttentionFansLstPostApi;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.OtherAttentionFansLstPostApi;
import com.dortania.netdata.responsedata.AttentionFansListResponse;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionFansFragment extends BaseFansFragment {

    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.refresh_foot)
    ClassicsFooter refreshFoot;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_list)
    RecyclerView rcy_list;
    private Unbinder unbinder;
    /**
     * Page numbers start at 1. Page 1 replaces the list, and any later page is appended to it.
     */
    private int mPage = 1;
    private boolean isRefresh = false;
    private int clickPosition = -1;
    private AttentionFansLstAdapter adapter_list;
    /**
     * Null until the first successful page arrives. Page 1 sets it to the response list, and later
     * pages add to that same list.
     */
    private List<AttentionFansLstModel> mList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_fans, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here because it builds the layout manager and the adapter with
        // getActivity().
        initView();
    }

    private void initView() {
        refreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes initListData replace the list instead of appending to
                // it.
                mPage = 1;
                isRefresh = true;//是否为刷新
                getLstData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request. Both failure paths step it back, so the
                // next load-more asks for the same page again.
                // Without a loaded page 1 the pull loads page 1 again.
                if (mList == null) {
                    refreshlayout.finishLoadMore(false);
                } else {
                    mPage++;
                }
                getLstData();
            }
        });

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
        adapter_list = new AttentionFansLstAdapter(getActivity());
        rcy_list.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new AttentionFansLstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AttentionFansLstModel model, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // The id is read from mList, not from model, so position must still index the same
                // entry in mList.
                intent.putExtra("user_id", mList.get(position).getUser_id());
                getContext().startActivity(intent);
            }

            @Override
            public void guanzhu(boolean guanzhu, int position) {
                // The adapter passes a boolean. follow() turns it into request type 1 or 0.
                follow(guanzhu, position);
            }
        });
    }

    /**
     * A response on page 1 ends the refresh and replaces mList. A response on any later page
     * appends to mList and ends the load-more. A later page can only be requested after mList is
     * set, because onLoadMore advances mPage only when mList is non-null. A null response changes
     * nothing.
     */
    private void initListData(AttentionFansListResponse vo) {
        if (vo != null) {
            if (mPage == 1) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
                mList = vo.getData();
            } else {
                mList.addAll(vo.getData());
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
            }
            // Load-more switches off once the loaded count reaches the total. For
            // example, pages of 20, 20 and 5 give 45, which matches a total of 45.
            if (refreshLayout != null) {
                if (mList.size() >= vo.getTotal()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            // The same list reference is passed each time, and setList redraws every row.
            adapter_list.setList(mList);
            //发送消息，刷新粉丝数和关注数
            AttentionFansEvent event = new AttentionFansEvent();
            // The counts are taken from every page's response, not only from page 1.
            event.setFansNumber(vo.getFans_count());
            event.setFollowNumber(vo.getFollow_count());
            EventBus.getDefault().post(event);
        }
    }


    private void getLstData() {
        // The blocking loading view appears only for page 1. Load-more relies on the footer
        // indicator.
        if (mPage == 1) {
            showLoading();
        }
        // An empty userId and a userId equal to the cached id both send "fanslist" with token,
        // page and type. Any other userId sends "otherfanslist" and adds other_user_id.
        if (TextUtils.isEmpty(userId)) {
            //查看自己的关注
            AttentionFansLstPostApi request = new AttentionFansLstPostApi(getFansListListener,(RxAppCompatActivity) getActivity());
            AttentionFansLstPostApi.Params params = new AttentionFansLstPostApi.Params.Builder()
                    .command("fanslist")
                    .token(SaveCache.getToken())
                    .page(mPage)
                    .type(type)
                    .build();
            request.setBuild(params);
            // The request's own progress display is off. The fragment's showLoading and
            // hideLoading pair covers page 1 instead.
            request.setShowProgress(false);
            request.setBaseUrl("https://api.service.example/vn4.1/apis/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(request);
        } else {
            if (userId.equals(SaveCache.getUserId())) {
                //查看自己的关注
                AttentionFansLstPostApi request = new AttentionFansLstPostApi(getFansListListener,(RxAppCompatActivity) getActivity());
                AttentionFansLstPostApi.Params params = new AttentionFansLstPostApi.Params.Builder()
                        .command("fanslist")
                        .token(SaveCache.getToken())
                        .page(mPage)
                        .type(type)
                        .build();
                request.setBuild(params);
                request.setShowProgress(false);
                request.setBaseUrl("https://api.service.example/vn4.1/apis/");
                HttpManager manager = HttpManager.getInstance();
                manager.doHttpDeal(request);
            } else {
                //查看别人的关注
                OtherAttentionFansLstPostApi request = new OtherAttentionFansLstPostApi(getFansListListener,(RxAppCompatActivity) getActivity());
                OtherAttentionFansLstPostApi.Params params = new OtherAttentionFansLstPostApi.Params.Builder()
                        .command("otherfanslist")
                        .token(SaveCache.getToken())
                        .page(mPage)
                        .other_user_id(userId)
                        .type(type)
                        .build();
                request.setBuild(params);
                request.setShowProgress(false);
                request.setBaseUrl("https://api.service.example/vn4.1/apis/");
                HttpManager manager = HttpManager.getInstance();
                manager.doHttpDeal(request);
            }
        }
    }

    /**
     * The entity's code must be 1 and the result code must be "1" for the page to be applied. A
     * result code other than "1" ends the indicator for the current page, turns load-more off,
     * steps the page back and shows the server message.
     */
    HttpOnNextListener getFansListListener = new HttpOnNextListener<BaseResultEntity<AttentionFansListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<AttentionFansListResponse> resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    initListData(resultEntity.getRow());
                } else {
                    if (refreshLayout != null) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                        // Load-more stays off until a later successful page turns it back on in
                        // initListData.
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 is never stepped back, so mPage cannot drop below 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // A transport error ends the indicator and steps the page back but leaves load-more as
            // it was. For example, a failed request for page 3 leaves mPage at 2, so the next pull
            // asks for page 3 again.
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
            if (refreshLayout != null) {
                if (mPage == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
            if (mPage > 1) {
                mPage--;
            }
        }
    };


    /**
     * Sends a follow request for the user at position in mList. guanzhu true sends type 1 and
     * false sends type 0.
     */
    private void follow(boolean isGuanZhu, int position) {
        showLoading();
        // This local variable hides the inherited type field, which getLstData uses for the list
        // requests.
        int type = 0;
        if (isGuanZhu) {
            type = 1;
        } else {
            type = 0;
        }
        FollowPostApi request = new FollowPostApi(followListener,(RxAppCompatActivity)getActivity());
        FollowPostApi.Params params = new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(mList.get(position).getUser_id())
                .build();
        request.setBuild(params);
        request.setShowProgress(false);
        request.setBaseUrl("https://api.service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(request);
    }

    /**
     * On success the list reloads from page 1. The loading view shown by follow() stays visible
     * until getFansListListener hides it. On failure the loading view is hidden here and the
     * server message is shown.
     */
    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                mPage = 1;
                getLstData();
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

    @Override
    public void onLazyLoad() {
        getLstData();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null. This is why the response listeners check
        // refreshLayout before using it.
        unbinder.unbind();
    }
}
