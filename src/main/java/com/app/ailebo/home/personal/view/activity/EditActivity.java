/*
 * Lets the user edit their profile one field at a time, and saves each change to the server as
 * soon as it is made. Text fields are edited in EditContentActivity and come back through
 * onActivityResult. Birthday, region, sex and hobby come from pickers and popups. Every save goes
 * through save(), and the shared mType field tells SaveListener which field the reply belongs to.
 * For the avatar, a cropped photo is compressed first. The user-edit request with type "99" then
 * returns an upload key and token, and the file is uploaded with the reused UploadManager.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.timepicker.city.CityPicker;
import com.app.ailebo.base.timepicker.city.CityUtil;
import com.app.ailebo.base.timepicker.time.CustomDatePicker;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.util.LuBanUtil;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.ChooseListPop;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.base.view.PhotoChooseDialog;
import com.app.ailebo.home.personal.event.RealNameSuccessEvent;
import com.app.ailebo.home.personal.view.popwindow.AiHaoPopWindow;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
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
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetAiHaoPostApi;
import com.dortania.netdata.postapi.UserEditPostApi;
import com.dortania.netdata.responsedata.AiHaoResponseData;
import com.dortania.netdata.responsedata.UserEditResponse;
import com.dortania.netdata.responsedata.UserInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements TakeResultListener to receive photo results and InvokeListener so that TakePhoto
 * calls are checked for runtime permissions first.
 */
