/*
 * Builds the header of a personal page: it inflates its layout into itself, binds the child views,
 * and fills them from the UserInfoResponse given to initData. initData checks whether the profile
 * belongs to the cached logged-in user (edit area shown) or to someone else (follow button shown).
 * It then sets labels, counts, avatar and level title, and wires click listeners that open other
 * activities with the user's id. The follow button calls guanzhu to post a request, and
 * followListener flips the stored fans_flag and restyles the button. Listeners read mModel at
 * click time, and the host context must be both a BaseActivity and an RxAppCompatActivity because
 * guanzhu and followListener cast it.
 */
package com.app.ailebo.home.personal.panel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.home.personal.view.activity.AttentionFansActivity;
import com.app.ailebo.home.personal.view.activity.FansGroupActivity;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.personal.view.activity.JiFenRenWuActivity;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.UserInfoResponse;

/**
 * 上方
 */
public class MyPersonalTopPanel extends FrameLayout {

    /**
     * Each bound field is assigned in the constructor through ButterKnife.bind and is set back to
     * null by unbind.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_add_attention)
    TextView ivAddAttention;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.chenghao_tv)
    TextView ivLevel;
    @BindView(R.id.ll_personal_message)
    LinearLayout llPersonalMessage;
    @BindView(R.id.personal_head_bianji)
    LinearLayout personalHeadBianji;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.personal_head_guanzhu)
    TextView personalHeadGuanzhu;
    @BindView(R.id.personal_head_fensi)
    TextView personalHeadFensi;
    @BindView(R.id.personal_head_guanzhu_lin)
    LinearLayout personalHeadGuanzhuLin;
    @BindView(R.id.personal_head_fensi_lin)
    LinearLayout personalHeadFensiLin;

    @BindView(R.id.iv_upload)
    TextView ivUpload;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.personal_head_rela)
    RelativeLayout personalHeadRela;
    @BindView(R.id.personal_head_zuopin)
    TextView personalHeadZuopin;
    @BindView(R.id.personal_head_zuopin_lin)
    LinearLayout personalHeadZuopinLin;
    @BindView(R.id.gerenzhuye_lin)
    LinearLayout gerenzhuyeLin;
    @BindView(R.id.bianji_ziliao)
    TextView bianjiZiliao;
    @BindView(R.id.tv_fansgroup)
    TextView tv_fansgroup;
    @BindView(R.id.ll_fansgroup)
    LinearLayout ll_fansgroup;
    /**
     * Context from the constructor, used to start activities and cast to the host activity for the
     * loading indicator and request lifecycle.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Last non-null model passed to initData; the click listeners read it and followListener
     * writes fans_flag back into it, so the button state survives repeated clicks.
     */
    private UserInfoResponse mModel;

