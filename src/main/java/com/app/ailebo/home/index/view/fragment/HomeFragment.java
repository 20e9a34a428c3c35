package com.app.ailebo.home.index.view.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.base.view.tablayout.CommonTabLayout;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.HomeAdapter;
import com.app.ailebo.home.index.view.dialog.SignInDialog;
import com.app.ailebo.home.index.view.dialog.SignInSuccessDialog;
import com.app.ailebo.home.message.view.activity.MessageActivity;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.search.SearchActivity;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.tablayout.TabEntity;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetMessageNumPostApi;
import com.dortania.netdata.postapi.GetQDListPostApi;
import com.dortania.netdata.responsedata.MessageNumData;
import com.dortania.netdata.responsedata.model.QianDaoModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * function:首页
 */

public class HomeFragment extends BaseFragment{

    @BindView(R.id.home_tab_layout)
    CommonTabLayout homeTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.iv_search)
    ImageView iv_search;//搜索
    @BindView(R.id.iv_sign_in)
    ImageView iv_sign_in;
    @BindView(R.id.iv_head)
    SimpleDraweeView iv_head;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.iv_dot)
    ImageView iv_dot;//消息图标

    private Unbinder unbinder;
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Each tab title in initView reads the icon at the same index, so this array needs at least as
     * many entries as there are titles.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_white_arrow_up,R.drawable.ic_white_arrow_up
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SignInDialog signInDialog;
    private SignInSuccessDialog signInSuccessDialog = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs and pages are built here, after onCreateView has bound the views, because initView
        // uses those bound views.
        initView();
    }

    /**
     * This goes through onPageSelected, so the guest login check there also applies when index 1
     * is passed.
     */
    public void changeTab(int index) {
        homeViewpager.setCurrentItem(index);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //登录相关
        if (SaveCache.isIsLogin()){
            iv_head.setImageURI(Uri.parse(SaveCache.getHead_url()));
            iv_sign_in.setVisibility(View.VISIBLE);
            flMessage.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            getAllMessage();
        }else {
            tv_login.setVisibility(View.VISIBLE);
            Resources r = getContext().getResources();
            Uri uri =
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + r.getResourcePackageName(
                            R.drawable.icon) + "/" + r.getResourceTypeName(R.drawable.icon) + "/"
                            + r.getResourceEntryName(R.drawable.icon));
            iv_head.setImageURI(uri);
            tv_login.setVisibility(View.VISIBLE);
            iv_sign_in.setVisibility(View.GONE);//隐藏签到
            flMessage.setVisibility(View.GONE);//隐藏消息
            iv_search.setVisibility(View.GONE);//隐藏搜索
        }
    }

    /**
     * 获取签到列表
     */
    private void getQianDaoList(){
        // The cast requires the host context to be an RxAppCompatActivity.
        GetQDListPostApi postEntity = new GetQDListPostApi(getqdListListener,
                (RxAppCompatActivity)getContext());
        GetQDListPostApi.Params params = new GetQDListPostApi.Params.Builder().command(
                "punchcalendar").token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getqdListListener = new HttpOnNextListener<BaseResultEntity<List<QianDaoModel>>>() {
        @Override
        public void onNext(BaseResultEntity<List<QianDaoModel>> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow() != null){
                        Calendar c = Calendar.getInstance();
                        int year = c.get(Calendar.YEAR); //获取年份
                        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for the date
                        // string compared with each row's date.
                        int month = c.get(Calendar.MONTH)+1; //获取月份
                        int day = c.get(Calendar.DATE); //获取日
                        String time = year + "-" + (StringUtil.formatTimeUnit(month)) + "-" + (StringUtil.formatTimeUnit(day));
                        Logger.d("当前时间:" + time);
                        for (int i = 0; i < resultEntity.getRow().size(); i++){
                            if (resultEntity.getRow().get(i).getDate().equals(time) &&
                                    resultEntity.getRow().get(i).getPunch_flag().equals("0")){
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };

    private void getAllMessage(){
        // The cast requires the host context to be an RxAppCompatActivity.
        GetMessageNumPostApi postEntity = new GetMessageNumPostApi(getAllCountListener,
                (RxAppCompatActivity)getContext());
        GetMessageNumPostApi.Params params = new GetMessageNumPostApi.Params.Builder().command(
                "message_num").token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    HttpOnNextListener getAllCountListener = new HttpOnNextListener<BaseResultEntity<MessageNumData>>() {
        @Override
        public void onNext(BaseResultEntity<MessageNumData> resultEntity) {
            // hideLoading runs on success and on error alike.
            hideLoading();
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                // The dot shows only when both response codes report success and the total is
                // non-zero. Every other outcome hides it.
                if (resultEntity.getRow().getTotal() == 0){
                    // The response can arrive after onDestroyView, when unbind has already set the
                    // bound views to null.
                    if (iv_dot != null) {
                        iv_dot.setVisibility(View.GONE);
                    }
                }else {
                    if (iv_dot != null) {
                        iv_dot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (iv_dot != null) {
                    iv_dot.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };


    private void initView() {
        mTabEntities.clear();
        String[] mTitles = {getString(R.string.home_video),getString(R.string.home_live)};
        if (mFragmentList.isEmpty()) {
            HomeVideoFragment video = new HomeVideoFragment();
            mFragmentList.add(video);
            HomeLiveFragment live = new HomeLiveFragment();
            mFragmentList.add(live);
        }
        // Two pages with a limit of 2 keeps both child fragments alive while switching.
        homeViewpager.setOffscreenPageLimit(2);
        HomeAdapter adapter = new HomeAdapter(getChildFragmentManager());
        adapter.setList(mFragmentList);
        homeViewpager.setAdapter(adapter);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconUnselectIds[i],0));
        }
        homeTabLayout.setTabData(mTabEntities);
        homeTabLayout.setCurrentTab(0);
        homeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("dianjideshi", "onTabSelect: " + position);
                Log.d("dianjideshi", "是否未登录" + !SaveCache.isIsLogin());
                // A user who is neither logged in nor a visitor cannot open tab 1. The login
                // screen opens and the strip snaps back to tab 0 without moving the pager.
                if (!SaveCache.isIsLogin()&&!SaveCache.getIsVisitor()){
                    if (position == 1){
                        startActivity(new Intent(getContext(), LoginWithCodeActivity.class));
                        homeTabLayout.setCurrentTab(0);
                    }else {
                        homeViewpager.setCurrentItem(position);
                        for (int i = 0; i < mTabEntities.size(); i++) {
                            if (i == position) {
                                // The selected title is 20 and the rest 16. The same sizing runs
                                // in onPageSelected, so taps and swipes look the same.
                                homeTabLayout.getTitleView(i).setTextSize(20);
                            }else {
                                homeTabLayout.getTitleView(i).setTextSize(16);
                            }
                        }
                    }
                }else {
                    homeViewpager.setCurrentItem(position);
                    for (int i = 0; i < mTabEntities.size(); i++) {
                        if (i == position) {
                            homeTabLayout.getTitleView(i).setTextSize(20);
                        }else {
                            homeTabLayout.getTitleView(i).setTextSize(16);
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("dianjideshi", "onPageSelected是否未登录" + !SaveCache.isIsLogin()+position);
                // This is the same gate for swipes. Moving the pager back to 0 fires this method
                // again with position 0, which then takes the sizing branch.
                if (!SaveCache.isIsLogin()&&!SaveCache.getIsVisitor()){
                    if (position == 1){
                        startActivity(new Intent(getContext(), LoginWithCodeActivity.class));
                        homeViewpager.setCurrentItem(0);
                    }
                    else {
                        homeTabLayout.setCurrentTab(position);
                        for (int i = 0; i < mFragmentList.size(); i++) {
                            if (i == position) {
                                homeTabLayout.getTitleView(i).setTextSize(20);
                            }else {
                                homeTabLayout.getTitleView(i).setTextSize(16);
                            }
                        }
                    }
                }else {
                    homeTabLayout.setCurrentTab(position);
                    for (int i = 0; i < mFragmentList.size(); i++) {
                        if (i == position) {
                            homeTabLayout.getTitleView(i).setTextSize(20);
                        }else {
                            homeTabLayout.getTitleView(i).setTextSize(16);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listeners only resize on a change, so the first tab is enlarged here for the
        // starting state.
        homeTabLayout.getTitleView(0).setTextSize(20);
    }

    @Override
    public void refresh(){
        // Indexes 0 and 1 match the two pages added in initView. Before initView the list is empty
        // and get(0) throws, which the catch absorbs. An exception in page 0's refresh also skips
        // page 1.
        try {
            if (mFragmentList != null) {
                mFragmentList.get(0).refresh();
                mFragmentList.get(1).refresh();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which is why the message listener checks iv_dot.
        unbinder.unbind();
    }



    @OnClick({R.id.fl_message, R.id.iv_sign_in, R.id.iv_head, R.id.tv_login})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fl_message:
                intent.setClass(this.getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_sign_in:
                ((HomeActivity)getContext()).signSource = "btn";
                ((HomeActivity)getContext()).getQianDaoList();
                break;
            case R.id.iv_head:
                Intent intent1 = new Intent();
                // A logged-out user goes to login, a logged-in user to their home page.
                if (!SaveCache.isIsLogin()){
                    Log.d("dianjideshi", "onClick: iv_head");
                    intent1.setClass(HomeFragment.this.getActivity(), LoginWithCodeActivity.class);
                    startActivity(intent1);
                }else {
                    intent1.setClass(HomeFragment.this.getActivity(), HomePageActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_login:
                Log.d("dianjideshi", "onClick: tv_login");
                intent.setClass(HomeFragment.this.getActivity(), LoginWithCodeActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * iv_head is bound here as well but falls to default. Its navigation is handled in onClick.
     */
    @OnClick({R.id.iv_head, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent();
                intent.setClass(this.getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
