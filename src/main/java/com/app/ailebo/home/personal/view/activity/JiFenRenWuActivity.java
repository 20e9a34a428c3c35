/*
 * Shows the user's point totals and four task lists, all filled from one task_list request, and
 * turns a tap on a task into either a points claim or a jump to where that task is done. onCreate
 * binds the views, attaches four empty adapters and then calls getInfo. Each request method sends
 * a post API with the cached token through the shared HttpManager and has a listener field that
 * hides the loading indicator before reading the reply. A successful claim calls getInfo again so
 * the totals and lists reload. doNext does the task navigation: it starts another activity, posts
 * a HomeIndexEvent or ShowSignInEvent on EventBus, or first fetches profile or check-in data.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.MyListView;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.index.event.ShowSignInEvent;
import com.app.ailebo.home.personal.event.HomeIndexEvent;
import com.app.ailebo.home.personal.view.adapter.JiFenRenWuAdapter;
import com.app.ailebo.home.personal.view.dialog.RealNameScheduleDialog;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetJiFenPostApi;
import com.dortania.netdata.postapi.GetQDListPostApi;
import com.dortania.netdata.postapi.GetUserInfoPostApi;
import com.dortania.netdata.postapi.JiFenRenWuPostApi;
import com.dortania.netdata.responsedata.JiFenRenWuResponse;
import com.dortania.netdata.responsedata.UserInfoResponse;
import com.dortania.netdata.responsedata.model.QianDaoModel;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JiFenRenWuActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.leiji_jifen_tv)
    TextView leijiJifenTv;
    @BindView(R.id.keyong_jifen_tv)
    TextView keyongJifenTv;
    @BindView(R.id.tixian_btn)
    TextView tixianBtn;
    @BindView(R.id.listview1)
    MyListView listview1;
    @BindView(R.id.listview2)
    MyListView listview2;
    @BindView(R.id.listview3)
    MyListView listview3;
    @BindView(R.id.listview4)
    MyListView listview4;
    /**
     * There is one adapter per list view. The task_list reply fills each adapter with the matching
     * type1 to type4 group and tags it "1" to "4" through setType.
     */
    private JiFenRenWuAdapter mAdapter1;
    private JiFenRenWuAdapter mAdapter2;
    private JiFenRenWuAdapter mAdapter3;
    private JiFenRenWuAdapter mAdapter4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_ren_wu);
        ButterKnife.bind(this);
        // Window.setStatusBarColor needs API 21, but this check is stricter, so devices below M
        // keep their default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_fdd20a));
        }
        mAdapter1 = new JiFenRenWuAdapter(getContext());
        mAdapter2 = new JiFenRenWuAdapter(getContext());
        mAdapter3 = new JiFenRenWuAdapter(getContext());
        mAdapter4 = new JiFenRenWuAdapter(getContext());
        // The adapters start empty. Rows appear only after infoListener calls setData and
        // notifyDataSetChanged.
        listview1.setAdapter(mAdapter1);
        listview2.setAdapter(mAdapter2);
        listview3.setAdapter(mAdapter3);
        listview4.setAdapter(mAdapter4);
        // getInfo must run after the four adapters exist, because its listener writes into
        // mAdapter1 to mAdapter4.
        getInfo();
    }

    /**
     * Requests the task list with command task_list and the cached token, and the reply goes to
     * infoListener. The showLoading call here is matched by the hideLoading call at the start of
     * both infoListener callbacks.
     */
    private void getInfo() {
        showLoading();
        JiFenRenWuPostApi postEntity = new JiFenRenWuPostApi(infoListener,this);
        JiFenRenWuPostApi.Params params = new JiFenRenWuPostApi.Params.Builder().command("task_list")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * The screen is updated only when the outer code is 1 and the result code is the string "1".
     * Any other reply just hides the loading indicator and leaves the previous totals and rows on
     * screen.
     */
    HttpOnNextListener infoListener = new HttpOnNextListener<BaseResultEntity<JiFenRenWuResponse>>() {
        @Override
        public void onNext(BaseResultEntity<JiFenRenWuResponse> resultEntity) {
            hideLoading();
            if (resultEntity.getCode()==1){
                if (resultEntity.getResult().getCode().equals("1")){
                    leijiJifenTv.setText(resultEntity.getRow().getInt_value());
                    keyongJifenTv.setText(resultEntity.getRow().getSurplus_int_value());
                    // The four groups are handled the same way, and each only when the reply
                    // contains it. A null group leaves its adapter with the rows from the previous
                    // load, or empty on the first load.
                    if (resultEntity.getRow().getData().getType1()!=null){
                        mAdapter1.setData(resultEntity.getRow().getData().getType1());
                        mAdapter1.setType("1");
                        // The callback reads the tapped row again from this reply, by position.
                        // complete_flag "1" claims the row's points through its integral_id, "0"
                        // opens the task through its task_id, and any other flag does nothing. For
                        // example, a row with complete_flag "0" and task_id "7" leads to
                        // getQianDaoList.
                        mAdapter1.setCallBack(new JiFenRenWuAdapter.CallBack() {
                            @Override
                            public void onClick(int position) {
                                if (resultEntity.getRow().getData().getType1().get(position).getComplete_flag().equals("1")){
                                    getJifen(resultEntity.getRow().getData().getType1().get(position).getIntegral_id());
                                }else if (resultEntity.getRow().getData().getType1().get(position).getComplete_flag().equals("0")){
                                    doNext(resultEntity.getRow().getData().getType1().get(position).getTask_id());
                                }
                            }
                        });
                        // Makes the list view redraw with the new rows and the new callback.
                        mAdapter1.notifyDataSetChanged();
                    }
                    if (resultEntity.getRow().getData().getType2()!=null){
                        mAdapter2.setData(resultEntity.getRow().getData().getType2());
                        mAdapter2.setType("2");
                        mAdapter2.setCallBack(new JiFenRenWuAdapter.CallBack() {
                            @Override
                            public void onClick(int position) {
                                if (resultEntity.getRow().getData().getType2().get(position).getComplete_flag().equals("1")){
                                    getJifen(resultEntity.getRow().getData().getType2().get(position).getIntegral_id());
                                }else if (resultEntity.getRow().getData().getType2().get(position).getComplete_flag().equals("0")){
                                    doNext(resultEntity.getRow().getData().getType2().get(position).getTask_id());
                                }
                            }
                        });
                        mAdapter2.notifyDataSetChanged();
                    }
                    if (resultEntity.getRow().getData().getType3()!=null){
                        mAdapter3.setData(resultEntity.getRow().getData().getType3());
                        mAdapter3.setType("3");
                        mAdapter3.setCallBack(new JiFenRenWuAdapter.CallBack() {
                            @Override
                            public void onClick(int position) {
                                if (resultEntity.getRow().getData().getType3().get(position).getComplete_flag().equals("1")){
                                    getJifen(resultEntity.getRow().getData().getType3().get(position).getIntegral_id());
                                }else if (resultEntity.getRow().getData().getType3().get(position).getComplete_flag().equals("0")){
                                    doNext(resultEntity.getRow().getData().getType3().get(position).getTask_id());
                                }
                            }
                        });
                        mAdapter3.notifyDataSetChanged();
                    }
                    if (resultEntity.getRow().getData().getType4()!=null){
                        mAdapter4.setData(resultEntity.getRow().getData().getType4());
                        mAdapter4.setType("4");
                        mAdapter4.setCallBack(new JiFenRenWuAdapter.CallBack() {
                            @Override
                            public void onClick(int position) {
                                if (resultEntity.getRow().getData().getType4().get(position).getComplete_flag().equals("1")){
                                    getJifen(resultEntity.getRow().getData().getType4().get(position).getIntegral_id());
                                }else if (resultEntity.getRow().getData().getType4().get(position).getComplete_flag().equals("0")){
                                    doNext(resultEntity.getRow().getData().getType4().get(position).getTask_id());
                                }
                            }
                        });
                        mAdapter4.notifyDataSetChanged();
                    }
                }
            }
        }

        // On a network or parsing failure, the superclass handling runs, the indicator is hidden
        // and the exception message is shown as a toast.
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    /**
     * Both bound buttons arrive here through the listeners set in the generated binding. back_btn
     * closes this screen and tixian_btn opens MyJiFenActivity.
     */
    @OnClick({R.id.back_btn, R.id.tixian_btn})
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
            default:
                break;
        }
    }

    /**
     * Claims the points of one finished task by sending receive_integral with the token and that
     * row's integral_id. getjifenListener reports the result.
     */
    private void getJifen(String integral_id){
        showLoading();
        GetJiFenPostApi postEntity = new GetJiFenPostApi(getjifenListener,this);
        GetJiFenPostApi.Params params = new GetJiFenPostApi.Params.Builder().command("receive_integral")
                .token(SaveCache.getToken())
                .integral_id(integral_id)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * A raw BaseResultEntity is enough here because only the two status codes are read. On success
     * getInfo reloads everything, so the claimed row shows its new flag from the server. On
     * failure the list is left as it was.
     */
    HttpOnNextListener getjifenListener=new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode()==1 && resultEntity.getResult().getCode().equals("1")){
                ToastUtil.showToast(getContext(),"领取成功");
                getInfo();
            }else {
                ToastUtil.showToast(getContext(),"领取失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    /**
     * Maps a task_id from the server to the place where that task is done. "1" opens
     * ShareFriendAcitivty. "3", "6" and "8" open HomeActivity and post a HomeIndexEvent of type 0,
     * while "5" and "9" do the same with type 1. "2" and "7" first send a request, and an id not
     * listed here does nothing.
     */
    private void doNext(String taskId){
        switch (taskId){
            case "1":
                //分享好友
                Intent intent = new Intent();
                intent.setClass(getContext(), ShareFriendAcitivty.class);
                startActivity(intent);
                break;
            case "2":
                //个人资料
                getPersonalMessage();
                break;
            case "3":
            case "6":
            case "8":
                // Reuses the intent variable declared under case "1". All cases of a switch share
                // one scope, so here it is assigned, not declared again.
                intent = new Intent();
                intent.setClass(getContext(), HomeActivity.class);
                startActivity(intent);
                HomeIndexEvent event = new HomeIndexEvent();
                event.setType(0);
                // The event is posted right after startActivity, which only queues the launch. It
                // therefore reaches whichever subscribers are registered at this moment.
                EventBus.getDefault().post(event);
                break;
            case "4":
                // Checks the cached real-name flag first: any value other than "1" shows
                // RealNameScheduleDialog. When that flag is "1", SaveCache.getIsZhuBo() chooses
                // between opening ApplyForActivity (not "1") and a toast ("1").
                if (!SaveCache.getIsShiMing().equals("1")) {
                    RealNameScheduleDialog scheduleDialog = new RealNameScheduleDialog(getContext());
                    scheduleDialog.show();
                } else {
                    if (!SaveCache.getIsZhuBo().equals("1")) {
                        intent = new Intent();
                        intent.setClass(getContext(), ApplyForActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(getContext(), "您已经是主播了");
                    }
                }
                break;
            case "5":
            case "9":
                intent = new Intent();
                intent.setClass(getContext(), HomeActivity.class);
                startActivity(intent);
                HomeIndexEvent homeIndexEvent = new HomeIndexEvent();
                homeIndexEvent.setType(1);
                EventBus.getDefault().post(homeIndexEvent);
                break;
            case "7":
                //签到
                getQianDaoList();
                break;
        }
    }

    /**
     * Fetches the check-in calendar with command punchcalendar so getqdListListener can find
     * today's entry. The cast throws ClassCastException if getContext() does not return an
     * RxAppCompatActivity.
     */
    private void getQianDaoList() {
        showLoading();
        GetQDListPostApi postEntity = new GetQDListPostApi(getqdListListener, (RxAppCompatActivity) getContext());
        GetQDListPostApi.Params params = new GetQDListPostApi.Params.Builder().command("punchcalendar")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * The reply is a list of day entries, each with a date string and a punch_flag.
     */
    HttpOnNextListener getqdListListener = new HttpOnNextListener<BaseResultEntity<List<QianDaoModel>>>() {
        @Override
        public void onNext(BaseResultEntity<List<QianDaoModel>> resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                //请求成功
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow() != null) {
                        Calendar c = Calendar.getInstance();     //获取当前日历
                        int year = c.get(Calendar.YEAR);         //获取年份
                        // Calendar.MONTH counts from zero, so 1 is added to get the month number
                        // the dates in the reply use.
                        int month = c.get(Calendar.MONTH) + 1;   //获取月份
                        int day = c.get(Calendar.DAY_OF_MONTH);  //获取日
                        // This key is built from the device clock in the default time zone.
                        // formatTimeUnit is applied to month and day so the text can match the
                        // reply's date strings exactly, since the loop below compares with equals.
                        final String time = year + "-" + StringUtil.formatTimeUnit(month) + "-" + StringUtil.formatTimeUnit(day);
                        Logger.d("当前时间:" + time);
                        // Scans every entry. If today's entry has punch_flag "0", it opens
                        // HomeActivity, posts ShowSignInEvent and returns at once. If today is
                        // already checked in, a toast is shown and the loop goes on. If no entry
                        // matches today, nothing is shown.
                        for (int i = 0; i < resultEntity.getRow().size(); i++) {
                            if (resultEntity.getRow().get(i).getDate().equals(time)) {
                                if (resultEntity.getRow().get(i).getPunch_flag().equals("0")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), HomeActivity.class);
                                    startActivity(intent);
                                    EventBus.getDefault().post(new ShowSignInEvent());
                                    return;
                                } else {
                                    ToastUtil.showToast(getContext(), "已签到");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unlike the other listeners, this one shows no toast on failure. Only hideLoading and the
        // superclass handling run.
        @Override
        public void onError(int code, Throwable e) {
            hideLoading();
            super.onError(code, e);
        }
    };

    /**
     * Loads the user info with command e_userinfo for task id "2". On success it opens
     * EditActivity, passing the reply row as the userInfo extra.
     */
    public void getPersonalMessage() {
        showLoading();
        GetUserInfoPostApi postEntity = new GetUserInfoPostApi(getPersonalInfoListener, (RxAppCompatActivity) getContext());
        GetUserInfoPostApi.Params params = new GetUserInfoPostApi.Params.Builder()
                .command("e_userinfo")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener getPersonalInfoListener = new HttpOnNextListener<BaseResultEntity<UserInfoResponse>>() {
        @Override
        public void onNext(BaseResultEntity<UserInfoResponse> resultEntity) {
            hideLoading();
            // getResult() is checked for null first, so a reply without a result neither throws
            // nor shows a toast. A result with a failing code shows its own message instead.
            if (resultEntity.getResult() != null && resultEntity.getCode() == 1
                    && resultEntity.getResult().getCode().equals("1")) {
                Intent intent = new Intent();
                intent.putExtra("userInfo", resultEntity.getRow());
                intent.setClass(getContext(), EditActivity.class);
                startActivity(intent);
            } else if (resultEntity.getResult() != null) {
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
}
