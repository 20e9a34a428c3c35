/*
 * ListView adapter for the points detail rows, showing each JiFenModel's title, creation time and
 * score. It caches each row's text views in a ViewHolder stored as the row's tag, so a recycled
 * row skips the findViewById calls.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.JiFenModel;

import java.util.List;

/**
 * 我的积分：积分明细列表
 */
public class JiFenAdapter extends BaseAdapter {

    private Context context;
    private List<JiFenModel> mList;

    public JiFenAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<JiFenModel> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Treats a null list as empty, so the adapter can be attached before setData is called.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ji_fen, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
            // The tag carries the holder to later getView calls that receive this row back as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, whether the row is new or recycled, so a reused row never
        // keeps an earlier item's text.
        JiFenModel model = mList.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvTime.setText(model.getCreate_time());
        holder.tvValue.setText(model.getScore());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvValue;
    }
}
