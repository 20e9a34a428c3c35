/*
 * Shows an app-update prompt with the version, change notes and a download progress bar taken from
 * UpdateResponseData. The OK button only asks the listener for permission, and downloading starts
 * when doDownLoad is called. doDownLoad hands a DownInfo to the HttpDownManager singleton. Its
 * listener swaps the OK button for the progress row, updates the percentage, and on success
 * launches the package installer and dismisses. Failures show a toast and call onCancel after a
 * delay. The cancel, pause and restart methods act on the current manager and DownInfo, and do
 * nothing before a download is set up or after a successful one clears them.
 */
package com.app.ailebo.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.app.ailebo.R;
import com.orhanobut.logger.Logger;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.download.DownInfo;
import com.dortania.netdata.download.HttpDownManager;
import com.dortania.netdata.listener.HttpDownOnNextListener;
import com.dortania.netdata.responsedata.UpdateResponseData;

import java.io.File;

public class UpdateDialog extends AlertDialog {

    @BindView(R.id.tuotuo_manager_version_tv)
    TextView tuotuoManagerVersionTv;

    @BindView(R.id.tuotuo_manager_update_cancel)
    ImageView tuotuoManagerUpdateCancel;

    @BindView(R.id.tuotuo_manager_dialog_download_lin)
    LinearLayout tuotuoManagerDialogDownloadLin;
    @BindView(R.id.tuotuo_manager_update_tv)
    ImageView tuotuoManagerUpdateTv;
    @BindView(R.id.tuotuo_manager_update_ok)
    Button tuotuoManagerUpdateOk;
    @BindView(R.id.tuotuo_manager_dialog_download_progress)
    RoundCornerProgressBar tuotuoManagerDialogDownloadProgress;
    @BindView(R.id.tuotuo_manager_update_content_tv)
    TextView tuotuoManagerUpdateContentTv;
    @BindView(R.id.tuotuo_manager_dialog_download_progress_tv)
    TextView tuotuoManagerDialogDownloadProgressTv;
    private Context mContext;
    private OnUpdateResultListener mListener;
    private final UpdateResponseData mUpdateModel;
    private String mVersion;
    private HttpDownManager manager;
    private DownInfo apkApi;
    /**
     * Set true in onStart and false on success or error; it is not reset by cancel or pause.
     */
    private boolean isDownloading;

