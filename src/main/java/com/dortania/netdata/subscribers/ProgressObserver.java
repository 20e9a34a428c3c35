/*
 * Bridges one HttpManager request to its HttpOnNextListener. The constructor copies the listener,
 * the progress flag and the activity from the BaseApi. onSubscribe stores the Disposable, shows
 * the dialog and calls onStart. onNext only forwards the value. onError maps the failure and
 * dismisses the dialog, and onComplete only dismisses it. The single subscription field is shared
 * by getSubscription and the dialog's cancel handler, so either of them can drop the request.
 */
package com.dortania.netdata.subscribers;

import android.content.DialogInterface;

import com.dortania.common.loading.LoadingDialog;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.exception.HttpConnectException;
import com.dortania.netdata.exception.TokenInvalidException;
import com.dortania.netdata.http.HttpCode;
import com.dortania.netdata.http.TokenInvalidEvent;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog；在Http请求结束时，关闭ProgressDialog；
 * 调用者自己对请求数据进行处理。
 * The envelope goes to the listener's onNext as it came (callers check code/result themselves);
 * errors reach onError with a code from HttpCode and a message fit to show the user.
 */
public class ProgressObserver<T> implements Observer<T> {
    /*是否弹框*/
    private boolean showProgress;
    /*回调接口*/
    private HttpOnNextListener mSubscriberOnNextListener;
    /**
     * Set in onSubscribe; null before that, so a cancel or getSubscription call that comes earlier
     * finds nothing to dispose.
     */
    private Disposable subscription;
    /*加载框 on the request's activity*/
    private RxAppCompatActivity mActivity;
    /**
     * Created lazily and only when showProgress is true and the activity was usable. As long as it
     * stays null, dismissProgressDialog does nothing.
     */
    private LoadingDialog pd;

    public ProgressObserver(BaseApi api) {
        this.mSubscriberOnNextListener = api.getListener();
        this.showProgress = api.isShowProgress();
        this.mActivity = api.getRxAppCompatActivity();
    }

    /**
     * 显示加载框; cancelling it drops the request and tells the listener (onCancel)
     */
    private void showProgressDialog() {
        // No dialog without the flag, or when there is no activity or it is finishing. In those
        // cases pd stays null.
        if (!showProgress || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Built once per observer; later calls only show it again.
        if (pd == null) {
            pd = new LoadingDialog.Builder().setIsCancel(true).setMessage("正在加载").build(mActivity);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Skips disposal when the stream has already ended or was disposed elsewhere,
                    // then tells the listener either way.
                    if (subscription != null && !subscription.isDisposed()) {
                        subscription.dispose();
                    }
                    if (mSubscriberOnNextListener != null) {
                        mSubscriberOnNextListener.onCancel();
                    }
                }
            });
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgressDialog() {
        // pd is non-null only when mActivity was non-null, so the isDestroyed call cannot meet a
        // null activity here.
        if (pd != null && pd.isShowing() && !mActivity.isDestroyed()) {
            pd.dismiss();
        }
    }

    /**
     * 订阅时回调, on the thread that called doHttpDeal
     */
    @Override
    public void onSubscribe(Disposable d) {
        subscription = d;
        showProgressDialog();
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onStart(this);
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     */
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    /**
     * 对错误进行统一处理
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // The default code for any failure not matched below; such throwables are passed to the
        // listener unchanged.
        int code = HttpCode.NET_FAIL;
        Throwable error = e;
        // The order matters: a TokenInvalidException keeps its own message and posts the logout
        // event. An IOException becomes a generic network message. An HttpException carries its
        // status, so a 502 yields code 502 and "服务器异常(502),请稍后重试".
        if (e instanceof TokenInvalidException) {
            code = HttpCode.LOGINOUT;
            // Posted before the listener is called, so subscribers of the event learn of the
            // logout even when the request has no listener.
            EventBus.getDefault().post(new TokenInvalidEvent());
        } else if (e instanceof IOException) {
            error = new HttpConnectException("网络连接失败,请检查网络");
        } else if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            error = new HttpConnectException("服务器异常(" + code + "),请稍后重试");
        }
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(code, error);
        }
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
        // onNext never dismisses the dialog; it stays up until the stream completes or fails. The
        // listener is not told about completion.
        dismissProgressDialog();
    }

    /**
     * 取消请求用: the caller disposes it to drop the answer
     */
    public Disposable getSubscription() {
        return subscription;
    }

    public boolean isShowProgress() {
        return showProgress;
    }
}
