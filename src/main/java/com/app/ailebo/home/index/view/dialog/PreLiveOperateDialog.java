/*
 * Shows popup_prelive_operate as a dialog and forwards taps on its edit, live-now and cancel views
 * to an OnClickListener. The dialog itself is passed along, so the receiver decides whether to
 * dismiss it. ButterKnife binds the click method in onCreate, so the views respond only once the
 * dialog has been created.
 */
package com.app.ailebo.home.index.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;

/**
 * @description : 预约房间操作对话框
 */
public class PreLiveOperateDialog extends AlertDialog {

    OnClickListener onClickListener;

    public PreLiveOperateDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_prelive_operate);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_edit_reserve, R.id.tv_live_now, R.id.tv_cancel_reserve, R.id.iv_close})
    public void onViewClicked(View view) {
        // The three action cases leave the dialog open and do nothing when no listener is set.
        // Only the close view, which reaches the default case, dismisses the dialog here.
        switch (view.getId()) {
            case R.id.tv_edit_reserve:
                if (onClickListener != null) {
                    onClickListener.onEditClick(this);
                }
                break;
            case R.id.tv_live_now:
                if (onClickListener != null) {
                    onClickListener.onLiveNowClick(this);
                }
                break;
            case R.id.tv_cancel_reserve:
                if (onClickListener != null) {
                    onClickListener.onCancelClick(this);
                }
                break;
            default:
                dismiss();
                break;
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        void onEditClick(AlertDialog dialog);

        void onLiveNowClick(AlertDialog dialog);

        void onCancelClick(AlertDialog dialog);
    }


}
