/*
 * Collects a caption, category, visibility level and optional upcoming-live link for a recorded
 * video whose file path and cover-frame path arrive as intent extras, then publishes it.
 * Publishing runs in stages: send() posts the metadata to the app API, and on a successful reply
 * sendVideoListener uses the returned object names and upload token to put the video file to Qiniu
 * storage, then the cover image, opening HomeActivity once both succeed. On creation the page also
 * requests the user's upcoming live broadcasts to fill an optional title row, while categories are
 * fetched anew each time their row is tapped. mSendVideoResponseData, set by the publish reply, is
 * the state the later upload callbacks read.
 */
package com.app.ailebo.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.ChooseListPop;
import com.app.ailebo.home.HomeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetLiveClassifyPostApi;
import com.dortania.netdata.postapi.ListPreLivePostApi;
import com.dortania.netdata.postapi.SendVideoPostApi;
import com.dortania.netdata.responsedata.GetLiveClassifyResponseData;
import com.dortania.netdata.responsedata.SendVideoResponseData;
import com.dortania.netdata.responsedata.model.PreLiveModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传视频界面
 */
public class UploadVideoActivty extends BaseActivity implements PLUploadResultListener, PLUploadProgressListener {

    @BindView(R.id.video_preview_img)
    SimpleDraweeView videoPreviewImg;
    @BindView(R.id.video_preview_add_img)
    TextView videoPreviewAddImg;
    @BindView(R.id.video_preview)
    RelativeLayout videoPreview;

    @BindView(R.id.upload_video_back)
    ImageView uploadVideoBack;
    @BindView(R.id.upload_video_send)
    TextView uploadVideoSend;
    @BindView(R.id.upload_video_content)
    EditText uploadVideoContent;

    @BindView(R.id.upload_video_share_lin)
    RelativeLayout uploadVideoShareLin;
    @BindView(R.id.upload_video_yinsi_tv)
    TextView uploadVideoYinsiTv;
    @BindView(R.id.upload_video_yinsi_lin)
    RelativeLayout uploadVideoYinsiLin;

    @BindView(R.id.upload_video_fenlei_tv)
    TextView uploadVideoFenleiTv;

    @BindView(R.id.share_pyq)
    ImageView sharePyq;
    @BindView(R.id.share_qq)
    ImageView shareQq;
    @BindView(R.id.share_wx)
    ImageView shareWx;
    @BindView(R.id.share_zone)
    ImageView shareZone;

    @BindView(R.id.upload_video_fenlei_lin)
    RelativeLayout uploadVideoFenleiLin;
    @BindView(R.id.upload_video_title)
    View viewUploadVideoTitle;
    @BindView(R.id.tv_upload_video_title)
    TextView tvUploadVideoTitle;
    @BindView(R.id.v_divider)
    View vDivider;

    // 七牛上传
    private UploadManager uploadManager;
    //七牛
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Reply from the publish request. It holds the storage names for video and cover and the
     * upload token; both uploads and the cover upload in onUploadVideoFailed read them from here,
     * so it must be set before any of them run.
     */
    private SendVideoResponseData mSendVideoResponseData;
    //视频地址
    private String videoPath;
    //视频帧
    private String videoFrame;
    //视频分类标识
    private String videoCustomId;
    //视频隐私标识 1公开/2仅关注好友可见/3仅自己可见
    private String videoYinSiId = "1";
    //预告直播ID
    private String preLiveId = "";
    //用户的预告直播列表
    List<PreLiveModel> preLiveModelList;
    //用户的预告直播标题列表
    List<String> liveTitleList;

    /**
     * 回调
     */
    HttpOnNextListener getPreLiveListListener = new HttpOnNextListener<BaseResultEntity<List<PreLiveModel>>>() {
        @Override
        public void onNext(BaseResultEntity<List<PreLiveModel>> resultEntity) {
            hideLoading();
            // Code "1" marks success. Only then is the list kept and one title per model copied
            // into liveTitleList in the same order, so a chooser position indexes both lists
            // alike.
            if (resultEntity.getResult().getCode().equals("1")) {
                preLiveModelList = resultEntity.getRow();
                // A null row hides the title row and divider; an empty but non-null list still
                // shows the row, with no choices in it.
                if (preLiveModelList != null) {
                    viewUploadVideoTitle.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.VISIBLE);
                    liveTitleList = new ArrayList<>();
                    for (PreLiveModel liveModel : preLiveModelList) {
                        liveTitleList.add(liveModel.getTitle());
                    }
                } else {
                    viewUploadVideoTitle.setVisibility(View.GONE);
                    vDivider.setVisibility(View.GONE);
                }

            } else {
                // Clearing both lists makes chooseUploadVideoTitle do nothing if the row is
                // tapped.
                preLiveModelList = null;
                liveTitleList = null;
                viewUploadVideoTitle.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // Only the title row is hidden here; the divider's visibility and any list values from
            // an earlier reply stay as they were.
            viewUploadVideoTitle.setVisibility(View.GONE);
        }
    };

