/*
 * Shows a full-screen popup with a text box for posting a comment, or a reply, on a video. The
 * caller supplies the video id and an optional parent comment id and name through setData.
 * Construction inflates and wires the views and asks for the keyboard shortly afterwards. Send
 * rejects empty text, then posts a "vcomment" request; on success it notifies the CallBack and
 * dismisses. Hiding the keyboard or tapping the mask also dismisses the popup.
 */
package com.app.ailebo.activity.video.pinglun;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.SoftKeyBoardListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.SendPingLunPostApi;

public class SendPingLunPop extends PopupWindow {

    private Context mContext;
    @BindView(R.id.pinglun_edittext)
    EditText pinglunEdittext;
    @BindView(R.id.pinglun_emoji)
    ImageView pinglunEmoji;
    @BindView(R.id.pinglun_send)
    TextView pinglunSend;
    @BindView(R.id.pinglun_mask)
    RelativeLayout pinglunMask;
    private String videoId;
    /**
     * Parent comment id from setData. When it is null or empty, send posts a top-level comment;
     * otherwise it posts a reply to that comment.
     */
    private String PingLunId;
    private CallBack callBack;
    private String PingLunName;
    private Window mWindow;

    public SendPingLunPop(Context context) {
        mContext = context;
        initView();
    }

    /**
     * Must be called before send, since send reads these fields. The hint is changed only for a
     * non-empty name, so passing an empty name keeps whatever hint was shown before.
     */
    public void setData(String videoId, String PingLunId, String PingLunName) {
        this.videoId = videoId;
        this.PingLunId = PingLunId;
        this.PingLunName = PingLunName;
        if (!TextUtils.isEmpty(PingLunName)) {
            pinglunEdittext.setHint("回复 " + PingLunName + "的评论");
        }
    }

    public interface CallBack {
        void sendSuccess();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private int barrageOriginMarginTop;

    private void startAnimation(int values, int duration, ValueAnimator.AnimatorUpdateListener mListener) {
        ValueAnimator vamin = ValueAnimator.ofInt(values);
        vamin.addUpdateListener(mListener);
        vamin.setDuration(duration);
        vamin.start();
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_send_pinglun, null);
        setContentView(view);
        pinglunMask = ButterKnife.findById(view, R.id.pinglun_mask);
        pinglunEdittext = ButterKnife.findById(view, R.id.pinglun_edittext);
        pinglunSend = ButterKnife.findById(view, R.id.pinglun_send);
        pinglunEdit = ButterKnife.findById(view, R.id.pinglun_edit_rela);


        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height lets the mask cover the whole screen, so a tap outside the input area
        // lands on it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The later call replaces the earlier mode, so ADJUST_RESIZE is the one in effect and the
        // popup's window resizes above the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Hooks keyboard visibility on the host activity, which requires mContext to be an
        // Activity.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘被收起，例如：主动按返回或点击空白处
                SendPingLunPop.this.dismiss();
            }
        });
        // Hides the keyboard, then dismisses only if still showing, since the keyboard-hide
        // listener may already have closed the popup.
        pinglunMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pinglunEdittext.getWindowToken(), 0);
                if(isShowing()){
                    dismiss();
                }
            }
        });

        // Posted on the mask view 100 ms after construction: the text box takes focus and an
        // implicit keyboard request is made.
        pinglunMask.postDelayed(new Runnable() {
            @Override
            public void run() {
                pinglunEdittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pinglunEdittext, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);


        pinglunSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks length only, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(pinglunEdittext.getText())) {
                    ToastUtil.showToast(mContext, "内容不能为空");
                } else {
                    send();
                }
            }
        });

    }

    /**
     * Shows the activity's loading view, then sends the text for videoId. The two branches differ
     * only in father_id: an empty string for a top-level comment, or PingLunId for a reply.
     */
    private void send() {
        ((BaseActivity) mContext).showLoading();
        SendPingLunPostApi getEntity = new SendPingLunPostApi(sengPingLunListener, (RxAppCompatActivity) mContext);
        SendPingLunPostApi.Params build;
        if (TextUtils.isEmpty(PingLunId)){
            build = new SendPingLunPostApi.Params.Builder().command("vcomment")
                    .token(SaveCache.getToken())
                    .video_id(videoId)
                    .father_id("")
                    .contents(pinglunEdittext.getText().toString())
                    .build();
        }else {
            build = new SendPingLunPostApi.Params.Builder().command("vcomment")
                    .token(SaveCache.getToken())
                    .video_id(videoId)
                    .father_id(PingLunId)
                    .contents(pinglunEdittext.getText().toString())
                    .build();
        }

        getEntity.setBuild(build);
        getEntity.setShowProgress(false);
        getEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(getEntity);
    }

    /**
     * Success needs both the envelope code 1 and the result code "1"; only then does the popup
     * report back and close. On any other outcome it shows the server's message, from the result
     * or the envelope, followed by a generic failure toast, and stays open.
     */
    HttpOnNextListener sengPingLunListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity listBaseResultEntity) {
            ((BaseActivity) mContext).hideLoading();
            if (listBaseResultEntity.getCode() == 1) {
                if (listBaseResultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(mContext, "评论成功");
                    if (callBack != null) {
                        callBack.sendSuccess();
                    }
                    dismiss();
                    return;
                }else {
                    ToastUtil.showToast(mContext, listBaseResultEntity.getResult().getMessage());
                }
            }else {
                ToastUtil.showToast(mContext, listBaseResultEntity.getMessage());
            }
            ToastUtil.showToast(mContext, "评论失败");
        }

        @Override
        public void onError(int _statusCode, Throwable e) {
            super.onError(_statusCode, e);
            ((BaseActivity) mContext).hideLoading();
            // Shows the exception's own message; the popup stays open so the text can be resent.
            ToastUtil.showToast(mContext, e.getMessage());
        }
    };
    /**
     * Input area layout, looked up by hand in initView.
     */
    RelativeLayout pinglunEdit;

}
