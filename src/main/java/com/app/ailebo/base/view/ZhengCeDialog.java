/*
 * Shows a consent dialog whose message links to two agreement pages, and reports which of its two
 * buttons was pressed. It is built through Builder, which supplies the context and an optional
 * OnClickCallBack. onCreate inflates the layout, binds views, and marks two character ranges of
 * the message as clickable and colored. Each link opens XieYiActivity with a "title" extra. Either
 * button dismisses the dialog, drops the stored context and then calls the matching callback
 * method.
 */
package com.app.ailebo.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.login.view.activity.XieYiActivity;

public class ZhengCeDialog extends AlertDialog {

    @BindView(R.id.base_dialog_left)
    Button baseDialogLeft;
    @BindView(R.id.base_dialog_right)
    Button baseDialogRight;
    @BindView(R.id.base_dialog_subtitle)
    TextView baseDialogSubtitle;
    @BindView(R.id.base_dialog_title)
    TextView baseDialogTitle;
    @BindView(R.id.base_dialog_line)
    TextView baseDialogLine;

    /**
     * Used to start XieYiActivity from the links; it is set to null once either button is pressed.
     */
    private Context context;
    private OnClickCallBack onClickCallBack;

    private ZhengCeDialog(Builder builder) {
        // Always uses the common_dialog style, unlike the public constructor, which takes any
        // theme.
        super(builder.context, R.style.common_dialog);
        context = builder.context;
        onClickCallBack = builder.callback;
    }

    /**
     * No callback is set here, so the buttons only dismiss the dialog.
     */
    public ZhengCeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhengce);
        // Must come after setContentView, because the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        // Touching outside the dialog does not close it, so the user answers through the buttons.
        setCanceledOnTouchOutside(false);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("请您务必慎重阅读、充分理解\"服务协议\"和\"隐私政策\"个条款，您可阅读《服务协议》和《隐私条款》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("title", "服务协议");
                intent.setClass(getContext(), XieYiActivity.class);
                context.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.putExtra("title", "隐私政策");
                intent.setClass(getContext(), XieYiActivity.class);
                context.startActivity(intent);
            }
        };
        // The ranges 34–40 and 41–47 for links, and 34–39 and 41–46 for colors, are fixed
        // character offsets into the text appended above. Any edit to that text shifts which
        // characters they cover.
        style.setSpan(clickableSpan, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        baseDialogSubtitle.setText(style);
        style.setSpan(clickableSpan1, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        baseDialogSubtitle.setText(style);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00CA8D"));
        style.setSpan(foregroundColorSpan, 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00CA8D")), 41, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // the TextView keeps a copy, so the colored text has to be set again
        baseDialogSubtitle.setText(style);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not open.
        baseDialogSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        baseDialogLeft.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback sees it already
            // closed.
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

    /**
     * build takes the context last and creates the dialog from the builder's current state; the
     * callback may be left unset.
     */
    public static class Builder {
        private Context context;
        private OnClickCallBack callback;

        public Builder() {
        }

        public Builder setCallBack(OnClickCallBack callBack) {
            this.callback = callBack;
            return this;
        }

        public ZhengCeDialog build(Context context) {
            this.context = context;
            return new ZhengCeDialog(this);
        }
    }

    public interface OnClickCallBack {
        void onLeftClick();

        void onRightClick();
    }

}
