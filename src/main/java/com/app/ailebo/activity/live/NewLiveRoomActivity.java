/*
 * Builds the screen where the user sets up a live broadcast: cover image, title, type, rule,
 * password, area, screen orientation and, for a reservation, a start time. onCreate reads the edit
 * flag and any saved reservation from the Intent and binds the views. It then calls initQiniu,
 * which fires the type, rule and area requests whose listeners fill the picker lists. Picker
 * dialogs and the TakePhoto callbacks write shared fields such as imgLocationPath, liveCustomId,
 * liveRule, roomPassword and locationCode. The action buttons check those fields and call
 * getLiveUrl, reserveLive or editPreLive, whose listeners upload the cover through UploadManager
 * before opening the live screen or a success dialog.
 */
package com.app.ailebo.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.bean.JsonDq;
import com.app.ailebo.activity.live.view.EditTextDialog;
import com.app.ailebo.activity.video.VideoActivity;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.timepicker.time.CustomDatePicker;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.util.LuBanUtil;
import com.app.ailebo.base.util.ShareUtil;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseWidthDialog;
import com.app.ailebo.base.view.PhotoChooseDialog;
import com.app.ailebo.service.app.FanService;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.example.liangmutian.mypicker.DataPickerDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.dortania.common.luban.OnCompressListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.http.ServiceManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetLevelListPostApi;
import com.dortania.netdata.postapi.GetLiveClassifyPostApi;
import com.dortania.netdata.postapi.GetLiveUrlPostApi;
import com.dortania.netdata.postapi.ReserveLivePostApi;
import com.dortania.netdata.postapi.UpdatePreLivePostApi;
import com.dortania.netdata.responsedata.GetLevelListResponse;
import com.dortania.netdata.responsedata.GetLiveClassifyResponseData;
import com.dortania.netdata.responsedata.GetPreLiveResponseData;
import com.dortania.netdata.responsedata.LiveRoomInfoData;
import com.dortania.netdata.responsedata.LiveUrlResponseData;
import com.dortania.netdata.responsedata.ReserveLiveResponseData;
import com.dortania.netdata.responsedata.model.LevelList;
import com.dortania.netdata.responsedata.model.LiveClassifyModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own TakePhoto result and permission listener: getTakePhoto binds TakePhotoImpl to
 * this activity twice, so takeSuccess, takeFail, takeCancel and invoke are all called back here.
 */
public class NewLiveRoomActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener {

    //分享选择位置
    private int mSelectSharePosition = -1;
    @BindView(R.id.new_live_room_rela) RelativeLayout newLiveRoomRela;
    @BindView(R.id.new_live_rule_rela) RelativeLayout newLiveRuleRela;
    @BindView(R.id.new_live_img_rela) RelativeLayout newLiveImgRela;
    @BindView(R.id.new_live_btn) Button newLiveBtn;
    @BindView(R.id.new_live_rule) EditText newLiveRule;
    @BindView(R.id.new_live_room) EditText newLiveRoom;
    @BindView(R.id.new_live_img) SimpleDraweeView newLiveImg;
    @BindView(R.id.new_live_add_tv) TextView newLiveAddTv;
    @BindView(R.id.new_live_add_img) ImageView newLiveAddImg;
    @BindView(R.id.new_live_title) EditText newLiveTitle;
    @BindView(R.id.new_live_type_rela) RelativeLayout newLiveTypeRela;
    @BindView(R.id.new_live_type) EditText newLiveType;
    @BindView(R.id.live_wx) LinearLayout liveWx;
    @BindView(R.id.live_wxpyq) LinearLayout liveWxpyq;
    @BindView(R.id.live_qq) LinearLayout liveQq;
    @BindView(R.id.live_qqzone) LinearLayout liveQqzone;
    @BindView(R.id.live_wx_tv) TextView liveWxTv;
    @BindView(R.id.live_wxpyq_tv) TextView liveWxpyqTv;
    @BindView(R.id.live_qq_tv) TextView liveQqTv;
    @BindView(R.id.live_qqzone_tv) TextView liveQqzoneTv;
    @BindView(R.id.new_live_close) ImageView newLiveClose;

    //预约直播模块
    @BindView(R.id.reserve_live_btn) Button btnReserveLive;
    /**
     * Rows that open the area and orientation pickers. The TextViews below show the picked values,
     * and tvSelectTime's text is itself the start time that reserveLive and editPreLive send.
     */
    @BindView(R.id.ll_reserve_area) RelativeLayout llReserveArea;
    @BindView(R.id.ll_reserve_signin) RelativeLayout llReserveSignin;
    @BindView(R.id.tv_select_area_name) TextView tvSelectAreaName;  //选择区域
    @BindView(R.id.tv_select_signin_name) TextView tvSelectSigninName;  //选择横竖屏
    @BindView(R.id.tv_select_time) TextView tvSelectTime;   //选择时间

    //是否编辑预约直播
    private boolean isEditPreLive = false;
    /**
     * Saved reservation passed as the "editData" extra. It must be present when isEditPreLive is
     * true, or onCreate closes the screen. Its cover URL is later compared with imgLocationPath to
     * tell whether the cover was replaced.
     */
    private GetPreLiveResponseData preLiveResponseData;     //编辑直播实体类

