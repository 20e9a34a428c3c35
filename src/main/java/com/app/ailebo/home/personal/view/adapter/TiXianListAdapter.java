/*
 * Fills a ListView with withdrawal records, one row per TiXianListModel showing amount, time and
 * status. The owner sets the list through setData. getView inflates item_ti_xian_list only when
 * the ListView offers no recycled row, keeps the three TextViews in a ViewHolder stored as the
 * row's tag, and reuses them on later calls.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.TiXianListModel;

import java.util.List;

/**
 * 积分提现：提现记录列表
 */
public class TiXianListAdapter extends BaseAdapter {

    private Context context;
    private List<TiXianListModel> mList;

    public TiXianListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the list reference; the ListView redraws once the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<TiXianListModel> list) {
        this.mList = list;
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
        // Row ids are just positions, so an id follows the slot, not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ti_xian_list, parent, false);
            holder = new ViewHolder();
            holder.tvCash = (TextView) convertView.findViewById(R.id.tv_cash);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TiXianListModel model = mList.get(position);
        // The amount gets a yuan sign in front, so a cash value of "50" shows as "¥50".
        holder.tvCash.setText("¥" + model.getCash());
        holder.tvTime.setText(model.getCreate_time());
        holder.tvStatus.setText(model.getStatus());
        return convertView;
    }

    static class ViewHolder {
        TextView tvCash;
        TextView tvTime;
        TextView tvStatus;
    }
}
