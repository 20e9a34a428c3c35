/*
 * Builds the "me" tab: it inflates fragment_personal, finds the top panel and attaches one click
 * listener to every entry id. User info is requested with the e_userinfo command on lazy load, on
 * refresh, and on each resume after a first successful load. A successful reply goes into
 * mUserInfo and the top panel, and later clicks pass it or its counts to the screens they open.
 * onClick either starts an activity or, for real-name, apply and logout, first shows a toast or
 * dialog. Logout asks for confirmation, calls the logout API, then clears login state and opens
 * the login screen.
 */
package com.app.ailebo.home.personal.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseFragment;
import com.app.ailebo.home.message.view.activity.MessageActivity;
import com.app.ailebo.home.personal.panel.MyPersonalTopPanel;
import com.app.ailebo.home.personal.view.activity.ApplyForActivity;
import com.app.ailebo.home.personal.view.activity.AttentionFansActivity;
import com.app.ailebo.home.personal.view.activity.CollectionListActivity;
import com.app.ailebo.home.personal.view.activity.EditActivity;
import com.app.ailebo.home.personal.view.activity.FanKuiActivity;
import com.app.ailebo.home.personal.view.activity.FansGroupActivity;
import com.app.ailebo.home.personal.view.activity.IntegralExperienceActivity;
import com.app.ailebo.home.personal.view.activity.JiFenRenWuActivity;
import com.app.ailebo.home.personal.view.activity.JiFenTiXianActivity;
import com.app.ailebo.home.personal.view.activity.LiveListActivity;
import com.app.ailebo.home.personal.view.activity.MyCouponsActivity;
import com.app.ailebo.home.personal.view.activity.MyJiFenActivity;
import com.app.ailebo.home.personal.view.activity.MyLevelActivity;
import com.app.ailebo.home.personal.view.activity.PointsCoinActivity;
import com.app.ailebo.home.personal.view.activity.ShareFriendAcitivty;
import com.app.ailebo.home.personal.view.activity.TongXunLuActivity;
import com.app.ailebo.home.personal.view.activity.YaoQingMaActivity;
import com.app.ailebo.home.personal.view.activity.ZhuXiaoActivity;
import com.app.ailebo.home.personal.view.dialog.RealNameScheduleDialog;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.dortania.common.util.AppDavikActivityMgr;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.ApiKey;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetUserInfoPostApi;
import com.dortania.netdata.postapi.LoginOutPostApi;
import com.dortania.netdata.responsedata.UserInfoResponse;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 首页第5个tab：我的。上方是 MyPersonalTopPanel，下面是各个个人页面的入口和退出登录
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until onCreateView runs, which is why onNext checks it before pushing data.
     */
    private MyPersonalTopPanel personalTopPanel;
    /**
     * Holds the last user info from the server and stays null until the first successful reply;
     * onResume also reads it as the sign that a first load has happened.
     */
    private UserInfoResponse mUserInfo;

    /**
     * Every id here must exist in fragment_personal, because onCreateView calls setOnClickListener
     * on each lookup without a null check. Each id also needs a case in onClick, or the default
     * branch ignores its click.
     */
    private static final int[] ENTRY_IDS = {
            R.id.personal_edit, R.id.personal_level, R.id.personal_renwu, R.id.personal_jifen,
            R.id.personal_tixian, R.id.personal_points_coin, R.id.personal_integral,
            R.id.personal_experience, R.id.personal_real_name, R.id.personal_apply,
            R.id.personal_coupons, R.id.personal_tongxunlu, R.id.personal_collect,
            R.id.personal_live_record, R.id.personal_share, R.id.personal_fankui,
            R.id.personal_yaoqingma, R.id.personal_zhuxiao, R.id.personal_fans,
            R.id.personal_fans_group, R.id.personal_message, R.id.personal_logout
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        personalTopPanel = (MyPersonalTopPanel) view.findViewById(R.id.personal_top_panel);
        for (int id : ENTRY_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onLazyLoad() {
        // The first load goes through the same request as refresh and onResume; getUserInfo
        // returns at once when no user is logged in.
        getUserInfo();
    }

    @Override
    public void refresh() {
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        //从编辑等页面回来时刷新
        if (mUserInfo != null && SaveCache.isIsLogin()) {
            // Requiring a non-null mUserInfo means a resume before any successful load sends
            // nothing, which leaves the first request to onLazyLoad or refresh.
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // A logged-out user sends no request, and the panel keeps whatever it already shows.
        if (!SaveCache.isIsLogin()) {
            return;
        }
        // The host activity must be an RxAppCompatActivity, or this cast throws
        // ClassCastException.
        GetUserInfoPostApi postEntity = new GetUserInfoPostApi(userInfoListener, (RxAppCompatActivity) getActivity());
        GetUserInfoPostApi.Params params = new GetUserInfoPostApi.Params.Builder()
                .command("e_userinfo")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        // No progress dialog is shown, so refreshes on resume run without interrupting the user.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener userInfoListener = new HttpOnNextListener<BaseResultEntity<UserInfoResponse>>() {
        @Override
        public void onNext(BaseResultEntity<UserInfoResponse> resultEntity) {
            // Success needs three things: an outer code of 1, an inner result code of "1" and a
            // non-null row. For example, outer 1 with inner "0" falls to the else branch and shows
            // the server's message as a toast.
            if (resultEntity.getCode() == 1 && resultEntity.getResult() != null
                    && resultEntity.getResult().getCode().equals("1") && resultEntity.getRow() != null) {
                mUserInfo = resultEntity.getRow();
                if (personalTopPanel != null) {
                    personalTopPanel.initData(mUserInfo);
                }
            } else if (resultEntity.getResult() != null) {
                // When the result part is missing, nothing is shown and mUserInfo keeps its
                // previous value.
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // Errors are left to the base listener, and the panel keeps its previous data.
            super.onError(code, e);
        }
    };

    @Override
    public void onClick(View v) {
        // One intent is filled by the matching case. Cases that end in break reach startActivity
        // at the bottom, while cases that return only show a toast or a dialog.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.personal_edit: //编辑资料
                // mUserInfo is still null if this entry is clicked before the first successful
                // load, and EditActivity then gets a null extra.
                intent.putExtra("userInfo", mUserInfo);
                intent.setClass(getContext(), EditActivity.class);
                break;
            case R.id.personal_level: //我的等级
                intent.setClass(getContext(), MyLevelActivity.class);
                break;
            case R.id.personal_renwu: //积分任务
                intent.setClass(getContext(), JiFenRenWuActivity.class);
                break;
            case R.id.personal_jifen: //我的积分
                intent.setClass(getContext(), MyJiFenActivity.class);
                break;
            case R.id.personal_tixian: //积分提现
                intent.setClass(getContext(), JiFenTiXianActivity.class);
                break;
            case R.id.personal_points_coin: //积分兑换乐豆
                intent.setClass(getContext(), PointsCoinActivity.class);
                break;
            case R.id.personal_integral: //积分说明
                // Integral and experience open the same activity; only the "type" extra tells them
                // apart.
                intent.putExtra("type", "integral");
                intent.putExtra("userInfo", mUserInfo);
                intent.setClass(getContext(), IntegralExperienceActivity.class);
                break;
            case R.id.personal_experience: //经验说明
                intent.putExtra("type", "experience");
                intent.putExtra("userInfo", mUserInfo);
                intent.setClass(getContext(), IntegralExperienceActivity.class);
                break;
            case R.id.personal_real_name: //实名认证
                // A stored flag of "1" means verified; any other value opens the verification
                // progress dialog instead.
                if (SaveCache.getIsShiMing().equals("1")) {
                    ToastUtil.showToast(getContext(), "您已实名认证");
                } else {
                    new RealNameScheduleDialog(getContext()).show();
                }
                return;
            case R.id.personal_apply: //申请主播
                // The checks run in order. An unverified user sees the verification dialog even
                // when also flagged as an anchor, and only a verified user who is not an anchor
                // reaches ApplyForActivity.
                if (!SaveCache.getIsShiMing().equals("1")) {
                    new RealNameScheduleDialog(getContext()).show();
                    return;
                } else if (SaveCache.getIsZhuBo().equals("1")) {
                    ToastUtil.showToast(getContext(), "您已经是主播了");
                    return;
                }
                intent.setClass(getContext(), ApplyForActivity.class);
                break;
            case R.id.personal_coupons: //我的卡卷
                // Sends the user's own id with type "1"; the fans entry sends the same id with
                // type "2".
                intent.putExtra("user_id", SaveCache.getUserId());
                intent.putExtra("type", "1");
                intent.setClass(getContext(), MyCouponsActivity.class);
                break;
            case R.id.personal_tongxunlu: //通讯录好友
                intent.setClass(getContext(), TongXunLuActivity.class);
                break;
            case R.id.personal_collect: //我的收藏
                intent.setClass(getContext(), CollectionListActivity.class);
                break;
            case R.id.personal_live_record: //直播记录
                intent.setClass(getContext(), LiveListActivity.class);
                break;
            case R.id.personal_share: //邀请好友
                intent.setClass(getContext(), ShareFriendAcitivty.class);
                break;
            case R.id.personal_fankui: //意见反馈
                intent.setClass(getContext(), FanKuiActivity.class);
                break;
            case R.id.personal_yaoqingma: //填写邀请码
                intent.setClass(getContext(), YaoQingMaActivity.class);
                break;
            case R.id.personal_zhuxiao: //注销账号
                intent.setClass(getContext(), ZhuXiaoActivity.class);
                break;
            case R.id.personal_fans: //我的粉丝
                intent.putExtra("user_id", SaveCache.getUserId());
                intent.putExtra("type", "2");
                // Follow and fan counts are added only once user info has loaded; before that the
                // activity gets just the id and type.
                if (mUserInfo != null) {
                    intent.putExtra("followNum", mUserInfo.getFollow_num());
                    intent.putExtra("fansNum", mUserInfo.getFans_num());
                }
                intent.setClass(getContext(), AttentionFansActivity.class);
                break;
            case R.id.personal_fans_group: //粉丝团
                intent.putExtra("user_id", SaveCache.getUserId());
                intent.putExtra("type", "1");
                intent.setClass(getContext(), FansGroupActivity.class);
                break;
            case R.id.personal_message: //消息
                intent.setClass(getContext(), MessageActivity.class);
                break;
            case R.id.personal_logout: //退出登录
                // The left button's callback is empty; only the right button calls loginOut.
                new BaseDialog.Builder().setTitle("确定要退出登录吗？")
                        .setCallBack(new BaseDialog.OnClickCallBack() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                loginOut();
                            }
                        }).build(getContext()).show();
                return;
            // Ids with no case here, including any added to ENTRY_IDS without one, start nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    private void loginOut() {
        // The loading indicator shown here is hidden again in both onNext and onError of
        // loginOutListener.
        showLoading();
        LoginOutPostApi postEntity = new LoginOutPostApi(loginOutListener, (RxAppCompatActivity) getActivity());
        LoginOutPostApi.Params params = new LoginOutPostApi.Params.Builder()
                .command(ApiKey.LGOUT)
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        // The request's own progress is turned off because showLoading already covers it.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener loginOutListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            // Hidden before the result is checked, so the indicator stops both on success and when
            // the server refuses the logout.
            hideLoading();
            if (resultEntity.getCode() == 1 && resultEntity.getResult() != null
                    && resultEntity.getResult().getCode().equals("1")) {
                //与登录失效时一样：清空登录信息，回到登录页
                AppDavikActivityMgr.getScreenManager().removeAllActivity();
                SaveCache.loginout();
                startActivity(new Intent(getContext(), LoginWithCodeActivity.class));
            } else if (resultEntity.getResult() != null) {
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // Failures show the throwable's message as a toast, unlike userInfoListener's onError,
            // which adds nothing to the base handling.
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
