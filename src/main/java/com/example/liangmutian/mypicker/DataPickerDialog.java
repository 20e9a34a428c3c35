/*
 * Builds a bottom-sheet single-choice dialog in code. The Builder's setters fill one Params
 * object, and create() turns those settings into views and click handlers. The finish handler and
 * the cancel listener both read the same Params, so the settings the caller made before create()
 * decide what is shown and what is reported back. Cancel, the back key and "完成" go through
 * different dialog paths, so onCancel and onDataSelected never both fire for one close.
 */
package com.example.liangmutian.mypicker;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 单列数据选择框：底部弹出，左边是取消（文字由 setTitle 给出），中间是标题（setChoose_list_title），
 * 右边是"完成"；中间列出 setData 的数据，setSelection 的那一项先选中。
 * 点"完成"把选中的值和位置交给 OnDataSelectedListener.onDataSelected，点取消或返回键调用 onCancel。
 * The views are built in code: this module's R.java is not made by aapt, so its ids are not used.
 */
public class DataPickerDialog extends Dialog {

    /**
     * Private, so a dialog only comes from Builder.create, which sets its content.
     */
    private DataPickerDialog(Context context) {
        super(context);
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    /**
     * Defaults: no data, selection 0, "取消" as the cancel text, an empty centre title and no
     * callback.
     */
    private static final class Params {
        private final List<String> dataList = new ArrayList<>();
        private int initSelection;
        private String title = "取消";
        private String chooseListTitle = "";
        private OnDataSelectedListener callback;
    }

    public static class Builder {
        private final Context context;
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Copies the entries into its own list; a null list leaves it empty.
         */
        public Builder setData(List<String> dataList) {
            params.dataList.clear();
            if (dataList != null) {
                params.dataList.addAll(dataList);
            }
            return this;
        }

        /**
         * Not range-checked here; create() ignores a value outside 0..size-1 and leaves nothing
         * checked.
         */
        public Builder setSelection(int selection) {
            params.initSelection = selection;
            return this;
        }

        /** 左边取消按钮的文字 */
        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /** 中间的标题 */
        public Builder setChoose_list_title(String chooseListTitle) {
            params.chooseListTitle = chooseListTitle;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener onDataSelectedListener) {
            params.callback = onDataSelectedListener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            // Pixel sizes derive from density: with density 2.0 the 14dp padding gives 28 px.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (14 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = new TextView(context);
            cancel.setText(params.title);
            cancel.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText(params.chooseListTitle);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.BLACK);
            TextView finish = new TextView(context);
            finish.setText("完成");
            finish.setPadding(pad, pad, pad, pad);
            bar.addView(cancel);
            // Zero width with weight 1 gives the title all the bar space left between the two
            // buttons, and its centre gravity keeps the text in the middle.
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(finish);
            root.addView(bar);

            final ListView list = new ListView(context);
            // Single-choice mode is what lets getCheckedItemPosition report the row in the finish
            // handler.
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, params.dataList));
            // An out-of-range selection, negative or past the end, is skipped instead of checking
            // a row that does not exist.
            if (params.initSelection >= 0 && params.initSelection < params.dataList.size()) {
                list.setItemChecked(params.initSelection, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap only moves the check mark; nothing is reported until "完成" is pressed.
                    list.setItemChecked(position, true);
                }
            });
            // Visible rows are clamped to 1..5. Three items give 3 rows (144dp), ten items give 5
            // rows (240dp), and an empty list still keeps 1 row (48dp).
            int rows = Math.max(1, Math.min(5, params.dataList.size()));
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rows * 48 * density)));

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cancel() rather than dismiss(), so the OnCancelListener set below fires and
                    // the listener gets onCancel; the back key takes the same path.
                    dialog.cancel();
                }
            });
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not fire the cancel listener, so pressing finish never also
                    // reports onCancel.
                    dialog.dismiss();
                    int position = list.getCheckedItemPosition();
                    // With no row checked the position is -1 and nothing is reported, not even
                    // onCancel.
                    if (params.callback != null && position >= 0 && position < params.dataList.size()) {
                        params.callback.onDataSelected(params.dataList.get(position), position);
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (params.callback != null) {
                        params.callback.onCancel();
                    }
                }
            });
            // Requested before setContentView, as window features must be set before content is
            // added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            return dialog;
        }
    }

    /**
     * Each time the dialog is shown, its window is anchored to the bottom edge, spans the full
     * width and takes the height of its content.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