    /**
     * Only this two-argument constructor exists, so the panel is built from XML or with explicit
     * attrs; inflating with attachToRoot true makes the layout children of this FrameLayout before
     * binding looks the ids up.
     */
    public MyPersonalTopPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.include_my_personal_top, this, true);
        // The returned Unbinder is kept so onViewRemoved can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * The edit area and the follow button are mutually exclusive: true shows editing, false shows
     * following.
     */
    private void showMe(boolean isShowMe) {
        if (isShowMe) {
            personalHeadBianji.setVisibility(View.VISIBLE);
            ivAddAttention.setVisibility(View.GONE);
        } else {
            personalHeadBianji.setVisibility(View.GONE);
            ivAddAttention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Strips every "%" and parses the rest; null or unparseable text returns 100, which the caller
     * treats as complete, e.g. "45%" gives 45 and "abc" gives 100.
     */
    private static int parseCompletion(String completion) {
        if (completion == null)
            return 100;
        try {
            return Integer.parseInt(completion.replace("%", ""));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    /**
     * Unlike showMe this touches only the edit area and leaves the follow button alone; a later
     * initData call overrides it through showMe.
     */
    public void isCanBianJi(boolean isCanBianJi) {
        if (isCanBianJi)
            personalHeadBianji.setVisibility(View.VISIBLE);
        else
            personalHeadBianji.setVisibility(View.GONE);
    }

    /**
     * A null model changes nothing, so earlier text, listeners and mModel stay; each non-null call
     * replaces all listeners.
     */
    public void initData(UserInfoResponse model) {
        if (model != null) {
            this.mModel = model;
            // An empty user_id counts as someone else's profile, as does any id different from the
            // one cached in SaveCache.
            if (!TextUtils.isEmpty(model.getUser_id()) && model.getUser_id().equals(SaveCache.getUserId()))
                showMe(true);
            else
                showMe(false);
            // Empty nickname, resume or create_time leave the previous text in place rather than
            // clearing it.
            if (!TextUtils.isEmpty(model.getNickname()))
                tvName.setText(model.getNickname());
            if (!TextUtils.isEmpty(model.getResume()))
                tvSign.setText("个性签名:" + model.getResume());
            if (!TextUtils.isEmpty(model.getCreate_time()))
                tvCreatTime.setText("注册时间:" + model.getCreate_time());
            // The four counts are set without an emptiness check.
            tv_fansgroup.setText(model.getFan_group_num());
            personalHeadGuanzhu.setText(model.getFollow_num());
            personalHeadFensi.setText(model.getFans_num());
            personalHeadZuopin.setText(model.getOwn_works_num());
            String headUrl = model.getIcon();
            // The id row is hidden entirely when alb_id is empty.
            if (!TextUtils.isEmpty(model.getAlb_id())) {
                tvId.setVisibility(View.VISIBLE);
                tvId.setText("爱乐号:" + model.getAlb_id());
            } else
                tvId.setVisibility(View.GONE);
            // An empty icon leaves the current image; a failed load shows the default head
            // drawable.
            if (!TextUtils.isEmpty(headUrl))
                Glide.with(getContext()).load(headUrl).error(R.drawable.ic_personal_head_default).into(ivHead);
            // Scans MyApp.mLevelList for entries whose rule_id equals ugrade, without breaking, so
            // the last match sets the text; "V" is stripped from its level, e.g. "V3" gives
            // "用户等级:Lv.3". A null list or no match leaves the title visible with its old text.
            if (!TextUtils.isEmpty(model.getUgrade())) {
                ivLevel.setVisibility(VISIBLE);
                if (MyApp.mLevelList != null) {
                    for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                        if (MyApp.mLevelList.get(i).getRule_id().equals(model.getUgrade())) {
                            ivLevel.setText(MyApp.mLevelList.get(i).getName());
                            levelTv.setText("用户等级:Lv." + MyApp.mLevelList.get(i).getLevel().replace("V", ""));
                        }
                    }
                }
            } else {
                ivLevel.setVisibility(GONE);
            }
            // A null or non-numeric info_completion (after "%" is stripped) shows just "编辑资料".
            // "80%" becomes 80 and shows "编辑资料 80%"; "100%" shows just "编辑资料".
            if (parseCompletion(model.getInfo_completion()) < 100)
                bianjiZiliao.setText("编辑资料 " + model.getInfo_completion());
            else
                bianjiZiliao.setText("编辑资料");
            // The home page is opened with no extras.
            gerenzhuyeLin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HomePageActivity.class);
                    getContext().startActivity(intent);
                }
            });
            ll_fansgroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", mModel.getUser_id());
                    intent.putExtra("type", "1");
                    intent.setClass(getContext(), FansGroupActivity.class);
                    context.startActivity(intent);
                }
            });
            // The follow list and the fans list open the same activity, told apart by type "1" and
            // "2"; the fans list also receives both counts.
            personalHeadGuanzhuLin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", mModel.getUser_id());
                    intent.putExtra("type", "1");
                    intent.setClass(getContext(), AttentionFansActivity.class);
                    context.startActivity(intent);
                }
            });
            ivUpload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), JiFenRenWuActivity.class);
                    context.startActivity(intent);
                }
            });
            personalHeadFensiLin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("user_id", mModel.getUser_id());
                    intent.putExtra("type", "2");
                    intent.putExtra("followNum", mModel.getFollow_num());
                    intent.putExtra("fansNum", mModel.getFans_num());
                    intent.setClass(getContext(), AttentionFansActivity.class);
                    context.startActivity(intent);
                }
            });
            // Maps fans_flag to the button: null or "0" gives the red follow style, "1" and "2"
            // give gray styles with different labels, and any other value leaves the button as it
            // was.
            if (model.getFans_flag() == null || model.getFans_flag().equals("0")) {
                ivAddAttention.setText("+关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
            } else if (model.getFans_flag().equals("1")) {
                ivAddAttention.setText("已关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
            } else if (model.getFans_flag().equals("2")) {
                ivAddAttention.setText("相互关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
            }
            // Null or "0" sends type 1 (follow), "1" or "2" sends type 0, and any other flag does
            // nothing.
            ivAddAttention.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mModel.getFans_flag() == null || mModel.getFans_flag().equals("0")) {
                        guanzhu(1, mModel.getUser_id());
                    } else {
                        if (mModel.getFans_flag().equals("2") || mModel.getFans_flag().equals("1")) {
                            guanzhu(0, mModel.getUser_id());
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the activity's loading indicator, so the request's own progress is turned off; the
     * request carries the cached token, type and target user, and its result comes back through
     * followListener.
     */
    private void guanzhu(int type, String user_id) {
        ((BaseActivity) context).showLoading();
        FollowPostApi postEntity = new FollowPostApi(followListener, (RxAppCompatActivity) context);
        FollowPostApi.Params p = new
                FollowPostApi.Params.Builder().
                command("follow").
                token(SaveCache.getToken()).
                type(type).
                follow_user_id(user_id).
                build();
        postEntity.setBuild(p);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Success needs both the outer code 1 and the inner result code "1"; the flag is then toggled
     * locally, null or "0" becoming "1" and anything else, including "2", becoming "0".
     */
    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            ((BaseActivity) context).hideLoading();
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                if (mModel.getFans_flag() == null || mModel.getFans_flag().equals("0")) {
                    mModel.setFans_flag("1");
                    ivAddAttention.setText("已关注");
                    ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                } else {
                    mModel.setFans_flag("0");
                    ivAddAttention.setText("+关注");
                    ivAddAttention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                }
            } else {
                ToastUtil.showToast(getContext(), "关注失败");
            }
        }

        // Hides the loading indicator and toasts the exception's message.
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ((BaseActivity) context).hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Any child removal unbinds, after which every bound field is null; a second unbind throws
     * IllegalStateException from the binding's check.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        unbinder.unbind();
    }

}