    private PhotoChooseDialog mPhotoChooseDialog;
    /**
     * Password choices for showSupervisorDialogs: position 0 means an open room, and any other
     * position opens the password entry dialog.
     */
    private List<String> list = new ArrayList();
    /**
     * Type names from the classify response, kept in the same order as that response's data list,
     * so a picker position maps straight to a custom id.
     */
    private List<String> listleix = new ArrayList<String>();
    /**
     * Rule names filled by getRuleListener and shown by the rule picker in onViewClicked.
     */
    private List<String> listgz = new ArrayList<String>();
    private List<String> Livetype = new ArrayList<String>();
    /**
     * Orientation labels. The picked position is also sent as landscapeFlag, so the two entries
     * must keep this order.
     */
    private List<String> listHSping = new ArrayList<String>();
    /**
     * Holds whichever DataPickerDialog was built last; every picker in this class replaces it.
     */
    private Dialog chooseDialog;
    private EditTextDialog mPwdDialog;
    /**
     * Empty or null means an open room; each request then sends an empty string as the password.
     */
    private String roomPassword;        //房间密码
    /**
     * Only its emptiness is checked before submitting; the value itself goes out as the rule
     * parameter.
     */
    private String liveRule;            //直播规则
    private TakePhoto takePhoto;
    /**
     * Either the local compressed file path set by takeSuccess or, in edit mode, the saved cover
     * URL. Both submit buttons refuse to run while it is empty.
     */
    private String imgLocationPath;
    /**
     * Set from the first classify entry, from the type picker or from the saved reservation; both
     * submit buttons require it.
     */
    private String liveCustomId;        //直播分类ID
    /**
     * Created by initQiniu and used by the reservation and live-room listeners to upload the cover
     * once the server replies.
     */
    private UploadManager uploadManager;

    /**
     * The TakePhoto call held by invoke while a runtime permission request is pending;
     * onRequestPermissionsResult hands it back to TakePhoto's manager.
     */
    private InvokeParam invokeParam;
    private LiveRoomInfoData info;
    /**
     * Last successful classify response; it stays null until that reply arrives, and the type
     * picker reads names and ids from it.
     */
    private BaseResultEntity<GetLiveClassifyResponseData> getLiveClassifyResponseData;

    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private Thread thread;
    private static boolean isLoaded = false;

    //城市选择
    private JsonDq giftHxResponse;
    /**
     * Province names. options2Items and options3Items hold, per province index, the city names
     * and, per city, the district names; initJsonData fills all three.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Created by initService; getAreaJson needs it, which is why initService runs before
     * initQiniu.
     */
    private FanService fanService;
    /**
     * A province code directly followed by a city code, set by the area picker or copied from the
     * saved reservation.
     */
    private String locationCode;
    private String locationLabel;
    /**
     * Index into listHSping: 0 for the first label, 1 for the second. getLiveUrl sends it as
     * landscapeFlag.
     */
    private int Horizontalandverticalscreen=0;
    /**
     * True once the area picker has confirmed a choice in this session; starting a live accepts
     * either this or a saved locationCode.
     */
    private boolean mArea = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // TakePhoto restores its own saved state here, before super.onCreate, so its state is back
        // before any view or callback runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so a plain launch takes the new-live path.
        isEditPreLive = intent.getBooleanExtra("isEditPreLive", isEditPreLive);
        preLiveResponseData = (GetPreLiveResponseData) intent.getSerializableExtra("editData");

        // The lists are filled before the layout exists because initQiniu reads list's first entry
        // and the pickers read all of them.
        list.add("无密码");
        list.add("有密码");

        Livetype.add("签到");
        Livetype.add("非签到");

        listHSping.add("竖屏");
        listHSping.add("横屏");



