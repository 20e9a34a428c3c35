/*
 * Shows live-stream history in a RecyclerView, one item_live_list row per LiveJiLuModel. The
 * caller passes the whole list to setList, which rebinds every row. onBindViewHolder then copies
 * title, creation time, duration and viewer count into the four TextViews that ViewHolder looked
 * up once.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.LiveJiLuModel;

import java.util.List;

/**
 * 直播记录列表
 */
public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.ViewHolder> {

    private List<LiveJiLuModel> mList;

    /**
     * Stores the list as passed instead of copying it, then refreshes every row; a null list shows
     * no rows because getItemCount returns 0.
     */
    public void setList(List<LiveJiLuModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveJiLuModel model = mList.get(position);
        holder.tvTitle.setText(model.getTitle_name());
        holder.tvTime.setText(model.getCreate_time());
        // Duration and viewer count get fixed Chinese labels in front, so a play time of "30"
        // shows as "直播时长：30".
        holder.tvDuration.setText("直播时长：" + model.getPlay_time());
        holder.tvPcount.setText("观看人数：" + model.getPcount());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvDuration;
        TextView tvPcount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            tvPcount = (TextView) itemView.findViewById(R.id.tv_pcount);
        }
    }
}
