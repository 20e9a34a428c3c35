/*
 * Shows the signed-in user's level page. On creation it binds the views and requests the user's
 * rank data with the cached token. It then fills the header, the point totals, the level labels,
 * the progress bar, the privilege texts and a level list from the response. The response arrives
 * in infoListener, which turns the grade ids in the response into level names by matching them
 * against the app-wide MyApp.mLevelList. Three clickable views either close the screen or open one
 * of two other activities.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.base.view.MyListView;
import com.app.ailebo.home.personal.view.adapter.LevelListAdapter;
import com.bumptech.glide.Glide;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.MyLevelPostApi;
import com.dortania.netdata.responsedata.MyLevelResponse;

public class MyLevelActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.personal_head_right_arrow)
    ImageView personalHeadRightArrow;
    @BindView(R.id.iv_add_attention)
    TextView ivAddAttention;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.chenghao_tv)
    TextView ivLevel;
    @BindView(R.id.ll_personal_message)
    LinearLayout llPersonalMessage;
    @BindView(R.id.personal_head_rela)
    RelativeLayout personalHeadRela;
    @BindView(R.id.all_jifen)
    TextView allJifen;
    @BindView(R.id.ketixian_jifen_tv)
    TextView ketixianJifenTv;
    @BindView(R.id.tixian_btn)
    TextView tixianBtn;
    @BindView(R.id.next_level_tv)
    TextView nextLevelTv;
    @BindView(R.id.this_level)
    TextView thisLevel;
    @BindView(R.id.next_level)
    TextView nextLevel;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.tequan_title)
    TextView tequanTitle;
    @BindView(R.id.tisheng_btn)
    TextView tishengBtn;
    @BindView(R.id.tequan1_tv)
    TextView tequan1Tv;
    @BindView(R.id.tequan2_tv)
    TextView tequan2Tv;
    @BindView(R.id.tequan3_tv)
    TextView tequan3Tv;
    @BindView(R.id.tequan4_tv)
    TextView tequan4Tv;
    @BindView(R.id.level_listview)
    MyListView levelListview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.level_tv)
    TextView levelTv;
    /**
     * Created in onCreate; the successful branch of onNext calls setData on it, so it must exist
     * before such a response is handled.
     */
    private LevelListAdapter mLevelListAdapter;
    /**
     * Holds the last response row; onNext assigns it before checking the result codes, so it is
     * set even for a rejected response.
     */
    private MyLevelResponse mMyLevelResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        ButterKnife.bind(this);
        // The request is sent before the adapter is created on the next lines, even though the
        // successful branch of onNext dereferences mLevelListAdapter.
        getInfo();
        mLevelListAdapter = new LevelListAdapter(getContext());
        levelListview.setAdapter(mLevelListAdapter);
    }


    /**
     * Shows the loading indicator, then builds a request from the fixed command and the cached
     * token. The request's own progress display is turned off, so only showLoading is visible, and
     * the shared HttpManager sends it; the result comes back through infoListener.
     */
    private void getInfo() {
        showLoading();
        MyLevelPostApi postEntity = new MyLevelPostApi(infoListener, this);
        MyLevelPostApi.Params params = new MyLevelPostApi.Params.Builder()
                .command("user_rank")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://app.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Assigned as a field initializer, so it already exists when onCreate calls getInfo and passes
     * it to the request.
     */
    HttpOnNextListener infoListener = new HttpOnNextListener<BaseResultEntity<MyLevelResponse>>() {
        @Override
        public void onNext(BaseResultEntity<MyLevelResponse> resultEntity) {
            // The loading indicator is hidden before the codes are checked, so it also goes away
            // for a rejected response.
            hideLoading();
            // The scroll reset is posted 50 ms later, so it runs after this method has finished
            // filling the views below.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            }, 50);
            mMyLevelResponse = resultEntity.getRow();
            // Views are filled only when the outer code is 1 and the inner result code is the
            // string "1"; otherwise the screen keeps whatever it showed before.
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                //用户信息
                Glide.with(getContext()).load(mMyLevelResponse.getIcon())
                        .into(ivHead);
                //总积分
                if (!TextUtils.isEmpty(mMyLevelResponse.getInt_value())) {
                    allJifen.setText(mMyLevelResponse.getInt_value());
                }
                //昵称
                if (!TextUtils.isEmpty(mMyLevelResponse.getNickname())) {
                    tvName.setText(mMyLevelResponse.getNickname());
                }
                //用户号
                if (!TextUtils.isEmpty(mMyLevelResponse.getAlb_id())) {
                    tvId.setVisibility(View.VISIBLE);
                    tvId.setText("爱乐号:" + mMyLevelResponse.getAlb_id());
                } else {
                    tvId.setVisibility(View.GONE);
                }
                //用户等级
                if (!TextUtils.isEmpty(mMyLevelResponse.getUgrade())) {
                    ivLevel.setVisibility(View.VISIBLE);
                    //level
                    if (MyApp.mLevelList != null) {
                        for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                            if (MyApp.mLevelList.get(i).getRule_id().equals(mMyLevelResponse.getUgrade())) {
                                ivLevel.setText(MyApp.mLevelList.get(i).getName());
                                levelTv.setText("用户等级:Lv." + MyApp.mLevelList.get(i).getLevel().replace("V", ""));
                            }
                        }
                    }
                } else {
                    ivLevel.setVisibility(View.GONE);
                }
                //注册时间
                if (!TextUtils.isEmpty(mMyLevelResponse.getCreate_time())) {
                    tvCreatTime.setText("注册时间:" + mMyLevelResponse.getCreate_time());
                }
                //可提现积分
                ketixianJifenTv.setText(mMyLevelResponse.getSurplus_int_value());
                //distence
                nextLevelTv.setText("目前积分:" + mMyLevelResponse.getInt_value() +
                        "，距离下一级还差" + mMyLevelResponse.getSub_integral() + "积分");

                // A second pass over the same list: the current grade fills the current-level and
                // privilege-title texts, and the next grade id fills the next-level text. One
                // entry matches both only if the two ids are equal.
                if (MyApp.mLevelList != null) {
                    for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                        if (MyApp.mLevelList.get(i).getRule_id().equals(mMyLevelResponse.getUgrade())) {
                            thisLevel.setText("目前等级:" + MyApp.mLevelList.get(i).getLevel());
                            tequanTitle.setText("我的" + MyApp.mLevelList.get(i).getLevel() + "特权");
                        }
                        if (MyApp.mLevelList.get(i).getRule_id().equals(mMyLevelResponse.getNext_ugrade())) {
                            nextLevel.setText("下一等级" + MyApp.mLevelList.get(i).getLevel());

                        }
                    }
                }
                try {
                    // Share of the next level's lower point bound already reached: 150 points
                    // toward a bound of 200 gives 150 / 200 * 100 = 75. A missing or non-numeric
                    // value throws inside the try and leaves the bar unchanged.
                    progressbar2.setProgress((int) (Float.valueOf(mMyLevelResponse.getInt_value()) / Float.valueOf(mMyLevelResponse.getNext_lowerlimit_integral()) * 100));

                } catch (Exception e) {
                }
                // Only a rebate strictly between 0 and 1 is shown, multiplied by ten and
                // truncated: "0.85" becomes 8.5, then 8, then the text "8折".
                if (!TextUtils.isEmpty(mMyLevelResponse.getRebate()) && Float.valueOf(mMyLevelResponse.getRebate()) < 1f && Float.valueOf(mMyLevelResponse.getRebate()) > 0f) {
                    tequan1Tv.setText((int) (Float.valueOf(mMyLevelResponse.getRebate()) * 10) + "折");
                }
                if (!TextUtils.isEmpty(mMyLevelResponse.getAddition())) {
                    tequan2Tv.setText(mMyLevelResponse.getAddition() + "倍");
                }
                // Replaces the list rows with the response data and asks the list to redraw.
                mLevelListAdapter.setData(mMyLevelResponse.getData());
                mLevelListAdapter.notifyDataSetChanged();

            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // On failure the loading indicator is hidden and the throwable's message is shown as a
            // toast.
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Dispatches by view id: back closes this screen, and the other two start MyJiFenActivity or
     * JiFenRenWuActivity on top of it.
     */
    @OnClick({R.id.back_btn, R.id.tixian_btn, R.id.tisheng_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tixian_btn:
                Intent intent = new Intent();
                intent.setClass(getContext(), MyJiFenActivity.class);
                startActivity(intent);
                break;
            case R.id.tisheng_btn:
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), JiFenRenWuActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
