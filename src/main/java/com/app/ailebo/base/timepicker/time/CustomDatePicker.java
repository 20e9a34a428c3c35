/*
 * Parses the allowed range once at construction, then builds the dialog lazily on the first show
 * and reuses it afterward. The loop flags are read only while the dialog is being built, so they
 * must be set before the first show; showTime is read on every show and on confirm. The year
 * picker covers only the years of the range, while month, day, hour and minute run through their
 * full spans, so the combined choice is forced back into the range on confirm. Changing the year
 * or month keeps the day picker's maximum matched to that month.
 */
package com.app.ailebo.base.timepicker.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.ailebo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择框（底部弹出）：年、月、日，以及可选的时、分。
 * 可选范围为 [startDate, endDate]（格式 yyyy-MM-dd HH:mm），确定时把选中的时间按同一格式回调给 ResultHandler。
 */
public class CustomDatePicker {

    /**
     * Receives the chosen time as a yyyy-MM-dd HH:mm string after it has been pulled into range;
     * the time part is 00:00 when hours and minutes are hidden.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final String title;
    private final ResultHandler handler;
    /**
     * Both range ends go through parse, so an unparseable start or end becomes the moment of
     * construction.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private boolean isLoop = true;
    private boolean monIsLoop = true;
    private boolean dayIsLoop = true;
    private boolean showTime = true;

    /**
     * Null until the first show; after that the same dialog and pickers are reused.
     */
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public CustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.handler = resultHandler;
        startCalendar.setTime(parse(startDate));
        endCalendar.setTime(parse(endDate));
    }

    /** 时和分是否可循环滚动 */
    public void setIsLoop(boolean isLoop) {
        // Read only when the dialog is first built, so calling this after the first show has no
        // effect.
        this.isLoop = isLoop;
    }

    /**
     * Like setIsLoop, this flag is read only when the dialog is first built.
     */
    public void setMonIsLoop(boolean monIsLoop) {
        this.monIsLoop = monIsLoop;
    }

    public void setDayIsLoop(boolean dayIsLoop) {
        this.dayIsLoop = dayIsLoop;
    }

    /** 是否显示时、分 */
    public void showSpecificTime(boolean show) {
        // Takes effect on the next show and also decides whether the confirmed result keeps hours
        // and minutes.
        this.showTime = show;
    }

    /**
     * 弹出选择框，time 为初始选中的时间（yyyy-MM-dd HH:mm 或 yyyy-MM-dd），超出范围时取范围边界
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time));
        // Example: with a range starting at 2020-01-01 00:00, an initial time of 2019-06-01 opens
        // at the start of the range.
        clamp(selected);
        if (dialog == null) {
            initDialog();
        }
        // The month picker is 1-based while Calendar months start at 0, hence the +1 here and the
        // -1 when reading it back.
        yearPicker.setValue(selected.get(Calendar.YEAR));
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        // The day maximum must be set before the day value, because NumberPicker pulls values down
        // to its current maximum; left at 28, the value 31 would become 28.
        updateDayRange();
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(selected.get(Calendar.MINUTE));
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCancelable(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText("取消", context.getResources().getColor(R.color.text_cancel_color));
        TextView titleView = barText(title, context.getResources().getColor(R.color.text_color));
        TextView ok = barText("确定", context.getResources().getColor(R.color.colorAccent));
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        yearPicker = picker(pickers, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), false);
        monthPicker = picker(pickers, 1, 12, monIsLoop);
        dayPicker = picker(pickers, 1, 31, dayIsLoop);
        hourPicker = picker(pickers, 0, 23, isLoop);
        minutePicker = picker(pickers, 0, 59, isLoop);
        // Only year and month changes resize the day range; switching to February 2021 sets the
        // maximum to 28, which pulls a later day down to 28.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);
        root.addView(pickers);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // clear zeroes seconds and milliseconds, so the result sits exactly on the minute
                // when it is compared with the range ends.
                c.clear();
                c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                        showTime ? hourPicker.getValue() : 0, showTime ? minutePicker.getValue() : 0);
                // Example: with a range starting at 2020-03-10 08:00, picking 2020-01-05 returns
                // the start time, 2020-03-10 08:00.
                clamp(c);
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the dialog to the bottom of the screen at full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // The maximum is measured on day 1 of the chosen month, so 2024-02 gives 29 and 2023-02
        // gives 28.
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Both ends are inclusive: a time equal to an end is kept, and anything before the start or
     * after the end is replaced by that end.
     */
    private void clamp(Calendar c) {
        if (c.before(startCalendar)) {
            c.setTime(startCalendar.getTime());
        } else if (c.after(endCalendar)) {
            c.setTime(endCalendar.getTime());
        }
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, boolean loop) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setWrapSelectorWheel(loop);
        // Blocking focus on the picker's inner text field stops the soft keyboard from opening for
        // typed input.
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 48 dp at density 2.0 is 96.5 before truncation, giving 96
        // px.
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Date parse(String time) {
        // null is treated like blank text. A date without a time gets " 00:00" appended, so
        // "2020-05-01" parses as midnight, and any text that still fails to parse gives the
        // current time instead of throwing.
        String t = time == null ? "" : time.trim();
        if (!t.contains(" ")) {
            t = t + " 00:00";
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(t);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