    /**
     * 回调
     */
    HttpOnNextListener getLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<GetLiveClassifyResponseData>>() {
        @Override
        public void onNext(final BaseResultEntity<GetLiveClassifyResponseData> resultEntity) {
            hideLoading();
            if (resultEntity.getResult().getCode().equals("1")) {
                List<String> list = new ArrayList<>();
                // Names are copied in the response's order, so the chooser position maps straight
                // back into the same data list when a category is picked.
                for (int i = 0; i < resultEntity.getRow().getData().size(); i++) {
                    list.add(resultEntity.getRow().getData().get(i).getName());
                }
                ChooseListPop chooseListPop = new ChooseListPop(getContext(), list);
                chooseListPop.setTitle("请选择分类");
                chooseListPop.setCallBack(new ChooseListPop.CallBack() {

                    @Override
                    public void choosePosition(int position) {
                        // Example: picking the second name sets videoCustomId to the custom_id at
                        // data index 1. That id is what send() posts as column_id and what the
                        // send button requires to be non-empty.
                        videoCustomId = resultEntity.getRow().getData().get(position).getCustom_id();
                        uploadVideoFenleiTv.setText(resultEntity.getRow().getData().get(position).getName());
                    }
                });
                // The chooser pops up from the bottom of the page's root view.
                chooseListPop.showAtLocation(uploadVideoBack.getRootView(), Gravity.BOTTOM, 0, 0);

            } else {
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

    /**
     * 回调
     */
    HttpOnNextListener sendVideoListener = new HttpOnNextListener<BaseResultEntity<SendVideoResponseData>>() {

        @Override
        public void onNext(final BaseResultEntity<SendVideoResponseData> resultEntity) {
            // The row is stored before the code checks, so the upload callbacks below can read it.
            mSendVideoResponseData = resultEntity.getRow();
            // Two success levels are checked: the outer numeric code must be 1 and the inner
            // result code "1"; each failure shows its own server message.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    try {
                        // First put: the local video file under the server-given video name, with
                        // update_cert as the token and no extra options. The cover upload is
                        // started only from this callback, so the two uploads run one after the
                        // other.
                        uploadManager.put(new File(videoPath), mSendVideoResponseData.getVideo_name(), mSendVideoResponseData.getUpdate_cert(), new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo rinfo, JSONObject res) {
                                //  七牛云 上传视频
                                if (rinfo.statusCode == 200) {
                                    try {
                                        // Second put: the cover frame under the cover name with
                                        // the same token. The loading indicator stays up until
                                        // this completes.
                                        uploadManager.put(new File(videoFrame), mSendVideoResponseData.getCover_name(), mSendVideoResponseData.getUpdate_cert(), new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo rinfo, JSONObject res) {
                                                hideLoading();
                                                // Only when both uploads return 200 does the user go
                                                // to HomeActivity; this page is not finished here.
                                                if (rinfo.statusCode == 200) {
                                                    //  返回主界面
                                                    Intent in = new Intent();
                                                    in.setClass(getContext(), HomeActivity.class);
                                                    startActivity(in);
                                                } else {
                                                    hideLoading();
                                                    ToastUtil.showOkToast(getContext(), "发布失败");
                                                }

                                            }
                                        }, null);
                                    } catch (Exception e) {
                                        // An exception thrown while starting the cover upload ends
                                        // the flow with the same failure toast.
                                        hideLoading();
                                        ToastUtil.showOkToast(getContext(), "发布失败");
                                    }
                                } else {
                                    hideLoading();
                                    ToastUtil.showOkToast(getContext(), "发布失败");
                                }
                            }
                        }, null);
                    } catch (Exception e) {
                        // Likewise for an exception while starting the video upload.
                        hideLoading();
                        ToastUtil.showOkToast(getContext(), "发布失败");
                    }
                } else {
                    hideLoading();
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            } else {
                hideLoading();
                ToastUtil.showToast(getContext(), resultEntity.getMessage());
            }


        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            // Reached when the publish request itself fails, before any upload is attempted.
            Logger.e("发布视频-业务发布失败");
            ToastUtil.showToast(getContext(), "发布失败");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video_activty);
        ButterKnife.bind(this);
        // These two extras are the only source of the video and cover paths used by preview,
        // playback and upload.
        videoPath = getIntent().getStringExtra("video_path");
        videoFrame = getIntent().getStringExtra("video_frame");
        // The preview image is set only when a frame path was passed.
        if (!TextUtils.isEmpty(videoFrame)) {
            videoPreviewImg.setImageURI(Uri.fromFile(new File(videoFrame)));
        }
        PLUploadSetting plUploadSetting = new PLUploadSetting();
        // This short-video uploader reports to the activity's onUploadProgress,
        // onUploadVideoSuccess and onUploadVideoFailed methods.
        mVideoUploadManager = new PLShortVideoUploader(getApplicationContext(), plUploadSetting);
        mVideoUploadManager.setUploadProgressListener(this);
        mVideoUploadManager.setUploadResultListener(this);

        // From API 23 the status bar is white with the light flag, so its icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The storage manager is built here, so it exists before send() can trigger any upload.
        initQiniu();
        getPreLiveTitle();
    }

    /**
     * 初始化七牛
     */
    private void initQiniu() {
        // One manager per activity serves the video, cover and fallback cover uploads.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时10秒
                .useHttps(true)      // 是否使用https上传域名
                .responseTimeout(60)                    // 服务器响应超时60秒
                .zone(FixedZone.zone1)        // 设置区域
                .build();
        uploadManager = new UploadManager(config, 3);
    }


    @OnClick({2131297598, 2131297602, 2131297654, 2131297653, 2131297652, 2131297600, 2131297605, 2131297299,
            2131297296, 2131297294, 2131297302, 2131297604})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; unmatched ids fall to the default and do nothing.
        switch (view.getId()) {
            case R.id.upload_video_back:
                finish();
                break;
            // This row is visible only after the upcoming-live reply gives a non-null list.
            case R.id.upload_video_title:
                chooseUploadVideoTitle();
                break;
            case R.id.video_preview_img:
                // Opens the player with the same local video path that would be uploaded.
                Intent in = new Intent();
                in.putExtra("video_path", videoPath);
                in.setClass(getContext(), PreviewPlayActivity.class);
                startActivity(in);
                break;
            case R.id.upload_video_fenlei_lin:

                getFenLei();
                break;
            case R.id.upload_video_yinsi_lin:

                showYinSi();
                break;
            case R.id.upload_video_send:
                // The caption is checked before the category, so with both missing only the
                // caption prompt shows. Visibility needs no check because videoYinSiId defaults to
                // "1".
                if (TextUtils.isEmpty(uploadVideoContent.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请写下这一刻的想法");
                    return;
                }
                if (TextUtils.isEmpty(videoCustomId)) {
                    ToastUtil.showToast(getContext(), "请选择分类");
                    return;
                }
                send();
                break;
            default:
                break;
        }
    }

    private void chooseUploadVideoTitle() {
        // Does nothing until getPreLiveListListener has filled liveTitleList.
        if (liveTitleList != null) {
            ChooseListPop chooseListPop = new ChooseListPop(getContext(), liveTitleList);
            chooseListPop.setTitle("请选择分类");
            chooseListPop.setCallBack(new ChooseListPop.CallBack() {

                @Override
                public void choosePosition(int position) {
                    // The position indexes preLiveModelList because the titles were copied in the
                    // same order. The id becomes a string by concatenation, replacing the empty
                    // default that send() otherwise posts.
                    preLiveId = preLiveModelList.get(position).getId() + "";
                    tvUploadVideoTitle.setText(liveTitleList.get(position));
                }
            });
            chooseListPop.showAtLocation(uploadVideoBack.getRootView(), Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * 获取预告直播
     */
    private void getPreLiveTitle() {
        // Runs at page start with no loading indicator or progress dialog, so the page stays
        // usable while the list loads.
        ListPreLivePostApi getPreLiveListPostApi = new ListPreLivePostApi(getPreLiveListListener, this);
        ListPreLivePostApi.Params params = new ListPreLivePostApi.Params
                .Builder()
                .token(SaveCache.getToken())
                .build();
        getPreLiveListPostApi.setBuild(params);
        getPreLiveListPostApi.setShowProgress(false);
        getPreLiveListPostApi.setBaseUrl("https://api.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getPreLiveListPostApi);
    }


    /**
     * 获取分类
     */
    private void getFenLei() {
        // The category list is fetched afresh on every tap; both branches of
        // getLiveClassifyListener hide this indicator.
        showLoading();
        GetLiveClassifyPostApi getLiveClassifyPostApi = new GetLiveClassifyPostApi(getLiveClassifyListener, this);
        GetLiveClassifyPostApi.Params params = new GetLiveClassifyPostApi.Params
                .Builder()
                .command("getcolumn")
                .token(SaveCache.getToken())
                .type("1")
                .build();
        getLiveClassifyPostApi.setBuild(params);
        getLiveClassifyPostApi.setShowProgress(false);
        getLiveClassifyPostApi.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getLiveClassifyPostApi);
    }


    /**
     * 显示隐私
     */
    private void showYinSi() {
        // The option order defines the ids stored below, so reordering these entries changes what
        // is posted as show_limit.
        final List<String> list = new ArrayList<>();
        list.add("公开");
        list.add("仅关注好友可见");
        list.add("仅自己可见");
        ChooseListPop chooseListPop = new ChooseListPop(getContext(), list);
        chooseListPop.setTitle("谁可以看");
        chooseListPop.setCallBack(new ChooseListPop.CallBack() {
            @Override
            public void choosePosition(int position) {
                // Position maps to id by adding one: 0 gives "1" public, 1 gives "2" followed
                // friends only, 2 gives "3" self only.
                videoYinSiId = (position + 1) + "";
                uploadVideoYinsiTv.setText(list.get(position));
            }
        });
        chooseListPop.showAtLocation(uploadVideoBack.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 发布操作
     */
    private void send() {
        // The indicator stays up through the metadata request and both uploads; each final branch
        // in sendVideoListener hides it.
        showLoading("正在发布...");
        SendVideoPostApi sendVideoPostApi = new SendVideoPostApi(sendVideoListener, this);
        SendVideoPostApi.Params params = new SendVideoPostApi.Params
                .Builder()
                .command("requestvideo")
                .token(SaveCache.getToken())
                .areacode(SaveCache.getAreacode())
                .column_id(videoCustomId)
                //1公开/2仅关注好友可见/3仅自己可见
                .show_limit(videoYinSiId)
                .preLiveId(preLiveId)
                .title_name(uploadVideoContent.getText().toString())
                .build();
        sendVideoPostApi.setBuild(params);
        sendVideoPostApi.setShowProgress(false);
        sendVideoPostApi.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(sendVideoPostApi);
    }

    /**
     * Progress reports are ignored, so no percentage is shown.
     */
    @Override
    public void onUploadProgress(String key, double percent) {

    }

    /**
     * This success path logs the stored key behind the media host and shows a toast; it does not
     * navigate away.
     */
    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        hideLoading();
        try {
            Logger.e("发布视频-上传成功：" + "http://media.example/" + jsonObject.getString("key"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posting to runOnUiThread shows the toast on the main thread whichever thread delivers
        // the callback.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ToastUtil.showToast(getContext(), "发布成功");
            }
        });
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String error) {
        hideLoading();
        Logger.e("发布视频-上传失败：" + "Upload failed, statusCode = " + statusCode + " error = " + error);
        // After a short-video upload failure the cover is still put with the publish reply's name
        // and token, and HomeActivity opens whatever the result.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    uploadManager.put(new File(videoFrame), mSendVideoResponseData.getCover_name(), mSendVideoResponseData.getUpdate_cert(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo rinfo, JSONObject res) {
                            // Both branches below do the same thing, so the cover's upload status
                            // does not affect where the user goes.
                            hideLoading();
                            //  七牛云 上传封面
                            if (rinfo.statusCode == 200) {
                                //  返回主界面
                                Intent in = new Intent();
                                in.setClass(getContext(), HomeActivity.class);
                                startActivity(in);
                            } else {
                                //  返回主界面
                                Intent in = new Intent();
                                in.setClass(getContext(), HomeActivity.class);
                                startActivity(in);
                            }

                        }
                    }, null);
                } catch (Exception e) {
                    //  返回主界面
                    Intent in = new Intent();
                    // Even if starting the cover upload throws, the user is still taken to
                    // HomeActivity.
                    in.setClass(getContext(), HomeActivity.class);
                    startActivity(in);
                }
            }
        });
    }
}