        // Edit mode without saved data has nothing to show or submit, so the activity closes
        // without ever setting a layout.
        if (isEditPreLive && preLiveResponseData == null) {
            finish();
        } else {
            setContentView(R.layout.activity_new_live_room);
            ButterKnife.bind(this);

            // Must come before initQiniu, which reaches getAreaJson and its use of fanService.
            initService();

            if (isEditPreLive) {
                initEditPreLiveButton();
            }

            // Each launch resets the orientation to the first label, on screen, in SaveCache and
            // in the "home" preferences under key "hs", together with the index sent as
            // landscapeFlag.
            tvSelectSigninName.setText(listHSping.get(0).toString());
            SaveCache.seths(listHSping.get(0).toString());
            getSharedPreferences("home", 0).edit().putString("hs", listHSping.get(0).toString()).apply();
            Horizontalandverticalscreen=0;

            initState();
            // Needs ButterKnife.bind to have run, since it writes newLiveRoom's text, and needs
            // initService for the area request.
            initQiniu();

            // Runs after initQiniu, which first sets the password label to "无密码". initViews then
            // overwrites the label and fields with the saved reservation. The rule response
            // started by initQiniu arrives later and resets liveRule to the first entry in its
            // list; the classify response keeps a type that is already set.
            if (isEditPreLive) {
                initViews();
            }
        }
    }

    private void initService() {
        // Retrofit service used by getAreaJson only; the other requests go through HttpManager.
        fanService = ServiceManager.createService(FanService.class, "https://live.example/vn4.1/app-api/");

    }

    /**
     * Shows a two-level province and city picker over the lists initJsonData builds; until the
     * area reply has been handled those lists are empty.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mArea = true;
                // The province and city codes are joined as strings with no separator into one
                // value; the district code is only written to the log.
                locationCode = giftHxResponse.getRoot().getProvince().get(options1).getZipcode() + giftHxResponse.getRoot().getProvince().get(options1).getCity().get(options2).getZipcode();
                Log.e("地区编码", giftHxResponse.getRoot().getProvince().get(options1).getZipcode()
                        + "--" + giftHxResponse.getRoot().getProvince().get(options1).getCity().get(options2).getZipcode()
                        + "-" + giftHxResponse.getRoot().getProvince().get(options1).getCity().get(options2).getDistrict().get(options3).getZipcode());

                // Each text falls back to an empty string when its list has no entries. The label
                // keeps only province and city, matching the two levels the picker shows.
                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1) : "";
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                locationLabel = opt1tx + opt2tx;

                String tx = opt1tx + opt2tx;
                tvSelectAreaName.setText(tx);

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(15).setSubCalSize(14).setSubmitColor(getResources().getColor(R.color.text_green_color))
                .setCancelColor(getResources().getColor(R.color.text_cancel_color)).setTitleSize(15).build();

        // Only provinces and cities are attached; options3Items is built but not passed to the
        // picker.
        pvOptions.setPicker(options1Items, options2Items);//省市两级选择器
        pvOptions.show();
    }

    /**
     * A row of 1 parses the "provincese.json" file read by GetJsonDataUtil into giftHxResponse;
     * any other value uses the object the server reply already put there. The province list is
     * replaced, but city and district lists are appended, so they line up with options1Items by
     * index only when this runs once per screen.
     */
    private void initJsonData(int row) {
        if (row == 1) {
            String JsonDatas = new GetJsonDataUtil().getJson(this, "provincese.json");
            Gson gson = new Gson();

            giftHxResponse = gson.fromJson(JsonDatas, JsonDq.class);
        }

        ArrayList<String> detail = new ArrayList<>();
        for (int o = 0; o < giftHxResponse.getRoot().getProvince().size(); o++) {

            detail.add(giftHxResponse.getRoot().getProvince().get(o).getName());
        }
        options1Items = detail;

        // For each province i, options2Items gets its city names at index i and options3Items
        // gets, at index i, one list of district names per city, in city order.
        for (int i = 0; i < giftHxResponse.getRoot().getProvince().size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的城市的地区列表（第三级）

            for (int c = 0; c < giftHxResponse.getRoot().getProvince().get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = giftHxResponse.getRoot().getProvince().get(i).getCity().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int k = 0; k < giftHxResponse.getRoot().getProvince().get(i).getCity().get(c).getDistrict().size(); k++) {
                    city_AreaList.add(giftHxResponse.getRoot().getProvince().get(i).getCity().get(c).getDistrict().get(k).getName());
                }

                province_AreaList.add(city_AreaList);
            }

            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }

    }

    /**
     * Copies the saved reservation into fields and views so that submitting without changes sends
     * the same values back. The password label follows getIsSign: "1" shows the with-password
     * entry, and any other value, null included, shows the open-room entry.
     */
    private void initViews() {
        //获取直播信息
        imgLocationPath = preLiveResponseData.getCoverUrl();
        roomPassword = preLiveResponseData.getPassword();
        liveCustomId = preLiveResponseData.getColumnId();
        liveRule = preLiveResponseData.getRule();

        //设置标题
        newLiveTitle.setText(preLiveResponseData.getTitle());
        //设置开播时间
        tvSelectTime.setText(preLiveResponseData.getStartTime());
        //设置密码
        newLiveRoom.setText("1".equals(preLiveResponseData.getIsSign()) ? "有密码" : "无密码");
        //设置图片
        if (!TextUtils.isEmpty(imgLocationPath)) {
            // A Glide failure is only printed, leaving the preview empty while imgLocationPath
            // still holds the URL.
            try {
                Glide.with(this).load(imgLocationPath).into(newLiveImg);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        //直播类型
        newLiveType.setText(preLiveResponseData.getColumnName());
        //直播规则
        String ruleName = preLiveResponseData.getRuleName();
        // A null rule name shows a fixed label; otherwise the name gets the same "以上" suffix that
        // the rule picker adds.
        if (ruleName == null) {
            newLiveRule.setText("无品下茗以上");
        } else {
            newLiveRule.setText(ruleName + "以上");
        }
        //设置地区
        locationCode = preLiveResponseData.getLocationCode();
        locationLabel = preLiveResponseData.getLocationLabel();
        tvSelectAreaName.setText(preLiveResponseData.getLocationLabel());
    }

    /**
     * In edit mode the main button submits the change, and hiding the reserve button leaves
     * editPreLive as the only submit path.
     */
    private void initEditPreLiveButton() {
        newLiveBtn.setText("确认修改");
        btnReserveLive.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState( Bundle outState, PersistableBundle outPersistentState) {
        // Both save overloads forward to TakePhoto so a capture in progress keeps its state; this
        // one is the persistable variant.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The plain variant, also forwarding to TakePhoto before the framework saves the views.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        // Camera, gallery and crop results return here; TakePhoto turns them into takeSuccess,
        // takeFail or takeCancel on this activity.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    public TakePhoto getTakePhoto() {
        // Created once and reused. The TakePhotoInvocationHandler proxy calls invoke on this
        // activity before a TakePhoto method runs, so a missing permission can hold the call.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initState() {
        // On API 21 and up the status bar becomes transparent with content drawn under it; on API
        // 19 and 20 it becomes translucent. setStatusBarLightMode then runs and, on API 23 and up,
        // replaces the flags set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //设置黑色字体
        setStatusBarLightMode(this, true);
    }

    /**
     * 设置状态栏字体图标颜色，需要6.0以上
     *
     * @param activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     */
    public void setStatusBarLightMode( Activity activity, boolean dark) {
        // With dark true on API 23 and up, dark status icons are set together with fullscreen
        // layout. With dark false on API 23 and up, every flag is cleared back to 0. Below API 23
        // nothing changes.
        if (dark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏黑色字体
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * Orientation picker opening at position 0. A choice updates the label, the index sent as
     * landscapeFlag and the saved "hs" value in both stores; cancelling keeps the earlier choice.
     */
    private void LivestreamtypeDialog(final List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setChoose_list_title("请选择横竖屏直播")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    public void onDataSelected(String itemValue, int SelectedPos) {
                        tvSelectSigninName.setText(mlist.get(SelectedPos));
                        Horizontalandverticalscreen=SelectedPos;
                        Log.e("开始横竖屏",mlist.get(SelectedPos));
                        SaveCache.seths(mlist.get(SelectedPos));
                        getSharedPreferences("home", Context.MODE_PRIVATE).edit().putString("hs", mlist.get(SelectedPos)).apply();
                    }

                    public void onCancel() {
                    }
                })
                .create();
        chooseDialog.show();
    }
    /**
     * Password picker. Position 0 clears roomPassword at once; any other position opens a text
     * dialog whose right button stores the entered text and shows it after "密码:", while its left
     * button clears the password again.
     */
    private void showSupervisorDialogs(final List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(0)
                .setTitle("取消")
                .setChoose_list_title("请选择房间类型")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    public void onDataSelected(String itemValue, int SelectedPos) {
                        if (SelectedPos == 0) {
                            roomPassword = "";
                            newLiveRoom.setText("无密码");
                        } else {
                            mPwdDialog = new EditTextDialog.Builder()
                                    .setTitle("设置直播间密码")
                                    .setCallBack(new EditTextDialog.OnClickCallBack() {
                                        @Override
                                        public void onLeftClick() {
                                            mPwdDialog.dismiss();
                                            roomPassword = "";
                                            newLiveRoom.setText("无密码");
                                        }

                                        @Override
                                        public void onRightClick(String content) {
                                            roomPassword = content;
                                            newLiveRoom.setText("密码:" + content);
                                            mPwdDialog.dismiss();
                                        }
                                    })
                                    .build(getContext());
                            mPwdDialog.show();
                        }
                    }

                    public void onCancel() {
                    }
                })
                .create();
        chooseDialog.show();
    }

    @OnClick({R.id.live_wx, R.id.live_qqzone, R.id.live_qq, R.id.live_wxpyq, R.id.new_live_room,
            R.id.new_live_close, R.id.new_live_img_rela, R.id.new_live_btn, R.id.reserve_live_btn,
            R.id.ll_reserve_area, R.id.ll_reserve_signin, R.id.ll_reserve_time,R.id.new_live_rule,R.id.new_live_type})
    public void onViewClicked( View view) {
        // One handler for every id listed in @OnClick: each case either changes the share
        // highlight, opens a picker or chooser, closes the screen, or validates and submits.
        switch (view.getId()) {
            case R.id.live_wx:
                // Share cases colour the chosen label with text_color, grey the other three and
                // record 0 to 3 in mSelectSharePosition. This case and the next two also send the
                // share link from SaveCache with a fixed title and text.
                mSelectSharePosition = 0;
                liveWxTv.setTextColor(getResources().getColor(R.color.text_color));
                liveWxpyqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveQqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveQqzoneTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.shareLinkToWx(SaveCache.getmShareUrl(), "随时随地分享快乐生活", "hi!快来下载吧");
                break;
            case R.id.live_wxpyq:
                mSelectSharePosition = 1;
                liveWxpyqTv.setTextColor(getResources().getColor(R.color.text_color));
                liveWxTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveQqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveQqzoneTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                ShareUtil shareUtil2 = new ShareUtil();
                shareUtil2.shareLinkToPYQ(SaveCache.getmShareUrl(), "随时随地分享快乐生活", "hi!快来下载吧");
                break;
            case R.id.live_qq:
                mSelectSharePosition = 2;
                liveQqTv.setTextColor(getResources().getColor(R.color.text_color));
                liveWxpyqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveWxTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveQqzoneTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                ShareUtil shareUtil3 = new ShareUtil();
                shareUtil3.shareQQ(getContext(), SaveCache.getmShareUrl(), "随时随地分享快乐生活", "hi!快来下载吧");
                break;
            // This target only changes the highlight and index; no share call is made.
            case R.id.live_qqzone:
                mSelectSharePosition = 3;
                liveQqzoneTv.setTextColor(getResources().getColor(R.color.text_color));
                liveQqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveWxpyqTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                liveWxTv.setTextColor(getResources().getColor(R.color.text_cancel_color));
                break;
            case R.id.ll_reserve_area:      //选择区域
                showPickerView();
                break;
            case R.id.ll_reserve_signin:        //切换横竖屏
                LivestreamtypeDialog(listHSping);
                break;
            case R.id.ll_reserve_time:      //选择直播时间
                selectTime();
                break;
            case R.id.new_live_close:
                finish();
                break;
            case R.id.new_live_img_rela:
                // Opens the photo chooser with cropping turned on; the picked image comes back
                // through TakePhoto to takeSuccess.
                mPhotoChooseDialog = new PhotoChooseDialog(getContext());
                mPhotoChooseDialog.isCut(true);//true表示裁剪
                mPhotoChooseDialog.init(getTakePhoto(), 1);
                mPhotoChooseDialog.show();
                break;
            case R.id.new_live_room:
                showSupervisorDialogs(list);
                break;case R.id.new_live_rule:
                DataPickerDialog.Builder builders = new DataPickerDialog.Builder(getContext());
                chooseDialog = builders.setData(listgz)
                        .setSelection(0)
                        .setTitle("取消")
                        .setChoose_list_title("请选择房间规则")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            public void onDataSelected(String itemValue, int SelectedPos) {
                                liveRule="1";
                                newLiveRule.setText(listgz.get(SelectedPos)+"以上");
                            }
                            public void onCancel() {
                            }
                        })
                        .create();
                chooseDialog.show();
                break;
            case R.id.new_live_type:
                // A position in listleix matches the same position in
                // getLiveClassifyResponseData's data, so the custom id and name are read from the
                // response by that index.
                DataPickerDialog.Builder builderleix = new DataPickerDialog.Builder(getContext());
                chooseDialog = builderleix.setData(listleix)
                        .setSelection(0)
                        .setTitle("取消")
                        .setChoose_list_title("请选择直播类型")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            public void onDataSelected(String itemValue, int SelectedPos) {
                                liveCustomId = getLiveClassifyResponseData.getRow().getData().get(SelectedPos).getCustom_id();
                                newLiveType.setText(getLiveClassifyResponseData.getRow().getData().get(SelectedPos).getName());
                            }

                            public void onCancel() {
                            }
                        })
                        .create();
                chooseDialog.show();
                break;
            // Starting a live also requires an area: one picked in this session (mArea) or the saved
            // one (locationCode). Reserving does not check mArea, and only the reserve and edit
            // paths require a start time.
            case R.id.new_live_btn: //开启直播
                if (TextUtils.isEmpty(imgLocationPath)) {
                    ToastUtil.showToast(getContext(), "请选择直播封面");
                    return;
                }
                if (TextUtils.isEmpty(newLiveTitle.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入直播标题");
                    return;
                }
                if (TextUtils.isEmpty(liveCustomId)) {
                    ToastUtil.showToast(getContext(), "请选择直播类型");
                    return;
                }
                if (TextUtils.isEmpty(liveRule)) {
                    ToastUtil.showToast(getContext(), "请选择直播规则");
                    return;
                }
                if (!mArea && TextUtils.isEmpty(locationCode)) {
                    ToastUtil.showToast(getContext(), "请选择直播区域");
                    return;
                }

                // Edit mode also needs a start time and sends editPreLive; otherwise the live room
                // is created at once through getLiveUrl, which needs no time.
                if (isEditPreLive) {
                    if (TextUtils.isEmpty(tvSelectTime.getText())) {
                        ToastUtil.showToast(getContext(), "请选择预约时间");
                        return;
                    }
                    editPreLive();
                } else {
                    getLiveUrl();
                }
                break;
            case R.id.reserve_live_btn:
                // Same cover, title, type and rule checks as starting a live, without the area
                // check but with a required start time.
                if (TextUtils.isEmpty(imgLocationPath)) {
                    ToastUtil.showToast(getContext(), "请选择直播封面");
                    return;
                }
                if (TextUtils.isEmpty(newLiveTitle.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请输入直播标题");
                    return;
                }
                if (TextUtils.isEmpty(liveCustomId)) {
                    ToastUtil.showToast(getContext(), "请选择直播类型");
                    return;
                }
                if (TextUtils.isEmpty(liveRule)) {
                    ToastUtil.showToast(getContext(), "请选择直播规则");
                    return;
                }
                if (TextUtils.isEmpty(tvSelectTime.getText())) {
                    ToastUtil.showToast(getContext(), "请选择预约时间");
                    return;
                }
                reserveLive();
                break;
        }
    }

    //选择预约直播时间
    private void selectTime() {
        // The current minute, built as yyyy-MM-dd HH:mm through StringUtil.formatTimeUnit, is the
        // picker's initial position; Calendar.MONTH counts from 0, hence the +1.
        Calendar c = Calendar.getInstance();    //获取当前时间
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);


        String mTime = year + "-" + StringUtil.formatTimeUnit(month) + "-" + StringUtil.formatTimeUnit(day)
                + " " + StringUtil.formatTimeUnit(hour) + ":" + StringUtil.formatTimeUnit(minute);

        // Choices run from today at 00:00 to seven days later at 00:00. The picker returns the
        // minute format and ":00" adds seconds, so a pick ending 14:30 is shown, and later sent,
        // as 14:30:00.
        CustomDatePicker datePicker = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间

                tvSelectTime.setText(time + ":00");
            }
        }, getSevenDat(0) + " 00:00", getSevenDat(7) + " 00:00"); // 日期格式：yyyy-MM-dd HH:mm

        datePicker.setIsLoop(false); // 不允许循环滚动
        datePicker.setDayIsLoop(true); //是否循环滚动
        datePicker.setMonIsLoop(true); //是否循环滚动
        datePicker.showSpecificTime(true); //是否显示具体时间
        datePicker.show(mTime);

    }

    /**
     * Returns today shifted by amount days as yyyy-MM-dd. Calendar.add rolls over month and year
     * ends, so amount 7 near a month's end lands in the next month. The string holds no space, so
     * the split keeps it whole.
     */
    private String getSevenDat(int amount) {
        Calendar c = Calendar.getInstance();    //获取当前时间
        c.add(Calendar.DATE, amount);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String currentTime = year + "-" + StringUtil.formatTimeUnit(month) + "-" + StringUtil.formatTimeUnit(day);
        String[] split = currentTime.split(" ");
        String time = split[0];
        return time;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Gathers each returned image's original path and compresses them with LuBanUtil into
        // FileManager's compress folder. A success shows the file as the preview and makes
        // imgLocationPath that local path, which then differs from any saved cover URL and so
        // marks the cover as changed. A compression error only shows a toast and keeps the earlier
        // cover.
        if (result.getImages() != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < result.getImages().size(); i++) {
                urls.add(result.getImages().get(i).getOriginalPath());
            }
            if (urls.size() > 0) {
                LuBanUtil luBanUtil = new LuBanUtil();
                luBanUtil.Compress(getContext(), urls, FileManager.getImageCompressPath(), new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess( File file) {
                        Uri uri = Uri.fromFile(file);
                        newLiveImg.setImageURI(uri);
                        imgLocationPath=file.getAbsolutePath();
                    }

                    @Override
                    public void onError( Throwable e) {
                        ToastUtil.showToast(getContext(), "图片压缩失败");
                    }
                });

            }
        }
    }
    @Override
    public void takeFail(TResult result, String msg) {
        // Only a failure whose source type is named "OTHER" gets the invalid-format toast; any
        // other failure is silent.
        if (result.getImage().getFromType().name().equals("OTHER")) {
            ToastUtil.showToast(getContext(), "图片格式不合法");
        }

    }

    /**
     * Cancelling leaves the current cover and imgLocationPath as they were.
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // WAIT means a runtime permission dialog is showing; the call is kept so
        // onRequestPermissionsResult can finish it once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        // Results go to PermissionGen first, which calls @PermissionSuccess methods such as
        // doCamera for code 103, and then to TakePhoto's manager, which handles the held
        // invokeParam.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    /**
     * 权限申请回调，申请成功
     */
    @PermissionSuccess(requestCode = 103)
    public void doCamera() {
        // Runs when PermissionGen reports code 103 granted; it does nothing if the chooser was
        // never opened.
        if (mPhotoChooseDialog != null)
            mPhotoChooseDialog.doCamera();
    }

    /**
     * 七牛配置
     */
    private void initQiniu() {
        // Sets up the cover uploader over HTTPS in a fixed zone, sets the password label to list's
        // first entry, then fires the type, rule and area loads. Their replies can arrive in any
        // order, and each listener fills its own picker list.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone1)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        // 实例化一个上传对象
        uploadManager = new UploadManager(config, 3);
        newLiveRoom.setText(list.get(0).toString());
        getFenLei();
        getRule();
        getAreaJson();

    }

    private void getFenLei() {
        // Requests the live types with command "getcolumn" and type "2"; the reply goes to
        // getLiveClassifyListener, and no loading view is shown for it.
        GetLiveClassifyPostApi postEntity = new GetLiveClassifyPostApi(getLiveClassifyListener, this);
        GetLiveClassifyPostApi.Params params = new GetLiveClassifyPostApi.Params.Builder()
                .command("getcolumn")
                .token(SaveCache.getToken())
                .type("2")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager =  HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void getAreaJson() {
        // A row from the server is preferred, with the bundled JSON as the fallback, also used on
        // failure. On a code other than 1, no area lists are built, mArea never becomes true, and
        // starting a live stays blocked by the area check.
        Call<BaseResultEntity<JsonDq>> fanInfoCall = fanService.areaJson(SaveCache.getToken());
        fanInfoCall.enqueue(new Callback<BaseResultEntity<JsonDq>>() {
            @Override
            public void onResponse( Call<BaseResultEntity<JsonDq>> call,  Response<BaseResultEntity<JsonDq>> response) {
                // Reading getCode needs a body, so only successful HTTP replies with code 1 reach
                // the branches below.
                if (response.isSuccessful() && response.body().getCode() == 1) {

                    if (response.body().getRow() != null) {
                        giftHxResponse = response.body().getRow();
                        initJsonData(0);
                    } else {
                        initJsonData(1);
                    }

                }


            }

            @Override
            public void onFailure( Call<BaseResultEntity<JsonDq>> call,  Throwable t) {
                initJsonData(1);
            }
        });
    }

    public void getRule() {
        // Shows the loading view before the rule request; getRuleListener hides it on both success
        // and error.
        showLoading();
        GetLevelListPostApi postEntity = new GetLevelListPostApi(getRuleListener, this);
        GetLevelListPostApi.Params params = new GetLevelListPostApi.Params.Builder()
                .command("rulelist")
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager =  HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * 编辑预约直播
     */
    private void editPreLive() {
        // Sends the edited reservation by its saved id, keeping the saved areacode rather than the
        // current SaveCache one. The result goes to reserveLiveListener, which uploads the cover
        // afterwards using the returned cover name and upload certificate.
        showLoading("正在修改预约直播");
        UpdatePreLivePostApi postApi = new UpdatePreLivePostApi(reserveLiveListener, this);
        UpdatePreLivePostApi.Params.Builder params = new UpdatePreLivePostApi.Params.Builder();
        params.token(SaveCache.getToken())
                .title(newLiveTitle.getText().toString())
                .areacode(preLiveResponseData.getAreacode())
                .columnId(liveCustomId)
                .userId(SaveCache.getUserId())
                .locationCode(locationCode)
                .locationLabel(locationLabel);
        //封面是否上传
        if (TextUtils.equals(imgLocationPath, preLiveResponseData.getCoverUrl())) {
            params.coverUrl(imgLocationPath);//编辑的封面
            params.coverUploadFlag("1");//是否上传封面   0上传  1没有上传
        } else {
            params.coverUploadFlag("0");//是否上传封面   0上传  1没有上传
        }
        //密码或规则是否为空
        if (!TextUtils.isEmpty(roomPassword)) {
            params.password(roomPassword);
            params.isSign("1");
        } else {
            params.password("");
            params.isSign("0");
        }
        if (!TextUtils.isEmpty(liveRule)) {
            params.rule(liveRule);
        } else {
            params.rule("");
        }
        params.id(preLiveResponseData.getId());
        // The shown text is sent as is, already in the picker's format with seconds added.
        params.startTime(tvSelectTime.getText().toString());
        postApi.setBuild(params.build());
        postApi.setShowProgress(false);
        postApi.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager =  HttpManager.getInstance();
        manager.doHttpDeal(postApi);
    }

    private void reserveLive() {
        // Creates a new reservation with the current SaveCache areacode. Unlike editPreLive it
        // sends no isSign and no cover flag; the local cover file is uploaded once
        // reserveLiveListener sees a success.
        showLoading("正在预约直播");
        ReserveLivePostApi postEntity = new ReserveLivePostApi(reserveLiveListener, this);
        ReserveLivePostApi.Params.Builder params = new ReserveLivePostApi.Params.Builder();
        params.token(SaveCache.getToken())
                .title(newLiveTitle.getText().toString())
                .areacode(SaveCache.getAreacode())
                .columnId(liveCustomId)
                .userId(SaveCache.getUserId())
                .locationCode(locationCode)
                .locationLabel(locationLabel);
        if (!TextUtils.isEmpty(roomPassword)) {
            params.password(roomPassword);
        } else {
            params.password("");
        }
        if (!TextUtils.isEmpty(liveRule)) {
            params.rule(liveRule);
        } else {
            params.rule("");
        }
        params.startTime(tvSelectTime.getText().toString());
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager =  HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    private void getLiveUrl() {
        Log.e("地区",locationCode+locationLabel);
        // Asks the server to create a live room now, sending the orientation index as
        // landscapeFlag; getLiveUrlNextListener uses the push URL and upload credentials from the
        // reply.
        showLoading("正在开启直播");
        GetLiveUrlPostApi postEntity = new GetLiveUrlPostApi(getLiveUrlNextListener, this);
        GetLiveUrlPostApi.Params.Builder params = new GetLiveUrlPostApi.Params.Builder();
        params.command("createliveroom")
                .token(SaveCache.getToken())
                .title_name(newLiveTitle.getText().toString())
                .areacode(SaveCache.getAreacode())
                .column_id(liveCustomId)
                .locationCode(locationCode)
                .locationLabel(locationLabel)
                .landscapeFlag(Horizontalandverticalscreen);

        if (!TextUtils.isEmpty(roomPassword)) {
            params.room_password(roomPassword);
        } else {
            params.room_password("");
        }
        if (!TextUtils.isEmpty(liveRule)) {
            params.rule(liveRule);
        } else {
            params.rule("");
        }
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager =  HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * 预约直播成功提示Dialog
     */
    private void showPreLiveSuccessDialog(String title, String startTime) {
        // Both buttons close this screen; the right one first opens VideoActivity.
        BaseWidthDialog.Builder builder = new BaseWidthDialog.Builder();
        builder.setTitle("你已成功预约一场直播")
                .setSubTitle("标题: " + title + "\n\n开播时间: " + startTime)
                .setCallBack(new BaseDialog.OnClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), VideoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setLeftButton("稍后录制")
                .setRightButton("去录制相关短视频")
                .build(getContext())
                .show();
    }
    private void goLiveActivity(String url, String roomId, String roomKey, String update_cert) {
        // Passes the push URL, room id, key and certificate to AnchorLiveActivity together with
        // the trimmed orientation label, then finishes so going back skips this setup form.
        Intent intent = new Intent();
        intent.setClass(getContext(), AnchorLiveActivity.class);
        intent.putExtra("live_url", url);
        intent.putExtra("room_id", roomId);
        intent.putExtra("live_key", roomKey);
        intent.putExtra("update_cert",update_cert);
        intent.putExtra("hs", tvSelectSigninName.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    //预约及编辑直播的监听
    HttpOnNextListener reserveLiveListener = new HttpOnNextListener<BaseResultEntity<ReserveLiveResponseData>>() {
        @Override
        public void onNext( BaseResultEntity<ReserveLiveResponseData> liveUrlResponseDataBaseResultEntity) {
            // A success code of "1" leads to a cover upload; any other code hides the loading view
            // and shows the server message.
            if (liveUrlResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                // Edit mode with an unchanged cover means imgLocationPath holds a remote URL, so
                // the image is first downloaded to a local file. A new reservation or a replaced
                // cover already has a local file and takes the else branch.
                if (isEditPreLive && TextUtils.equals(imgLocationPath, preLiveResponseData.getCoverUrl())) {
                    if (imgLocationPath == null) {
                        hideLoading();
                        showPreLiveSuccessDialog(liveUrlResponseDataBaseResultEntity.getRow().getTitle(),
                                liveUrlResponseDataBaseResultEntity.getRow().getStartTime());
                    } else {
                        // Glide's downloadOnly(...).get() blocks until the file is ready, so it
                        // runs on an io thread and the upload starts on a new thread. A download
                        // error reaches the Throwable consumer, which hides loading and shows the
                        // failure toast.
                        Observable.create(new ObservableOnSubscribe<File>() {
                            @Override
                            public void subscribe( ObservableEmitter<File> e) throws Exception {
                                e.onNext(Glide.with(NewLiveRoomActivity.this)
                                        .load(imgLocationPath)
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get());
                                e.onComplete();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.newThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept( File file) throws Exception {
                                        try {
                                            // The downloaded file is uploaded under the cover name
                                            // and upload certificate from the server reply.
                                            uploadManager.put(file, liveUrlResponseDataBaseResultEntity.getRow().getCover_name(), liveUrlResponseDataBaseResultEntity.getRow().getUpdate_cert(), new UpCompletionHandler() {
                                                @Override
                                                public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                                                    // Loading is hidden through a view post so that it
                                                    // runs on the main thread, whichever thread delivers
                                                    // complete.
                                                    newLiveClose.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            hideLoading();

                                                        }
                                                    });
                                                    // Only status 200 counts as success; the dialog then
                                                    // shows the title and start time from the server
                                                    // reply.
                                                    if (rinfo.statusCode == 200) {
                                                        showPreLiveSuccessDialog(liveUrlResponseDataBaseResultEntity.getRow().getTitle(),
                                                                liveUrlResponseDataBaseResultEntity.getRow().getStartTime());
                                                        Logger.e("修改预约直播成功");
                                                    } else {
                                                        ToastUtil.showToast(getContext(), "修改预约直播失败");
                                                    }
                                                }
                                            }, null);
                                        } catch (Exception e) {
                                            hideLoading();
                                            ToastUtil.showToast(getContext(), "修改预约直播失败");
                                            Logger.e(e.getMessage());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept( @NonNull Throwable throwable) throws Exception {
                                        hideLoading();
                                        ToastUtil.showToast(getContext(), "修改预约直播失败");
                                    }
                                });
                    }
                } else {
                    // The local file is uploaded under the returned cover name; the success dialog
                    // appears only after this upload returns status 200.
                    if (uploadManager != null && imgLocationPath != null) {
                        try {
                            uploadManager.put(new File(imgLocationPath), liveUrlResponseDataBaseResultEntity.getRow().getCover_name(), liveUrlResponseDataBaseResultEntity.getRow().getUpdate_cert(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                                    // Posted to the main thread through a view, as in the edit
                                    // branch.
                                    newLiveClose.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                        }
                                    });
                                    if (rinfo.statusCode == 200) {
                                        showPreLiveSuccessDialog(liveUrlResponseDataBaseResultEntity.getRow().getTitle(),
                                                liveUrlResponseDataBaseResultEntity.getRow().getStartTime());
                                        Logger.e("预约直播成功");
                                    } else {
                                        ToastUtil.showToast(getContext(), "预约直播失败");
                                    }
                                }
                            }, null);
                        } catch (Exception e) {
                            hideLoading();
                            ToastUtil.showToast(getContext(), "预约直播失败");
                            Logger.e(e.getMessage());
                        }
                    }
                }
            } else {
                hideLoading();
                Logger.e("预约直播失败:" + liveUrlResponseDataBaseResultEntity.getResult().getMessage());
                ToastUtil.showToast(getContext(), liveUrlResponseDataBaseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError( int code, Throwable e) {
            super.onError(code, e);
            // Network or parse failures hide the loading view and show the exception message.
            hideLoading();
            Logger.e("预约直播失败:" + e.getMessage());
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    //开启普通直播
    HttpOnNextListener getLiveUrlNextListener = new HttpOnNextListener<BaseResultEntity<LiveUrlResponseData>>() {
        @Override
        public void onNext( BaseResultEntity<LiveUrlResponseData> liveUrlResponseDataBaseResultEntity) {
            // Creating the room does not open the live screen by itself; the cover must first
            // upload with status 200, using the cover name and certificate from the reply.
            if (liveUrlResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                if (uploadManager != null && imgLocationPath != null) {
                    try {
                        uploadManager.put(new File(imgLocationPath), liveUrlResponseDataBaseResultEntity.getRow().getCover_name(), liveUrlResponseDataBaseResultEntity.getRow().getUpdate_cert(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo rinfo, JSONObject response) {
                                // Posted so the loading view is hidden on the main thread.
                                newLiveClose.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                    }
                                });
                                if (rinfo.statusCode == 200) {
                                    Logger.e("封面图片上传成功");
                                    Logger.e("推流地址:" + liveUrlResponseDataBaseResultEntity.getRow().getLive_url());
                                    // The chat room id from the reply is passed as room_id,
                                    // alongside the push URL, key and certificate.
                                    goLiveActivity(liveUrlResponseDataBaseResultEntity.getRow().getLive_url(), liveUrlResponseDataBaseResultEntity.getRow().getHx_chatroom_id(), liveUrlResponseDataBaseResultEntity.getRow().getLive_key(), liveUrlResponseDataBaseResultEntity.getRow().getUpdate_cert());
                                } else {
                                    ToastUtil.showToast(getContext(), "创建直播间失败");
                                }
                            }
                        }, null);
                    } catch (Exception e) {
                        hideLoading();
                        ToastUtil.showToast(getContext(), "创建直播间失败");
                        Logger.e(e.getMessage());
                    }
                }
            } else {
                // A refused room creation hides loading and shows the server's message, leaving
                // the form as it was.
                hideLoading();
                Logger.e("创建直播间失败:" + liveUrlResponseDataBaseResultEntity.getResult().getMessage());
                ToastUtil.showToast(getContext(), liveUrlResponseDataBaseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError( int code, Throwable e) {
            super.onError(code, e);
            // Network or parse failures hide the loading view and show the exception message.
            hideLoading();
            Logger.e("创建直播间失败:" + e.getMessage());
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    //获取直播类型的监听
    HttpOnNextListener getLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<GetLiveClassifyResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetLiveClassifyResponseData> resultEntity) {
            // listleix is appended to, not cleared, and the first item is preselected when no type
            // is set yet. A success response with an empty data list would then throw at get(0).
            if (resultEntity.getResult().getCode().equals("1")) {
                for (int i = 0; i < resultEntity.getRow().getData().size(); i++) {
                    listleix.add(resultEntity.getRow().getData().get(i).getName());
                }
                if (TextUtils.isEmpty(liveCustomId)) {
                    liveCustomId = resultEntity.getRow().getData().get(0).getCustom_id();
                    newLiveType.setText(resultEntity.getRow().getData().get(0).getName());
                }
                // Kept so the type picker can map a chosen position back to its custom id.
                getLiveClassifyResponseData = resultEntity;
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError( int code, Throwable e) {
            super.onError(code, e);
            // On failure the type list stays empty and the type field keeps whatever value it had.
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    //获取直播规则的监听
    HttpOnNextListener getRuleListener = new HttpOnNextListener<BaseResultEntity<GetLevelListResponse>>() {
        @Override
        public void onNext( BaseResultEntity<GetLevelListResponse> resultEntity) {
            // Hides the loading view getRule showed, before the result is checked.
            hideLoading();
            // Both the outer code and the result code must be 1. The rule then becomes "1" with
            // the first rule's name as the label, replacing any label initViews set.
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                for (int i = 0; i < resultEntity.getRow().getData().size(); i++) {
                    listgz.add(resultEntity.getRow().getData().get(i).getName());
                }
                liveRule = "1";
                newLiveRule.setText(resultEntity.getRow().getData().get(0).getName()+"以上");
            } else {
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError( int code, Throwable e) {
            super.onError(code, e);
            // On failure listgz stays empty and liveRule keeps its earlier value, null on a new
            // live.
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };
}
