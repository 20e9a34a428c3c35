/*
 * ListView adapter for a task list, showing each task's title, "+score" and an action button whose
 * label and enabled state follow complete_flag. Button taps go to a CallBack with the row
 * position. The type set through setType changes only the label of finished tasks.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.JiFenRenWuListModel.JiFenRenWuModel;

import java.util.List;

/**
 * 积分任务列表（四组任务各用一个），按钮按 complete_flag 显示：0 去完成，1 领取，其它 已完成
 */
public class JiFenRenWuAdapter extends BaseAdapter {

    private Context context;
    private List<JiFenRenWuModel> mList;
    private String type;
    private CallBack callBack;

    public JiFenRenWuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<JiFenRenWuModel> list) {
        this.mList = list;
    }

    /**
     * 任务组：1 每日任务，其它为一次性任务
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ji_fen_ren_wu, parent, false);
        }
        JiFenRenWuModel model = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_value)).setText("+" + model.getScore());
        TextView btn = (TextView) convertView.findViewById(R.id.btn_do);
        // Example: flag "0" shows an enabled "去完成", flag "1" shows an enabled "领取", and any other
        // value, including null, shows a disabled done label. Comparing against the literal first
        // lets a null flag fall through without throwing.
        if ("0".equals(model.getComplete_flag())) {
            btn.setText("去完成");
            btn.setEnabled(true);
        } else if ("1".equals(model.getComplete_flag())) {
            btn.setText("领取");
            btn.setEnabled(true);
        } else {
            // With type "1" the done label reads "今日已完成"; any other type, including null, gives
            // "已完成".
            btn.setText("1".equals(type) ? "今日已完成" : "已完成");
            btn.setEnabled(false);
        }
        // The listener is set even on a disabled button, but a disabled view does not deliver
        // clicks, so only the two enabled states reach the callback.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(position);
                }
            }
        });
        return convertView;
    }

    public interface CallBack {
        void onClick(int position);
    }
}
