/*
 * Shows a full-screen ad described by the "data" extra of the launching Intent, counts down its
 * display time and closes when the timer ends or the user taps the skip label. A tap on the image
 * or the detail button opens the ad's href, with the cached token appended, in H5CoinActivity,
 * then closes. The activity also holds an update check: checkUpdate posts a version request,
 * onLoginNextListener either shows an UpdateDialog or calls goLogin, and the dialog's permission
 * request comes back through PermissionGen to doSomething or doFailSomething. showZhengCe and
 * every fallback path end in goLogin, which opens HomeActivity.
 */
package com.app.ailebo.splash.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.H5CoinActivity;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.ZhengCeDialog;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.view.UpdateDialog;
import com.bumptech.glide.Glide;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.updatePostApi;
import com.dortania.netdata.responsedata.AdsResourcesResponse;
import com.dortania.netdata.responsedata.UpdateResponseData;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class AdsActivity extends BaseActivity {

    /**
     * Set only when a newer version is found, and read later by the permission callbacks, which is
     * why each use checks for null.
     */
    private UpdateDialog updateDialog;

    @BindView(R.id.tv_tg)
    TextView tv_tg;

    @BindView(R.id.btn_detail)
    Button btn_detail;

    @BindView(R.id.iv_ads)
    ImageView iv_ads;

    @BindView(R.id.tv_downtimer)
    TextView tv_downtimer;

    /**
     * Null when the Intent carries no "data" extra; every use below either checks for that or
     * catches the failure.
     */
    private AdsResourcesResponse info;

    /**
     * Held in a field so that onDestroy can cancel it and no tick reaches the views after the
     * activity is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // Must run after setContentView, because the @BindView fields stay null until the layout
        // exists.
        ButterKnife.bind(this);
        initState();

        info = (AdsResourcesResponse)getIntent().getSerializableExtra("data");

        if(info != null){
            // Loads the image only when a URL is present; the placeholder shows until Glide
            // finishes.
            if(info.getPic01Img() != null){
                Glide.with(this).load(info.getPic01Img())
                        .placeholder(R.drawable.img_load_bg)
                        .into(iv_ads);
            }
        }

        btn_detail.setText("查看详情>");

        iv_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad page opens only for a non-empty href, but finish runs in every case, so a
                // tap always dismisses the ad.
                if( info != null && !(info.getHref()==null || info.getHref().equals("")) ){
                    Intent h5intent = new Intent();

                    // The token is joined with "&" whether or not the href already has a query, so
                    // an href of "page?id=3" becomes "page?id=3&token=<cached token>".
                    String url = info.getHref() + "&token=" + SaveCache.getToken();
                    h5intent.putExtra("url" , url);

                    h5intent.setClass(getContext(), H5CoinActivity.class);
                    startActivity(h5intent);
                }
                finish();
            }
        });
        // Same behaviour as the image click, so both targets lead to the same page.
        btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( info != null && !(info.getHref()==null || info.getHref().equals("")) ){
                    Intent h5intent = new Intent();

                    String url = info.getHref() + "&token=" + SaveCache.getToken();
                    h5intent.putExtra("url" , url);

                    h5intent.setClass(getContext(), H5CoinActivity.class);
                    startActivity(h5intent);
                }
                finish();
            }
        });

        tv_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Falls back to 5000 ms when info is null (NullPointerException) or the duration is not
        // numeric (NumberFormatException); both are swallowed by the catch.
        long future = 5000;
        try{
            // A duration of "3" gives 3000 ms; the product is computed in int before widening, so
            // values above 2147483 seconds wrap around.
            future = Integer.parseInt(info.getDuration())*1000;
        }catch (Exception e){

        }

        // Ticks once a second; the remaining time is rounded down to whole seconds for the label.
        timer = new CountDownTimer(future, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // 5000 ms left shows "5s"; the last tick can arrive with under 1000 ms left,
                // giving "0s", which is replaced with "1s" so the label never shows zero.
                String downt = millisUntilFinished/1000+"s";
                if(downt.equals("0s")){
                    downt = "1s";
                }
                tv_downtimer.setText(downt);
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops both pending ticks and the pending onFinish call.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Builds a version query with os "1" and the cached token, hides the progress indicator and
     * sends it through HttpManager; the reply arrives in onLoginNextListener.
     */
    private void checkUpdate() {
        updatePostApi postEntity = new updatePostApi(onLoginNextListener,this);
        updatePostApi.Params params = new updatePostApi.Params.Builder()
                .command("version")
                .os("1")
                .token(SaveCache.getToken())
                .build();

        postEntity.setBuild(params);
        postEntity.setShowProgress(false);

        // This request is sent to a fixed base URL set on the request itself.
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");

        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    HttpOnNextListener onLoginNextListener = new HttpOnNextListener<BaseResultEntity<UpdateResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<UpdateResponseData> loginResponseData) {
            // Both the outer code 1 and the inner result code "1" are required; any other reply
            // goes straight to goLogin.
            if (loginResponseData.getCode() == 1 && loginResponseData.getResult().getCode().equals("1")) {
                // When row is null, no branch runs, so neither the dialog nor goLogin follows.
                if (loginResponseData.getRow()!=null){
                    try {
                        // Versions are compared by removing the dots and parsing the rest as an
                        // int: "1.3.7" gives 137, so a server version "1.4.0" (140) counts as
                        // newer, while a non-numeric version throws and ends in the catch.
                        int locationVersion = Integer.valueOf("1.3.7".replaceAll("\\.", ""));
                        int serviceVersion = Integer.valueOf(loginResponseData.getRow().getVersion().replaceAll("\\.", ""));
                        // The dialog appears only when the version is newer and is_pop is "1"; in
                        // any other case the flow goes on to goLogin.
                        if (serviceVersion > locationVersion && loginResponseData.getRow().getIs_pop().equals("1")) { // 发现新版本
                            if (!TextUtils.isEmpty(loginResponseData.getRow().getDownload_url())) {
                                updateDialog = new UpdateDialog(AdsActivity.this, loginResponseData.getRow());
                                updateDialog.setOnUpdateResultListener(new UpdateDialog.OnUpdateResultListener() {
                                    @Override
                                    public void onInstall() {
                                        AdsActivity.this.finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        goLogin();
                                    }

                                    @Override
                                    public void needPermission() {
                                        // From API 23 on, storage permission is requested with
                                        // code 100, and the result comes back through
                                        // onRequestPermissionsResult; older versions start the
                                        // download at once.
                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            PermissionGen.needPermission(AdsActivity.this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                        } else {
                                            if (updateDialog != null) {
                                                updateDialog.doDownLoad();
                                            }
                                        }
                                    }
                                });
                                updateDialog.show();
                            } else {
                                goLogin();
                            }

                        } else {                               // 已是最新版本
                            goLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        goLogin();
                    }
                }

            } else {
                goLogin();
            }

        }

        @Override
        public void onError(int type ,Throwable e) {
            // Lets the base listener handle the error first, then continues to HomeActivity.
            super.onError(type,e);
            goLogin();
        }
    };


    /**
     * On API 19 and 20 the status bar is made translucent, from API 21 on it is drawn transparent,
     * so the ad image can extend beneath it.
     */
    private void initState(){
        //透明状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            //19
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //21
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets fixed if the bars change.
            int option =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
        }
    }

    /**
     * The left button closes the activity; the right button stores the accepted flag in SaveCache
     * before moving on through goLogin.
     */
    private void showZhengCe(){
        ZhengCeDialog.Builder builder = new ZhengCeDialog.Builder();
        builder.setCallBack(new ZhengCeDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {
                                    finish();
                                }

                                @Override
                                public void onRightClick() {
                                    SaveCache.setIsShowZhengCeDialog(true);
                                    goLogin();
                                }
                            }
        ).build(this).show();
    }

    /**
     * Waits 3 seconds on the calling thread, then starts HomeActivity and finishes this activity
     * so that Back does not return here.
     */
    private void goLogin(){
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setClass(AdsActivity.this, HomeActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen matches the request code 100 and calls the method annotated
        // @PermissionSuccess or @PermissionFail for that code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This method and doFailSomething post the same download, so the download is attempted whether
     * the permission was granted or not.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // The Handler is bound to the looper of the current thread, and posting delays the
        // download until the permission callback has returned.
        new Handler().post(() -> {
            if (updateDialog != null) {
                updateDialog.doDownLoad();
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        new Handler().post(() -> {
            if (updateDialog != null) {
                updateDialog.doDownLoad();
            }
        });
    }
}
