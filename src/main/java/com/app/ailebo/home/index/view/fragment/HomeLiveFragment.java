package com.app.ailebo.home.index.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.BaseVideoFragment;
import com.app.ailebo.base.view.tablayout.SlidingTabLayout;
import com.app.ailebo.home.index.view.adapter.VideoMainViewPager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetLiveClassifyPostApi;
import com.dortania.netdata.responsedata.GetLiveClassifyResponseData;
import com.dortania.netdata.responsedata.model.LiveClassifyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * function:直播
 */

public class HomeLiveFragment extends BaseFragment {

    @BindView(R.id.live_tabs)
    SlidingTabLayout liveTabs;
    @BindView(R.id.home_live_viewpager)
    ViewPager homeLiveViewpager;
    private Unbinder unbinder;

    private ArrayList<BaseVideoFragment> mFragmentList = new ArrayList<>();
    private List<LiveClassifyModel> mList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Log.d("dianjideshi", "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_home_live, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d("dianjideshi", "onActivityCreated: ");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This runs from the getTabs response, not on creation, because titles and pages depend on
     * mList.
     */
    private void initView() {
        List<String> list = new ArrayList<>();
        // Two fixed tabs come before the server columns, so tab i at 2 or above maps to
        // mList.get(i - 2). With 3 columns there are 5 tabs, and tab 4 uses mList.get(2).
        list.add("推荐");
        list.add("同城");
        for (int i = 0; i < mList.size(); i++) {
            list.add(mList.get(i).getName());
        }
        // The array passed in has mList.size() slots while list has two more entries, so toArray
        // returns a new array of the full length.
        String[] mTitles = list.toArray(new String[mList.size()]);
        for (int i = 0; i < mTitles.length; i++) {
            LiveMainFragment video = new LiveMainFragment();
            video.name = mTitles[i];
            // The fixed tabs take -1 and -2 in place of a server custom_id.
            if (i == 0){
                video.custom_id = "-1";
            }else if (i == 1){
                video.custom_id = "-2";
            }else {
                video.custom_id = mList.get(i - 2).getCustom_id();
            }
            mFragmentList.add(video);
        }
        try {
            // Up to 4 pages on each side of the current one stay alive.
            homeLiveViewpager.setOffscreenPageLimit(4);
        } catch (Exception e){
        }
        homeLiveViewpager.setAdapter(new VideoMainViewPager(getChildFragmentManager(), mFragmentList, mTitles));
        liveTabs.setViewPager(homeLiveViewpager,mTitles);

        liveTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                homeLiveViewpager.setCurrentItem(position);
                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (i == position) {
                        liveTabs.getTitleView(i).setTextSize(20);
                    }else {
                        liveTabs.getTitleView(i).setTextSize(16);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        homeLiveViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes. Title sizing matches onTabSelect.
                liveTabs.setCurrentTab(position);
                for (int i = 0; i < mFragmentList.size(); i++) {
                    if (i == position) {
                        liveTabs.getTitleView(i).setTextSize(20);
                    }else {
                        liveTabs.getTitleView(i).setTextSize(16);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listeners only resize on a change, so the first title is enlarged here for the
        // starting state.
        liveTabs.getTitleView(0).setTextSize(20);
    }

    @Override
    public void onLazyLoad() {
        // Tabs are fetched on lazy load rather than when the view is created.
        getTabs();
    }

    @Override
    public void refresh(){
        if (mFragmentList != null) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                // Only the visible page refreshes at once. The others only get their lazy-loaded
                // flag cleared.
                if (i == homeLiveViewpager.getCurrentItem()){
                    mFragmentList.get(homeLiveViewpager.getCurrentItem()).refresh();
                }else {
                    mFragmentList.get(i).setLazyLoaded(false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getTabs(){
        // The loading indicator is hidden in both onNext and onError.
        showLoading();
        GetLiveClassifyPostApi postEntity = new GetLiveClassifyPostApi(getLiveClassifyListener,
                (RxAppCompatActivity)getContext());
        GetLiveClassifyPostApi.Params params = new GetLiveClassifyPostApi.Params.Builder().command(
                "getcolumn").token(SaveCache.getToken()).type("2").build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<GetLiveClassifyResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetLiveClassifyResponseData> resultEntity) {
            hideLoading();
            // Only the inner result code is checked here. On failure the server message is shown
            // as a toast and no tabs are built.
            if (resultEntity.getResult().getCode().equals("1")){
                    mList = resultEntity.getRow().getData();
                    if (homeLiveViewpager != null && liveTabs != null) {
                        initView();
                    }
            }else {
                //错误提示
                ToastUtil.showToast(HomeLiveFragment.this.getContext(),resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // The toast shows the throwable's message.
            ToastUtil.showToast(HomeLiveFragment.this.getContext(),e.getMessage());
        }
    };

}
