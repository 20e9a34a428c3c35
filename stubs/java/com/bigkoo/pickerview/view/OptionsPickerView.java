/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
 * here serves. Own code, written from the app's calls.
 *
 * A bottom dialog with "取消", the title and "确定", and one list per level given to setPicker
 * (the second level lists the entries of the first level's chosen position; the first entry of each
 * is chosen at the start). "确定" hands the chosen positions to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private List<T> mOptions1 = new ArrayList<>();
    private List<List<T>> mOptions2;
    private final int[] mChosen = new int[2];
    private ListView[] mLists;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1 = options1Items == null ? new ArrayList<T>() : options1Items;
        mOptions2 = options2Items;
    }

    public void show() {
        Context context = mBuilder.context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", mBuilder.subCalSize, mBuilder.cancelColor, density);
        TextView title = text(context, mBuilder.titleText, mBuilder.titleSize, Color.BLACK, density);
        title.setGravity(Gravity.CENTER);
        final TextView submit = text(context, "确定", mBuilder.subCalSize, mBuilder.submitColor, density);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        // At most two lists are built. The library's picker can also show a third level, which
        // this stub always reports as 0.
        mLists = new ListView[mOptions2 == null ? 1 : 2];
        for (int i = 0; i < mLists.length; i++) {
            final int level = i;
            // Plain lists, chosen by a tap, stand in for the library's scrolling wheels, where the
            // centred row is the choice.
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setDivider(new ColorDrawable(mBuilder.dividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    choose(level, position);
                }
            });
            mLists[i] = list;
            lists.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));
        fill(0, mOptions1);
        choose(0, 0);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mBuilder.listener != null && mLists[0].getCount() > 0) {
                    mBuilder.listener.onOptionsSelect(mChosen[0], mLists.length > 1 ? mChosen[1] : 0, 0, submit);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String text, int size, int color, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        int pad = (int) (14 * density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void fill(int level, List<T> items) {
        mLists[level].setAdapter(new ArrayAdapter<T>(mBuilder.context, android.R.layout.simple_list_item_single_choice,
                items == null ? new ArrayList<T>() : items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Every row takes the centre colour here, while the library gives rows off the
                // centre a separate colour.
                view.setTextSize(mBuilder.contentTextSize);
                view.setTextColor(mBuilder.textColorCenter);
                return view;
            }
        });
    }

    /** chooses a position of a level; the second level then lists the entries of that position */
    private void choose(int level, int position) {
        mChosen[level] = position;
        if (position < mLists[level].getCount()) {
            mLists[level].setItemChecked(position, true);
        }
        if (level == 0 && mLists.length > 1) {
            fill(1, position < mOptions2.size() ? mOptions2.get(position) : null);
            choose(1, 0);
        }
    }
}