public class EditActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Launch intent, kept so that the serialized "userInfo" extra can be read from it.
     */
    private Intent intent;
    /**
     * 头像
     */
    private String icon = "";
    private CustomDatePicker datePicker;
    private PhotoChooseDialog mPhotoChooseDialog;
    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting on a permission prompt, so handlePermissionsResult
     * can resume it once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * Local copy of the profile that every edit writes into. initView replaces null with an empty
     * object, so the picker and popup callbacks can call setters without a null check.
     */
    private UserInfoResponse userInfoResponse = null;
    /**
     * Absolute path of the compressed avatar file. Compression sets it, and SaveListener reads it
     * when the type "99" reply arrives.
     */
    private String imgLocationPath;

    private UploadManager uploadManager;
    /**
     * Type code of the most recent save: "1" nickname, "2" intro, "3" sex, "4" birthday, "5"
     * region, "6" address, "7" hobby, "99" avatar. It must be set before save() is called, because
     * SaveListener reads it only when the reply arrives.
     */
    private String mType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate, so a capture or crop that was in
        // progress can be restored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        intent = getIntent();
        // Null when the caller passed no profile; initView handles that case.
        userInfoResponse = (UserInfoResponse) intent.getSerializableExtra("userInfo");
        tvTitle.setText("编辑个人信息");
        initView();
        initPlanTime();
        // Builds the upload manager now, so it already exists when an avatar upload starts from
        // SaveListener.
        initQiniu();
    }

    private void initQiniu() {
        // Connect and response timeouts, HTTPS and a fixed upload zone, applied to every avatar
        // upload.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用 https 上传域名
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone1) // 设置区域
                .build();
        // 重用 uploadManager
        uploadManager = new UploadManager(config, 3);
    }


    /**
     * Repaints every row from userInfoResponse. It runs on create, after each activity result and
     * after a sex choice.
     */
    private void initView() {
        if (userInfoResponse != null) {
            setText(userInfoResponse.getNickname(), tvNickName);
            setText(userInfoResponse.getResume(), tvIntro);
            setText(userInfoResponse.getBirthday(), tvBirthday);
            // The hobby row shows only whether a hobby exists ("go set" when empty, "set"
            // otherwise), not the hobby itself.
            setText(TextUtils.isEmpty(userInfoResponse.getHobby()) ? "去设置" : "已设置", tvHobby);
            // Region is shown only when a country is present, as country, province and city joined
            // by spaces.
            if(!TextUtils.isEmpty(userInfoResponse.getCountry())){
                setText(userInfoResponse.getCountry() + " " + userInfoResponse.getProvince()
                        + " " + userInfoResponse.getCity(), tvRegion);
            }
            setText(userInfoResponse.getAddress(), tvAddress);
            String sex = userInfoResponse.getSex();
            if(!TextUtils.isEmpty(sex)){
                // "2" shows female. Any other non-empty value shows male, and an empty value
                // leaves the row unchanged.
                if (sex.equals("2")) {
                    setText("女", tvSex);
                } else {
                    setText("男", tvSex);
                }
            }
            icon = userInfoResponse.getIcon();
            // A null icon keeps the layout's default image. A URL that fails to load falls back to
            // the default head drawable.
            if (icon != null) {
                Glide.with(this).load(icon).error(R.drawable.ic_personal_head_default).into(ivHead);
            }
        } else {
            // Empty model, so later setters always have an object to write into.
            userInfoResponse = new UserInfoResponse();
        }

    }

    /**
     * Fetches the hobby list. The loading indicator shown here is hidden by aihaoListener on
     * success and on error.
     */
    private void getAiHao() {
        showLoading();
        GetAiHaoPostApi postEntity = new GetAiHaoPostApi(aihaoListener, this);
        GetAiHaoPostApi.Params params = new GetAiHaoPostApi.Params.Builder().command("hobbylist")
                .token(SaveCache.getToken()).build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_nick_name, R.id.rl_intro, R.id.iv_back, R.id.rl_birthday, R.id.rl_hobby,
            R.id.rl_region, R.id.rl_address, R.id.rl_sex, R.id.iv_head})
    public void onViewClicked(View view) {
        // One intent per click. For the text rows the "type" extra matches the request code (1, 2,
        // 6), so onActivityResult can tell which field came back.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_nick_name:
                intent.putExtra("type", "1");
                intent.setClass(getContext(), EditContentActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_intro:
                intent.putExtra("type", "2");
                intent.setClass(getContext(), EditContentActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_birthday:
                // Calendar.MONTH is zero-based, hence the +1: March is 2, so month becomes 3.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                int day = c.get(Calendar.DAY_OF_MONTH);
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                String mTime = year + "-" + StringUtil.formatTimeUnit(month) + "-" + StringUtil.formatTimeUnit(day)
                        + " " + StringUtil.formatTimeUnit(hour) + ":"
                        + StringUtil.formatTimeUnit(minute);
                // Opens the picker at the current date and time. The chosen value reaches the
                // ResultHandler set up in initPlanTime.
                datePicker.show(mTime);
                break;
            case R.id.rl_hobby:
                getAiHao();
                break;
            case R.id.rl_region:
                CityPicker picker = new CityPicker();
                // The region is saved straight from the picker callback, without going through
                // onActivityResult.
                picker.showCity(getContext(), CityUtil.getInstance().getCityList(getContext()), new OnCustomCityPickerItemClickListener() {
                    @Override
                    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                        super.onSelected(province, city, district);
                        mType = "5";
                        // The display and the saved content both use "province-city-district",
                        // built from each item's toString. The model keeps the three parts in
                        // separate fields.
                        tvRegion.setText(province + "-" + city + "-" + district);
                        userInfoResponse.setProvince(province.toString());
                        userInfoResponse.setCity(city.toString());
                        userInfoResponse.setMy_qu_qu_qu(district.toString());
                        save(mType, province + "-" + city + "-" + district);
                    }
                });
                break;
            case R.id.rl_address:
                // Sets mType before the editor opens, but onActivityResult sets "6" again before
                // the actual save.
                mType = "6";
                intent.putExtra("type", "6");
                intent.setClass(getContext(), EditContentActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_sex:
                showNanNv();
                break;
            case R.id.iv_head:
                // Square 1:1 crop for the avatar. The picked image arrives in takeSuccess through
                // the TakePhoto instance passed to init.
                mPhotoChooseDialog = new PhotoChooseDialog(getContext());
                mPhotoChooseDialog.isCut(true);
                mPhotoChooseDialog.setAspectX(1);
                mPhotoChooseDialog.setAspectY(1);
                mPhotoChooseDialog.init(getTakePhoto(), 1);
                mPhotoChooseDialog.show();
                break;
        }
    }

    /**
     * 初始化时间
     */
    private void initPlanTime() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // currentTime contains no space, so current[0] below is the whole yyyy-MM-dd date.
        String currentTime = year + "-" + StringUtil.formatTimeUnit(month) + "-" + StringUtil.formatTimeUnit(day);
        String[] current = currentTime.split(" ");
        // Allowed range runs from 1900-01-01 00:00 up to midnight today, so future birthdays
        // cannot be picked.
        datePicker = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mType = "4";
                // The picker returns "yyyy-MM-dd HH:mm". Only the date before the space is shown,
                // stored and saved.
                tvBirthday.setText(time.split(" ")[0]);
                userInfoResponse.setBirthday(time.split(" ")[0]);
                save(mType, time.split(" ")[0]);
            }
        }, "1900-01-01 00:00", current[0] + " 00:00"); // 日期格式：yyyy-MM-dd HH:mm
        datePicker.setIsLoop(false); // 是否循环滚动
        datePicker.setDayIsLoop(true);
        datePicker.setMonIsLoop(true);
        // Hides hours and minutes, so only the date is chosen.
        datePicker.showSpecificTime(false); // 不显示时和分

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so camera, gallery and crop results reach takeSuccess
        // or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful branch copies the returned "content" into the model, sets the matching
        // mType and saves it. Cancelled results change nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            userInfoResponse.setNickname(data.getStringExtra("content"));
            mType = "1";
            save(mType, data.getStringExtra("content"));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            userInfoResponse.setResume(data.getStringExtra("content"));
            mType = "2";
            save(mType, data.getStringExtra("content"));
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            userInfoResponse.setAddress(data.getStringExtra("content"));
            mType = "6";
            save(mType, data.getStringExtra("content"));
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            userInfoResponse.setNative_place(data.getStringExtra("content"));
            mType = "7";
            save(mType, data.getStringExtra("content"));
        }
        // Runs for every result, cancelled ones included, and repaints the rows from the model.
        initView();
    }

    private void showNanNv() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        ChooseListPop pop = new ChooseListPop(getContext(), list);
        pop.setTitle("请选择性别");
        pop.setCallBack(new ChooseListPop.CallBack() {
            @Override
            public void choosePosition(int position) {
                // Position 0 ("male") maps to sex "1", and any other position to "2", matching the
                // decoding in initView.
                if (position == 0) {
                    userInfoResponse.setSex("1");
                } else {
                    userInfoResponse.setSex("2");
                }
                initView();
                mType = "3";
                // Sends the stored code ("1" or "2"), not the displayed text.
                save(mType, userInfoResponse.getSex());
            }
        });
        pop.showAtLocation(ivHead.getRootView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * 保存
     */
    private void save(String type, String content) {
        // Shows the "saving" indicator. SaveListener hides it on every path that reaches onNext or
        // onError.
        showLoading("保存中");
        UserEditPostApi postEntity = new UserEditPostApi(SaveListener, this);
        // One "useredit" request per field. The server tells fields apart by type, and content
        // carries the new value (empty for the avatar).
        UserEditPostApi.Params params = new UserEditPostApi.Params.Builder().command("useredit")
                .token(SaveCache.getToken())
                .type(type)
                .content(content)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.service.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /********************************************* 照相 *********************************************************/

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both onSaveInstanceState overloads forward to TakePhoto, so its pending state survives
        // activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily and wrapped in a proxy bound to this activity, so calls that need
            // permissions go through invoke() first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Collects the original path of each returned image. Only a non-empty list is compressed.
        if (result.getImages() != null) {
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < result.getImages().size(); i++) {
                urls.add(((TImage) result.getImages().get(i)).getOriginalPath());
            }
            if (urls.size() > 0) {
                new LuBanUtil().Compress(getContext(), urls, FileManager.getImageCompressPath(), new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Shows the compressed file right away as a preview, before the server has
                        // accepted it.
                        Uri uri = Uri.fromFile(file);
                        ivHead.setImageURI(uri);
                        imgLocationPath = file.getAbsolutePath();
                        // Type "99" with empty content only asks the server for an upload key and
                        // token. The upload itself happens in SaveListener.
                        mType = "99";
                        save(mType, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(getContext(), "头像保存失败");
                    }
                });

            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only images from an unsupported source type get the "invalid image format" toast. Other
        // failures stay silent.
        if (result.getImage().getFromType().name().equals("OTHER")) {
            ToastUtil.showToast(getContext(), "图片格式不合法");
        }
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission prompt is pending, so the call is kept and replayed from
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Lets PermissionGen dispatch to annotated methods such as doCamera for request code 103.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Then TakePhoto's own permission result resumes or drops the stored invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @PermissionSuccess(requestCode = 103)
    public void doCamera() {
        // The camera is opened through the dialog, so this does nothing unless the avatar dialog
        // has been created.
        if (mPhotoChooseDialog != null) {
            mPhotoChooseDialog.doCamera();
        }
    }

    /********************************************* 获取爱好接口回调 ************************************************************/
    HttpOnNextListener aihaoListener = new HttpOnNextListener<BaseResultEntity<AiHaoResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<AiHaoResponseData> resultEntity) {
            hideLoading();
            // Both the outer entity code (1) and the inner result code ("1") must signal success.
            // Otherwise the popup is not shown and nothing is reported.
            if (resultEntity.getCode() == 1 && resultEntity.getResult().getCode().equals("1")) {
                AiHaoPopWindow pop;
                // The popup receives the current hobby value, or an empty string when none is
                // stored.
                if (userInfoResponse != null && userInfoResponse.getHobby() != null) {
                    pop = new AiHaoPopWindow(getContext(), resultEntity.getRow().getData(), userInfoResponse.getHobby());
                } else {
                    pop = new AiHaoPopWindow(getContext(), resultEntity.getRow().getData(), "");
                }
                pop.setOnCallBack(new AiHaoPopWindow.onCallBack() {
                    @Override
                    public void select(String aihao, String id) {
                        // The hobby is saved by its id, while the row shows the readable text
                        // returned by the popup.
                        mType = "7";
                        tvHobby.setText(aihao);
                        userInfoResponse.setHobby(id);
                        save(mType, id);
                    }
                });
                pop.showAtLocation(ivHead.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };

    /********************************************* 保存接口回调 ************************************************************/
    HttpOnNextListener SaveListener = new HttpOnNextListener<BaseResultEntity<UserEditResponse>>() {

        @Override
        public void onNext(BaseResultEntity<UserEditResponse> resultEntity) {

            // Hides the indicator first. Later hideLoading calls on the same paths repeat this.
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    // A null mType only gets a generic success toast. No cache update or event
                    // follows.
                    if (mType != null) {
                        if (mType.equals("99")) {
                            // Without a compressed file or an upload manager, the avatar reply is
                            // dropped without a message.
                            if (uploadManager != null && imgLocationPath != null) {
                                try {
                                    // The server reply provides the upload key (icon_name) and the
                                    // upload token (update_cert), so this step needs the type "99"
                                    // save to have succeeded.
                                    uploadManager.put(new File(imgLocationPath), resultEntity.getRow().getIcon_name(), resultEntity.getRow().getUpdate_cert(), new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            hideLoading();
                                            // Only HTTP 200 counts as success. The public icon URL
                                            // is the fixed prefix plus the returned key, and it
                                            // goes to the model, the cache and subscribers through
                                            // RealNameSuccessEvent.
                                            if (info.statusCode == 200) {
                                                Logger.e("头像图片上传成功");
                                                hideLoading();
                                                userInfoResponse.setIcon("http://cdn.service.example/" + key);
                                                ToastUtil.showToast(getContext(), "头像保存成功");
                                                SaveCache.setHead_url("http://cdn.service.example/" + key);
                                                EventBus.getDefault().post(new RealNameSuccessEvent());
                                            } else {
                                                hideLoading();
                                                ToastUtil.showToast(getContext(), "头像保存失败");
                                            }
                                        }
                                    }, null);
                                } catch (Exception e) {
                                    hideLoading();
                                    ToastUtil.showToast(getContext(), "头像保存失败");
                                    Logger.e(e.getMessage());
                                }
                            }
                        } else {
                            // Every non-avatar success posts RealNameSuccessEvent, but only
                            // nickname ("1") and sex ("3") are also written to SaveCache.
                            hideLoading();
                            ToastUtil.showToast(getContext(), "保存成功");
                            EventBus.getDefault().post(new RealNameSuccessEvent());
                            switch (mType) {
                                case "1":
                                    SaveCache.setNickname(userInfoResponse.getNickname());
                                    break;

                                case "3":
                                    SaveCache.setSex(userInfoResponse.getSex());
                                    break;
                            }
                        }
                    } else {
                        hideLoading();
                        ToastUtil.showToast(getContext(), "保存成功");
                    }

                } else {
                    // The inner result failed, so the server's own message is shown.
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                // The outer entity failed, so the entity message is shown.
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            // Transport or parsing errors end the loading state with a generic "save failed"
            // toast.
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "保存失败");

        }
    };


}
