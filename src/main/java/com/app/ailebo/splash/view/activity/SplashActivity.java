/*
 * Runs app startup. On first launch it shows the policy dialog, and accepting it goes straight to
 * the ads request without an update check. On later launches it requests version info first. That
 * response either shows UpdateDialog or continues through goLogin, which fetches ads and then
 * opens HomeActivity, with AdsActivity on top when an ad exists. The updateDialog field ties the
 * update listener to the permission callbacks that start the download. Both network listeners are
 * field initializers, so they exist before onCreate can send a request.
 */
package com.app.ailebo.splash.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.ZhengCeDialog;
import com.app.ailebo.home.HomeActivity;
import com.app.ailebo.home.view.UpdateDialog;
import com.orhanobut.logger.Logger;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetAdsPostApi;
import com.dortania.netdata.postapi.updatePostApi;
import com.dortania.netdata.responsedata.AdsResourcesResponse;
import com.dortania.netdata.responsedata.UpdateResponseData;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SplashActivity extends BaseActivity {

    /**
     * Assigned only when an update dialog is built. The permission callbacks and the pre-23 branch
     * of needPermission read it to call doDownLoad, and each of those paths checks it for null
     * first.
     */
    private UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initState();
        // The flag becomes true only in the policy dialog's accept button. Until it is set, every
        // launch shows the dialog instead of checking for updates.
        if(!SaveCache.isShowZhengCeDialog()){
            showZhengCe();
        }else {
            checkUpdate();
        }
    }

    private void checkUpdate(){
        // Responses arrive in onLoginNextListener. Every path there that does not show the update
        // dialog ends in goLogin.
        updatePostApi postEntity = new updatePostApi(onLoginNextListener,this);
        updatePostApi.Params params = new updatePostApi.Params.Builder()
                .command("version")
                .os("1")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        // The update check uses the "apis/" base, while getAdsData uses "app-api/" on the same
        // host.
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager= HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void initState() {
        // KitKat only gets a translucent status bar. Lollipop and later get a fully transparent
        // bar that the app draws itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar while
            // keeping insets steady.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The dialog path needs both the outer code 1 and an inner result code "1". Anything else
     * continues startup.
     */
    HttpOnNextListener onLoginNextListener = new HttpOnNextListener<BaseResultEntity<UpdateResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<UpdateResponseData> loginResponseData) {
            if (loginResponseData.getCode() == 1 &&
                    loginResponseData.getResult().getCode().equals("1")) {
                // A null row skips the update check and continues startup.
                if(loginResponseData.getRow() == null){
                    goLogin();
                    return ;
                }
                try{
                    // Versions are compared segment by segment as integers, so a server "1.4.0"
                    // counts as newer than "1.3.7".
                    String locationVersion = "1.3.7";
                    String serviceVersion = loginResponseData.getRow().getVersion();
                    // The dialog needs both a newer server version and is_pop equal to "1". A null
                    // version or is_pop throws inside the try and falls through to goLogin.
                    if(compareVersion(serviceVersion, locationVersion) > 0 && loginResponseData.getRow().getIs_pop().equals("1")){
                        // An empty or null download URL skips the dialog and continues startup.
                        if(!TextUtils.isEmpty(loginResponseData.getRow().getDownload_url())){
                            updateDialog = new UpdateDialog(SplashActivity.this,loginResponseData.getRow());
                            updateDialog.setOnUpdateResultListener(new UpdateDialog.OnUpdateResultListener() {
                                @Override
                                public void onInstall() {
                                    // Installing finishes the splash without goLogin, so neither
                                    // ads nor HomeActivity open.
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    goLogin();
                                }

                                @Override
                                public void needPermission() {
                                    // On API 23 and up, storage permission is requested with code
                                    // 100, which PermissionGen routes to doSomething or
                                    // doFailSomething. Older versions download at once.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        PermissionGen.needPermission(SplashActivity.this, 100,
                                                new String[]{
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                    } else {
                                        if (updateDialog != null){
                                            updateDialog.doDownLoad();
                                        }
                                    }
                                }
                            });
                            updateDialog.show();
                        }else {
                            goLogin();
                        }
                    }else {
                        //继续登录操作
                        goLogin();
                    }
                }catch (Exception e){
                    // Any exception from parsing or null fields in the try ends in normal startup.
                    e.printStackTrace();
                    goLogin();
                }
            }else {
                //继续登录操作
                goLogin();
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // A failed update request also continues startup.
            super.onError(code,e);
            //继续登录操作
            goLogin();
        }
    };

    /**
     * With outer code 1 and at least one ad, the first ad is shown. With outer code 1 and no ad,
     * HomeActivity opens after a 3 second wait. Any other outer code, or an error, opens
     * HomeActivity directly.
     */
    HttpOnNextListener getAdsDataListener = new HttpOnNextListener<BaseResultEntity<List<AdsResourcesResponse>>>() {
        @Override
        public void onNext(BaseResultEntity<List<AdsResourcesResponse>> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1") && resultEntity.getRow() != null && resultEntity.getRow().size() > 0) {
                    Intent intentIndex = new Intent(SplashActivity.this, HomeActivity.class);
                    Intent intentAdvertisement = new Intent(SplashActivity.this, AdsActivity.class);
                    // The first ad goes in the extra "data", so AdsResourcesResponse has to be
                    // Serializable or Parcelable for putExtra to accept it.
                    intentAdvertisement.putExtra("data",resultEntity.getRow().get(0));
                    Intent[] intents = new Intent[]{intentIndex, intentAdvertisement};
                    // startActivities puts the last intent on top, so the ad shows first and
                    // leaving it reveals HomeActivity.
                    startActivities(intents);
                    finish();
                }else {
                    // The 3000 ms delay keeps the splash visible when there is no ad to show.
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }, 3000);
                }
            }else {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            finish();
        }
    };

    /**
     * The left button finishes the activity, which ends startup. The right button stores
     * acceptance so later launches skip the dialog, then continues to goLogin.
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
        }).build(SplashActivity.this).show();
    }

    /**
     * Opens no login screen itself. It only starts the ads request whose listener moves on to
     * HomeActivity.
     */
    private void goLogin(){
        getAdsData();
    }

    private void getAdsData(){
        GetAdsPostApi postEntity = new GetAdsPostApi(getAdsDataListener, this);
        GetAdsPostApi.Params params = new GetAdsPostApi.Params.Builder()
                .command("watchlivelist")
                .type("start")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager= HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen dispatches the result to the method annotated with the matching request
        // code, here 100.
        PermissionGen.onRequestPermissionsResult(SplashActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {

        // Posting defers the download to a later message-loop pass instead of running it inside
        // the permission callback.
        new Handler().post(() -> {
            if (updateDialog != null) {
                updateDialog.doDownLoad();
            }
        });

    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // A denied permission runs the same download call as the granted case.
        new Handler().post(() -> {
            if (updateDialog != null) {
                updateDialog.doDownLoad();
            }
        });
    }
}
