/*
 * Shows a close-live confirmation dialog with a left button, a right button and a close icon, and
 * reports the button pressed to an OnClickCallBack. Builder only gathers the settings, and build
 * hands it to the private constructor, which copies them. onCreate runs when the dialog is first
 * shown; it binds the views and applies the copied settings. Either button dismisses the dialog
 * before the callback runs, while the close icon only dismisses.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;

public class CloseLiveDialog extends Dialog {

    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.close)
    ImageView close;

    /**
     * These are copied from Builder and applied once, in onCreate. A dialog made with the public
     * constructor keeps false and null, so both buttons stay visible with their layout text.
     */
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;
    private OnClickCallBack onClickCallBack;


    private CloseLiveDialog(CloseLiveDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    /**
     * This is set only by the public constructor, and both button handlers set it to null after
     * dismissing.
     */
    private Context context;

    public CloseLiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_live_dialog);
        ButterKnife.bind(this);

        // Only the left button can be hidden, so with isOneButton the right button is the only one
        // left.
        if (mIsOneButton) {
            baseDialogLeft.setVisibility(View.GONE);
        }
        // An empty or null name keeps the button text from the layout, for this button and the
        // right one below.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // The close icon dismisses the dialog without calling back and leaves the context field as
        // it is.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismissal comes first, so the callback runs with the dialog already closing.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (null != onClickCallBack) {
                onClickCallBack.onLeftClick();
            }
        });
        baseDialogRight.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (null != onClickCallBack) {
                onClickCallBack.onRightClick();
            }
        });
    }


    /**
     * Each setter returns this for chaining; build takes the context last and creates a new dialog
     * on every call.
     */
    public static class Builder {

        private Context context;

        private boolean isOneButton;

        private String title;
        private String positiveName;
        private String negativeName;
        private OnClickCallBack callback;

        public CloseLiveDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CloseLiveDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public CloseLiveDialog.Builder setLeftButton(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public CloseLiveDialog.Builder setRightButton(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public CloseLiveDialog.Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        public CloseLiveDialog build(Context context) {
            this.context = context;
            return new CloseLiveDialog(this);
        }

    }

    /**
     * Only one method runs per tap, matching the button pressed; the close icon calls neither.
     */
    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick();
    }
}
