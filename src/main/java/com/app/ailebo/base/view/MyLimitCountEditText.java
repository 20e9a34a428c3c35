/*
 * Limits a numeric text field to six digits before a decimal point and two after it, correcting
 * the text as each change arrives. onTextChanged trims or restores input that breaks a limit.
 * afterTextChanged stores each text that fits both limits in INTEGER_BEFORE_S, so the field can
 * fall back to the last accepted value.
 */
package com.app.ailebo.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.orhanobut.logger.Logger;

public class MyLimitCountEditText extends AppCompatEditText{
    /**
     * Last text that passed both limits. It is written only in afterTextChanged and read back when
     * the integer part of a dotted value grows past six digits.
     */
    private String INTEGER_BEFORE_S;
    private static final int INTEGER_COUNT = 6;
    private static final int DECIMAL_COUNT = 2;
    public MyLimitCountEditText(Context context) {
        super(context);
        initView();
    }
    public MyLimitCountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public MyLimitCountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone dot typed into an empty field is cleared, so the value never starts with
                // the point.
                if(start == 0 && s.toString().equals(".") && count == 1) {
                    setText("");
                } else if(s.toString().contains(".")) {
                    // split keeps trailing empty strings, so "12." yields two parts and goes
                    // through the checks below.
                    String[] text = s.toString().split("\\.", -1);
                    if(text.length >= 2) {
                        if(text[0].length() > INTEGER_COUNT) {
                            // Restores the last accepted text instead of trimming, because the
                            // extra digit may sit anywhere in the integer part. For example,
                            // typing a seventh digit into "123456.5" puts back "123456.5".
                            setText(INTEGER_BEFORE_S);
                            setSelection(INTEGER_BEFORE_S.length());
                        }
                        if(text[1].length() > DECIMAL_COUNT) {
                            // Drops the last character of the whole string, so "12.345" becomes
                            // "12.34". setText runs this watcher again with the shorter text, and
                            // that pass's afterTextChanged records it.
                            setText(s.subSequence(0, s.toString().length()-1));
                            setSelection(s.toString().length()-1);
                        }
                    }
                } else {
                    if((s.length() > INTEGER_COUNT)) {
                        // Without a dot the text is cut to its first six characters, so "1234567"
                        // becomes "123456".
                        setText(s.subSequence(0, INTEGER_COUNT));
                        setSelection(INTEGER_COUNT);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().contains(".")) {
                    String[] text = s.toString().split("\\.", -1);
                    if(text.length >= 2) {
                        // Text over a limit is not recorded, so INTEGER_BEFORE_S keeps the
                        // previous valid value until the correction re-enters the watcher.
                        if(text[0].length() > INTEGER_COUNT || text[1].length() > DECIMAL_COUNT) {
                        } else {
                            INTEGER_BEFORE_S = s.toString();
                            Logger.e("输入后文字:"+s.toString());
                        }
                    }
                } else {
                    if((s.length() <= INTEGER_COUNT)) {
                        INTEGER_BEFORE_S = s.toString();
                        Logger.e("输入后文字:"+s.toString());
                    }
                }
            }
        });
    }

}
