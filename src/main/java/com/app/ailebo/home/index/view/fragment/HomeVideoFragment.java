/*
 * Shows a strip of video tabs above a ViewPager. On lazy load it asks the server for the category
 * list, then builds one VideoMainFragment per tab (two fixed tabs, then the categories) and links
 * the tab strip and the pager so each follows the other. ButterKnife binds the two views in
 * onCreateView and releases them in onDestroyView, and the network callback checks that the views
 * are still bound before using them. mList holds the server categories and mFragmentList the
 * pages, both read by position.
 */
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

public class HomeVideoFragment extends BaseFragment  {
    private Unbinder unbinder;

    @BindView(R.id.video_tabs)
    SlidingTabLayout videoTabs;
    private List<LiveClassifyModel> mList;
    @BindView(R.id.home_video_viewpager)
    ViewPager homeVideoViewpager;
    /**
     * Pages in tab order: index i matches title i and pager position i, which the listeners and
     * refresh rely on.
     */
    private ArrayList<BaseVideoFragment> mFragmentList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("dianjideshi", "hvf   onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_home_video, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d("dianjideshi", "hvf   onCreateView: ");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onLazyLoad() {
        // The tabs and pages are built only after the category request succeeds, in
        // getLiveClassifyListener below.
        getTabs();
    }

    /**
     * Needs mList set. The titles are the two fixed entries followed by each category name, so
     * three categories give five titles and five pages.
     */
    private void initView() {
        List<String> list=new ArrayList<>();
        list.add("推荐");
        list.add("同城");
        for (int i=0;i<mList.size();i++){
            list.add(mList.get(i).getName());
        }
        // toArray allocates a new array when the one passed is shorter than the list, which always
        // happens here, so the argument only fixes the element type.
        final String[] mTitles=list.toArray(new String[mList.size()]);
        for (int i=0;i<mTitles.length;i++){
            VideoMainFragment video=new VideoMainFragment();
            video.name=mTitles[i];
            // the first two tabs are fixed and use reserved ids; the rest map to the loaded categories
            if (i==0){
                video.custom_id="-1";
            }else if (i==1){
                video.custom_id="-2";
            }else {
                // Offset by two because titles 0 and 1 are the fixed tabs, so title 2 reads mList
                // index 0 and title 4 reads index 2.
                video.custom_id=mList.get(i-2).getCustom_id();
            }
            mFragmentList.add(video);
        }

        try {
            // Keeps up to four pages on each side of the current one alive, so switching between
            // nearby tabs does not recreate them.
            homeVideoViewpager.setOffscreenPageLimit(4);
            homeVideoViewpager.setAdapter(new VideoMainViewPager(getChildFragmentManager(),mFragmentList,mTitles));
            videoTabs.setViewPager(homeVideoViewpager,mTitles );
            videoTabs.setCurrentTab(0);
        }catch (Exception e){

        }

        // A tab tap moves the pager and restyles every title: the selected one gets size 20, all
        // others 16.
        videoTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                homeVideoViewpager.setCurrentItem(position);
                for (int i=0;i<mFragmentList.size();i++){


                    if (i==position){
                        videoTabs.getTitleView(i).setTextSize(20);

                    }else {
                        videoTabs.getTitleView(i).setTextSize(16);

                    }
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe updates the tab strip and applies the same sizing, so taps and swipes keep the
        // highlighted title in step.
        homeVideoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                videoTabs.setCurrentTab(position);
                for (int i=0;i<mFragmentList.size();i++){

                    if (i==position){
                        videoTabs.getTitleView(i).setTextSize(20);

                    }else {
                        videoTabs.getTitleView(i).setTextSize(16);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Gives tab 0 the selected size at start, to match setCurrentTab(0) above.
        videoTabs.getTitleView(0).setTextSize(20);

    }
    /**
     * Refreshes only the page the pager shows now. Every other page has its lazy-loaded flag
     * cleared so it loads again when next shown. Before initView runs, the list is empty and
     * nothing happens.
     */
    @Override
    public void refresh() {
        if (mFragmentList!=null){
            for (int i=0;i<mFragmentList.size();i++){

                if (i==homeVideoViewpager.getCurrentItem()){
                    mFragmentList.get(homeVideoViewpager.getCurrentItem()).refresh();

                }else {
                    mFragmentList.get(i).setLazyLoaded(false);

                }
            }
        }

    }

    /**
     * Shows the loading indicator and posts a getcolumn request with the cached token and type 1.
     * getLiveClassifyListener receives the reply and hides the indicator on both success and
     * error. The cast requires the fragment's context to be an RxAppCompatActivity.
     */
    private void getTabs() {
        showLoading();
        GetLiveClassifyPostApi postEntity = new GetLiveClassifyPostApi(getLiveClassifyListener, (RxAppCompatActivity)getContext());
        GetLiveClassifyPostApi.Params params=new GetLiveClassifyPostApi.Params.Builder()
                .command("getcolumn")
                .token(SaveCache.getToken())
                .type("1")
                .build();
        postEntity.setBuild(params);
        // The request's own progress display is turned off because showLoading above already
        // covers the wait.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager= HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getLiveClassifyListener=new HttpOnNextListener<BaseResultEntity<GetLiveClassifyResponseData>>(){

        @Override
        public void onNext(BaseResultEntity<GetLiveClassifyResponseData> resultEntity) {
            hideLoading();
            // unbind in onDestroyView nulls the views, so a reply that arrives after the view is
            // gone stops here.
            if (videoTabs == null) {
                return;
            }
            // Code "1" means success. Any other code shows the server's message as a toast and
            // leaves the tabs unbuilt.
            if (resultEntity.getResult().getCode().equals("1")){
                mList = resultEntity.getRow().getData();
                initView();
            }else {
                ToastUtil.showToast(getContext(),resultEntity.getResult().getMessage());
            }
        }
        @Override
        public void onError(int requestCode, Throwable e) {
            super.onError(requestCode, e);
            hideLoading();
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second call would throw from the binding's unbind.
        unbinder.unbind();
    }
}