    public UpdateDialog(Context context, UpdateResponseData updateModel) {
        super(context, R.style.common_dialog);
        mContext = context;

        mUpdateModel = updateModel;
        mVersion = updateModel.getVersion();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);

        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(mVersion)) {
            tuotuoManagerVersionTv.setText("V" + mVersion);
        }
        // A mandatory update, is_must "1", hides the cancel icon. Together with the outside-touch
        // setting below, the back key is then the only way out.
        if (!TextUtils.isEmpty(mUpdateModel.getIs_must()) && mUpdateModel.getIs_must().equals("1")) {
            tuotuoManagerUpdateCancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mUpdateModel.getDescribe())) {
            tuotuoManagerUpdateContentTv.setText(mUpdateModel.getDescribe());
            tuotuoManagerUpdateContentTv.setMovementMethod(new ScrollingMovementMethod());
        }
        // With a maximum of 100, the percentage computed in updateProgress can be passed straight
        // to the bar.
        tuotuoManagerDialogDownloadProgress.setMax(100f);
        setCanceledOnTouchOutside(false);
    }

    public void setOnUpdateResultListener(OnUpdateResultListener listener) {
        mListener = listener;
    }



    public interface OnUpdateResultListener {
        void needPermission();

        void onInstall();

        void onCancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the host Activity, which must therefore be an Activity context, and the
        // key is still passed to the dialog's default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            ((Activity) mContext).finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.tuotuo_manager_update_cancel, R.id.tuotuo_manager_update_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuotuo_manager_update_cancel:
                // The running download is stopped before the listener is told of the cancel.
                if (manager != null && apkApi != null) {
                    manager.stopDown(apkApi);
                }
                if (mListener != null) {
                    mListener.onCancel();
                }
                if (this != null && isShowing())
                    dismiss();
                break;
            case R.id.tuotuo_manager_update_ok:
                if (mListener != null) {
                    // This only requests permission and does not start a download.
                    mListener.needPermission();
                }

                break;
        }
    }


    public void doDownLoad() {
        if (manager == null) {
            manager = HttpDownManager.getInstance();
        }
        // An empty URL fails at once, with a toast and then onCancel.
        if (TextUtils.isEmpty(mUpdateModel.getDownload_url())) {
            downLoadFail();
        } else {
            // For example, version "2.1" is saved as ulb_V2.1.apk in the download directory.
            final File outputFile = new File(getDownloadDir(), "ulb_V" + mUpdateModel.getVersion() + ".apk");
            apkApi = new DownInfo(mUpdateModel.getDownload_url());
            apkApi.setSavePath(outputFile.getAbsolutePath());
            apkApi.setUpdateProgress(true);
            apkApi.setListener(new HttpDownOnNextListener<DownInfo>() {

                @Override
                public void onNext(DownInfo baseDownEntity) {
                    isDownloading = false;
                    File apk = new File(baseDownEntity.getSavePath());
                    // If the saved file is missing, nothing happens: no installer, no onInstall
                    // and no dismiss.
                    if (apk.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                            Uri contentUri = FileProvider.getUriForFile(getContext(), "com.app.ailebo.fileProvider", apk);
                            // 给目标应用一个临时授予权限
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Without this read grant, the installer cannot open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            getContext().startActivity(intent);
                        } else {//7.0以下直接使用Uri.fromFile(file)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            getContext().startActivity(intent);
                        }
                        if (mListener != null) {
                            mListener.onInstall();
                        }
                        // Clearing these makes later cancel, pause or restart calls do nothing.
                        manager = null;
                        apkApi = null;
                        if (UpdateDialog.this != null && UpdateDialog.this.isShowing())
                            UpdateDialog.this.dismiss();
                    }
                }

                @Override
                public void onStart() {
                    isDownloading = true;
                    tuotuoManagerDialogDownloadLin.setVisibility(View.VISIBLE);
                    tuotuoManagerUpdateOk.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void updateProgress(long readLength, long countLength) {
                    Logger.d(readLength + "");
                    // For example, 512 of 2048 bytes gives 25.0 and the label "25%". A countLength
                    // of 0 gives Infinity or NaN instead of throwing.
                    float age = ((float) readLength / (float) countLength * 100f);
                    tuotuoManagerDialogDownloadProgress.setProgress(age);
                    tuotuoManagerDialogDownloadProgressTv.setText(((int) age) + "%");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Logger.e(e.getMessage());
                    isDownloading = false;
                    // The OK button comes back so the user can try again.
                    tuotuoManagerDialogDownloadLin.setVisibility(View.GONE);
                    tuotuoManagerUpdateOk.setVisibility(View.VISIBLE);
                    downLoadFail();
                }


            });

            try {
                // After the null checks, startDown throwing is the remaining failure case, and it
                // is handled the same way as an empty URL.
                if (manager != null && apkApi != null) {
                    manager.startDown(apkApi);
                } else {
                    downLoadFail();
                }
            } catch (Exception e) {
                e.printStackTrace();
                downLoadFail();
            }
        }
    }


    /**
     * 获取应用私有的下载目录，文件以及文件夹随着应用的卸载而消失；不可用时退回外部存储根目录
     */
    private String getDownloadDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, and then the path
        // falls back to the external storage root.
        File f = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return f != null ? f.getPath() : Environment.getExternalStorageDirectory().getPath();
    }


    public void cancelDownLoad() {
        try {

            if (manager != null && apkApi != null) {
                Logger.d("取消下载");
                manager.stopDown(apkApi);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reStartDownLoad() {
        try {
            if (manager != null && apkApi != null) {
                Logger.d("恢复下载");
                // The same DownInfo is passed to startDown again, keeping its save path and
                // listener.
                manager.startDown(apkApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseDownLoad() {
        try {
            if (manager != null && apkApi != null) {
                Logger.d("暂停下载");
                manager.pause(apkApi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isDownloading() {

        return isDownloading;
    }

    private void downLoadFail() {
        ToastUtil.showToast(mContext, "更新失败");

        // The no-argument Handler needs a Looper on the calling thread. onCancel runs 300 ms after
        // the toast is shown.
        new Handler().postDelayed(() -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        }, 300);
    }
}
