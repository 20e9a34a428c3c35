/*
 * Stand-in for citypickerview's CustomCityPicker (com.lljjcoder), which no registry here serves.
 * Own code, written from the app's calls.
 *
 * A bottom dialog with the config's title, "取消" / "确定", and three lists side by side: the
 * provinces of the config's data, the cities of the chosen province and the districts of the
 * chosen city (the first entry of each is chosen at the start). "确定" hands the three to
 * OnCustomCityPickerItemClickListener.onSelected; "取消" or Back calls onCancel.
 */
package com.lljjcoder.style.citycustome;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citypickerview.widget.CanShow;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub shows the three levels as side-by-side ListViews in a Dialog, where the library's
 * CustomCityPicker shows scrolling wheel views. Of the CustomConfig it takes only the title, the
 * visible-row count and the data.
 */
public class CustomCityPicker implements CanShow {

    private final Context mContext;
    private CustomConfig mConfig = new CustomConfig.Builder().build();
    private OnCustomCityPickerItemClickListener mListener;
    private Dialog mDialog;

    /** provinces, cities of the chosen province, districts of the chosen city */
    private final ListView[] mLists = new ListView[3];
    private final int[] mChosen = new int[3];

    public CustomCityPicker(Context context) {
        mContext = context;
    }

    public void setCustomConfig(CustomConfig config) {
        mConfig = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", density);
        TextView title = barText(mConfig.getTitle(), density);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView ok = barText("确定", density);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(mContext);
        for (int i = 0; i < mLists.length; i++) {
            final int level = i;
            ListView list = new ListView(mContext);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(level, position);
                }
            });
            mLists[i] = list;
            lists.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Here each visible item is laid out as a 48dp list row, and a count of zero or less falls
        // back to 5 rows. For example, 5 rows at density 2 give a 480-pixel list area.
        int rows = mConfig.getVisibleItems() > 0 ? mConfig.getVisibleItems() : 5;
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rows * 48 * density)));
        fill(0, mConfig.getCityDataList());
        choose(0, 0);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(chosen(0), chosen(1), chosen(2));
                }
            }
        });
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, float density) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        int pad = (int) (14 * density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void fill(int level, List<CustomCityData> data) {
        mLists[level].setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice,
                data == null ? new ArrayList<CustomCityData>() : data));
    }

    /** chooses entry position of a level; the levels below start again at their first entry */
    private void choose(int level, int position) {
        if (mLists[level].getCount() == 0) {
            position = -1;
        }
        mChosen[level] = position;
        if (position >= 0) {
            mLists[level].setItemChecked(position, true);
        }
        if (level < mLists.length - 1) {
            CustomCityData entry = chosen(level);
            fill(level + 1, entry.getList());
            choose(level + 1, 0);
        }
    }

    private CustomCityData chosen(int level) {
        int position = mChosen[level];
        if (position < 0 || position >= mLists[level].getCount()) {
            return new CustomCityData("", "");
        }
        return (CustomCityData) mLists[level].getItemAtPosition(position);
    }

    @Override
    public void hide() {
        if (isShow()) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }
}
