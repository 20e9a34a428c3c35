/*
 * Shows a dialog with an optional title, a text field and one or two buttons, built through
 * Builder; the right button passes the typed text to OnClickCallBack.onRightClick. build hands the
 * Builder to the private constructor. onCreate applies the title, the button visibility and the
 * button names when the dialog is first shown. The left button always dismisses, while the right
 * button, when a callback is set, closes the dialog only for non-empty input and shows a toast
 * prompt otherwise.
 */
package com.app.ailebo.activity.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.dortania.common.util.ToastUtil;

public class EditTextDialog extends Dialog {

    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    /**
     * The user edits this field; its text is read when the right button is tapped and is not
     * stored anywhere else.
     */
    @BindView(R.id.base_dialog_edit)
    EditText baseDialogEdit;

    /**
     * These are copied from Builder. The public constructor leaves them null and false, which
     * hides the title and keeps both buttons.
     */
    private String mTitle;
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;
    private OnClickCallBack onClickCallBack;

    private EditTextDialog(EditTextDialog.Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.context = builder.context;
        this.mTitle = builder.title;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
    }

    private Context context;

    public EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittext_dialog);
        ButterKnife.bind(this);

        // An empty or null title hides the title view.
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }
        // Only the left button can be hidden, so the right button, which carries the input check,
        // always stays.
        if (mIsOneButton) {
            baseDialogLeft.setVisibility(View.GONE);
        }
        // A button name replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // The left button dismisses even without a callback, and it clears the context either way.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (null != onClickCallBack) {
                onClickCallBack.onLeftClick();
            }
        });
        // The dialog stays open while the input is empty. Without a callback nothing is checked and
        // the context is kept.
        baseDialogRight.setOnClickListener(v -> {
            if (null == onClickCallBack) {
                dismiss();
            } else {
                // TextUtils.isEmpty checks only for zero length, so whitespace passes: a single
                // space has length 1, so it closes the dialog and is delivered as " ".
                if (TextUtils.isEmpty(baseDialogEdit.getText().toString())) {
                    ToastUtil.showToast(context, "请输入密码");
                } else {
                    dismiss();
                    // The text is read again after dismiss; the field still holds what was checked
                    // above, so the callback gets that same text.
                    onClickCallBack.onRightClick(baseDialogEdit.getText().toString());
                    // The context is cleared only after the callback, so the toast can still use
                    // it on a later tap.
                    context = null;
                }
            }
        });
    }


    /**
     * Each setter returns this for chaining; build takes the context last and creates a new dialog
     * on every call.
     */
    public static class Builder {

        private Context context;

        private String title;
        private boolean isOneButton;
        private String positiveName;
        private String negativeName;
        private OnClickCallBack callback;

        public EditTextDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditTextDialog.Builder isOneButton(boolean isOneButton) {
            this.isOneButton = isOneButton;
            return this;
        }

        public EditTextDialog.Builder setLeftButton(String positiveName) {
            this.positiveName = positiveName;
            return this;
        }

        public EditTextDialog.Builder setRightButton(String negativeName) {
            this.negativeName = negativeName;
            return this;
        }

        public EditTextDialog.Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        public EditTextDialog build(Context context) {
            this.context = context;
            return new EditTextDialog(this);
        }

    }

    /**
     * onRightClick receives the field text exactly as typed, with no trimming; it is never empty.
     */
    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick(String content);
    }

}
