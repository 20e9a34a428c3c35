/*
 * Fills a profile header panel from a UserInfoResponse and wires up its buttons. The constructor
 * inflates the header layout into this FrameLayout and binds its child views. initData then stores
 * the user in mModel, requests a count for that user, picks owner or visitor controls, fills in
 * the labels and avatar, and attaches click listeners. mModel is shared by those listeners and by
 * both network callbacks, so initData must run before any click or response. The host Context must
 * be an activity that is both a RxAppCompatActivity and a BaseActivity, because the network and
 * loading calls cast it to those types.
 */
package com.app.ailebo.home.personal.panel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.GetZhubofanscountPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.UserInfoResponse;

public class PersonalTopPanel extends FrameLayout{
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.chenghao_tv)
    TextView ivLevel;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_personal_message)
    LinearLayout llPersonalMessage;
    @BindView(R.id.personal_head_guanzhu)
    TextView personalHeadGuanzhu;
    @BindView(R.id.personal_head_fensi)
    TextView personalHeadFensi;
    @BindView(R.id.personal_head_guanzhu_lin)
    LinearLayout personalHeadGuanzhuLin;
    @BindView(R.id.personal_head_fensi_lin)
    LinearLayout personalHeadFensiLin;
    @BindView(R.id.personal_head_bianji)
    LinearLayout personalHeadBianji;
    @BindView(R.id.personal_head_right_arrow)
    ImageView personalHeadRightArrow;
    @BindView(R.id.iv_add_attention)
    TextView ivAddAttention;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.personal_head_rela)
    RelativeLayout personalHeadRela;

    @BindView(R.id.tv_fansgroup)
    TextView tv_fansgroup;
    @BindView(R.id.ll_fansgroup)
    LinearLayout ll_fansgroup;
    /**
     * Same object passed to the constructor; it starts activities and is cast to an activity type
     * for the network and loading calls.
     */
    private Context context;

    /**
     * Set only by initData with a non-null user. The click listeners and the follow callback read
     * and update its fans flag, so a successful request changes what the next click sends.
     */
    private UserInfoResponse mModel;

    /**
     * Returned by ButterKnife.bind and released in onViewRemoved.
     */
    private Unbinder unbinder;

    public PersonalTopPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Passing attachToRoot true adds the layout's views as children of this panel and returns
        // the panel itself, so binding searches the panel's own tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.include_personal_top, this,true);
        unbinder = ButterKnife.bind(this, inflate);
    }

    /**
     * The owner layout shows the edit row and the arrow and hides the follow button. The visitor
     * layout is the reverse.
     */
    private void showMe(boolean boo){
        if(boo){
            personalHeadRightArrow.setVisibility(VISIBLE);
            personalHeadBianji.setVisibility(VISIBLE);
            ivAddAttention.setVisibility(GONE);
        }else{
            personalHeadRightArrow.setVisibility(GONE);
            personalHeadBianji.setVisibility(GONE);
            ivAddAttention.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike showMe, this leaves the follow button's visibility unchanged.
     */
    public void isCanBianJi(boolean boo){
        if(boo){
            personalHeadBianji.setVisibility(VISIBLE);
            personalHeadRightArrow.setVisibility(VISIBLE);

        }else{
            personalHeadBianji.setVisibility(GONE);
            personalHeadRightArrow.setVisibility(GONE);

        }
    }

    /**
     * A null user leaves the panel untouched and sets no listeners. An empty nickname, signature
     * or avatar keeps whatever the layout already shows.
     */
    public void initData(final UserInfoResponse user){
        if(user != null){

            mModel = user;

            // This call must come after the mModel assignment, because the request reads mModel's
            // user id.
            getZhubofanscount();

            // Owner controls appear only when the user id is non-empty and equals the cached login
            // id. An empty id always gets the visitor layout.
            if(! TextUtils.isEmpty(user.getUser_id())){
                if(user.getUser_id().equals(SaveCache.getUserId())){
                    showMe(true);
                }else{
                    showMe(false);
                }
            }else{
                showMe(false);
            }

            if(!TextUtils.isEmpty(user.getNickname())){
                tvName.setText(user.getNickname());
            }

            if(!TextUtils.isEmpty(user.getResume())){
                tvSign.setText("个性签名:"+user.getResume());
            }

            personalHeadGuanzhu.setText(user.getFollow_num());
            personalHeadFensi.setText(user.getFans_num());

            String headUrl = user.getIcon();
            // With no alb id, the whole ID line is hidden rather than shown with an empty label.
            if(! TextUtils.isEmpty(user.getAlb_id())){
                tvId.setVisibility(VISIBLE);
                tvId.setText("爱乐号:"+user.getAlb_id());
            }else{
                tvId.setVisibility(GONE);
            }
            if(! TextUtils.isEmpty(headUrl)){
                Glide.with(getContext()).load(headUrl).error(R.drawable.ic_personal_head_default).into(ivHead);
            }
            // Every level entry whose rule id equals the user's grade overwrites both labels, so
            // the last match wins. With no match, the title label stays visible with its layout
            // text. A level of "V3" becomes "Lv.3" once the "V" is removed.
            if(!TextUtils.isEmpty(user.getUgrade())){
                ivLevel.setVisibility(VISIBLE);
                if(MyApp.mLevelList != null){
                    for(int i=0;i<MyApp.mLevelList.size();i++){
                        if(MyApp.mLevelList.get(i).getRule_id().equals(user.getUgrade())){
                            ivLevel.setText(MyApp.mLevelList.get(i).getName());
                            levelTv.setText("用户等级:Lv."+ MyApp.mLevelList.get(i).getLevel().replace("V",""));
                        }
                    }
                }
            }else{
                ivLevel.setVisibility(GONE);
            }

            // Both count rows open AttentionFansActivity for the same user id. They differ only in
            // the type extra, "1" here and "2" below.
            personalHeadGuanzhuLin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.putExtra("user_id",mModel.getUser_id());
                    it.putExtra("type","1");
                    it.setClass(getContext(), AttentionFansActivity.class);
                    context.startActivity(it);
                }
            });
            personalHeadFensiLin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.putExtra("user_id",mModel.getUser_id());
                    it.putExtra("type","2");
                    it.setClass(getContext(), AttentionFansActivity.class);
                    context.startActivity(it);
                }
            });

            // A null or "0" flag gives the red style, while "1" and "2" give the gray styles. Any
            // other value leaves the button's text and background as they were.
            if(user.getFans_flag()== null || user.getFans_flag().equals("0")){
                ivAddAttention.setText("+关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
            }else if(user.getFans_flag().equals("1")){
                ivAddAttention.setText("已关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);

            }else if(user.getFans_flag().equals("2")){
                ivAddAttention.setText("相互关注");
                ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
            }

            ll_fansgroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.putExtra("user_id",mModel.getUser_id());
                    it.putExtra("type","1");
                    it.setClass(getContext(), FansGroupActivity.class);
                    context.startActivity(it);
                }
            });

            // The listener reads mModel at click time, so it sees flag changes made by the follow
            // callback. Any flag other than null, "0", "1" or "2" sends no request.
            ivAddAttention.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type 1 follows, type 0 unfollows
                    if(mModel.getFans_flag()== null || mModel.getFans_flag().equals("0")){
                        guanzhu(1,mModel.getUser_id());
                    }else if(mModel.getFans_flag().equals("2") || mModel.getFans_flag().equals("1")){
                        guanzhu(0,mModel.getUser_id());
                    }



                }
            });

        }
    }

    private void getZhubofanscount(){
        // The cast requires an RxAppCompatActivity host. The progress display is turned off, so
        // this count fetch runs without visible loading.
        GetZhubofanscountPostApi postEntity = new GetZhubofanscountPostApi(getZhubofanscountListener,(RxAppCompatActivity)context);
        GetZhubofanscountPostApi.Params params = new GetZhubofanscountPostApi.Params.Builder().command("watchlivelist").
                token(SaveCache.getToken()).zhuBoId(mModel.getUser_id()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    HttpOnNextListener getZhubofanscountListener = new HttpOnNextListener<BaseResultEntity>(){

        @Override
        public void onNext(BaseResultEntity resultEntity) {
            // The count is shown only when the outer code is 1 and the inner result code is "1".
            // Otherwise the label keeps its previous text.
            if(resultEntity.getCode()==1){
                if(resultEntity.getResult().getCode().equals("1")){
                    tv_fansgroup.setText(""+resultEntity.getRow());

                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // On failure the count label stays unchanged.
            super.onError(code, e);

        }
    };



    /**
     * This shows the activity's loading indicator, which each callback below hides. The click
     * listener passes a follow_type of 1 or 0.
     */
    private void guanzhu(int follow_type, String follow_user_id){
        ((BaseActivity)context).showLoading();
        FollowPostApi postEntity = new FollowPostApi(followListener,(RxAppCompatActivity)context);
        FollowPostApi.Params params = new FollowPostApi.Params.Builder().command("follow").
                token(SaveCache.getToken()).type(follow_type).follow_user_id(follow_user_id).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live-api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    HttpOnNextListener followListener = new HttpOnNextListener<BaseResultEntity<FollowResponse>>() {
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            ((BaseActivity)context).hideLoading();

            // On success the flag flips locally without asking the server again: null or "0"
            // becomes "1", and anything else, including "2", becomes "0". For example, with flag
            // "2" the click sends type 0, and success sets the flag to "0" and shows the red
            // button.
            if(resultEntity.getCode()==1 && resultEntity.getResult().getCode().equals("1")){
                //最终是关注，还是未关注 0-未关注 1-已关注 2-互相关注
                if(mModel.getFans_flag()== null || mModel.getFans_flag().equals("0")){
                    mModel.setFans_flag("1");
                    ivAddAttention.setText("已关注");
                    ivAddAttention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);

                }else{
                    mModel.setFans_flag("0");
                    ivAddAttention.setText("+关注");
                    ivAddAttention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                }
            }else{
                // A rejected request leaves both the flag and the button as they were.
                ToastUtil.showToast(getContext(),"关注失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ((BaseActivity)context).hideLoading();
            // Loading is hidden before the exception message is toasted, so the indicator does not
            // stay up after a failure.
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };


    /**
     * The bindings are released whenever a child view is removed. Afterwards every bound field is
     * null, and a second unbind throws IllegalStateException.
     */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        unbinder.unbind();
    }
}
