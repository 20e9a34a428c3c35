/*
 * Dialog showing an optional title and subtitle, a coin amount and one or two buttons, configured
 * through the nested Builder. The Builder setters store values, build copies them into the dialog
 * through the private constructor, and onCreate applies them to the views bound by ButterKnife.
 * Each button dismisses the dialog, clears its context field and then calls the matching
 * OnClickCallBack method if one was set.
 */
package com.app.ailebo.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;

public class PointsCoinDialog extends AlertDialog {

    public Integer integralVal;
    public Integer coin;
    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_subtitle)
    TextView baseDialogSubtitle;
    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.base_dialog_coin)
    TextView base_dialog_coin;
    private String mTitle;
    private String mSubTitle;
    private boolean mIsOneButton;
    private String mPositiveName;
    private String mNegativeName;
    private OnClickCallBack onClickCallBack;
    private Context context;

    /**
     * Reads every builder field once, so changing the builder after build does not affect this
     * dialog. The theme is always common_dialog.
     */
    private PointsCoinDialog(Builder builder) {
        super(builder.context, R.style.common_dialog);
        this.mTitle = builder.title;
        this.mSubTitle = builder.subTitle;
        this.mIsOneButton = builder.isOneButton;
        this.mPositiveName = builder.positiveName;
        this.mNegativeName = builder.negativeName;
        this.onClickCallBack = builder.callback;
        this.integralVal = builder.integralVal;
        this.coin = builder.coin;
    }

    /**
     * Sets only the context; title, subtitle, button names and coin stay unset. onCreate then
     * hides both text rows, shows both buttons with their layout labels and keeps the layout's
     * coin text.
     */
    public PointsCoinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_coin_dialog);
        ButterKnife.bind(this);
        // An empty or null title hides the row with GONE, which removes its space instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(mTitle)) {
            baseDialogTitle.setText(mTitle);
        } else {
            baseDialogTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mSubTitle)) {
            baseDialogSubtitle.setText(mSubTitle);
        } else {
            baseDialogSubtitle.setVisibility(View.GONE);
        }
        // One-button mode hides only the right button. The left button remains and still calls
        // onLeftClick.
        if (mIsOneButton) {
            baseDialogRight.setVisibility(View.GONE);
        }
        // Empty names leave the labels from the layout in place.
        if (!TextUtils.isEmpty(mPositiveName)) {
            baseDialogLeft.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            baseDialogRight.setText(mNegativeName);
        }
        // A null coin leaves the layout text in place.
        if (coin != null) {
            // Concatenation turns the Integer into its decimal text, so 25 becomes "25".
            base_dialog_coin.setText(coin+"");
        }

        // dismiss runs before the callback, so a callback that opens another dialog does so while
        // this one is already closing.
        baseDialogLeft.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (onClickCallBack != null) {
                onClickCallBack.onLeftClick();
            }
        });

        baseDialogRight.setOnClickListener(v -> {
            dismiss();
            context = null;
            if (onClickCallBack != null) {
                onClickCallBack.onRightClick();
            }
        });
    }


    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick();
    }


    /**
     * Fields are public and each setter returns the builder for chaining. Nothing is required,
     * since onCreate handles each missing value.
     */
    public static class Builder {
        public Context context;
        public String title;
        public String subTitle;
        public boolean isOneButton;
        public Integer integralVal;
        public Integer coin;
        public String positiveName;
        public String negativeName;
        public OnClickCallBack callback;

        public PointsCoinDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PointsCoinDialog.Builder setSubTitle(String title) {
            this.subTitle = title;
            return this;
        }

        public PointsCoinDialog.Builder isOneButton(boolean isOne) {
            this.isOneButton = isOne;
            return this;
        }

        /**
         * The left button text is stored as positiveName and the right one as negativeName;
         * onCreate maps them back to left and right.
         */
        public PointsCoinDialog.Builder setLeftButton(String name) {
            this.positiveName = name;
            return this;
        }

        public PointsCoinDialog.Builder setIntegralVal(Integer value) {
            this.integralVal = value;
            return this;
        }

        public PointsCoinDialog.Builder setCoin(Integer value) {
            this.coin = value;
            return this;
        }

        public PointsCoinDialog.Builder setRightButton(String name) {
            this.negativeName = name;
            return this;
        }

        public PointsCoinDialog.Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        /**
         * The context is supplied here rather than through a setter, and it is set just before the
         * dialog is constructed.
         */
        public PointsCoinDialog build(Context context) {
            this.context = context;
            return new PointsCoinDialog(this);
        }
    }

}
