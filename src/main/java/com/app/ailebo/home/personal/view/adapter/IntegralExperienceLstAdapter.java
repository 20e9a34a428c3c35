/*
 * RecyclerView adapter that shows one row per JingYanModel with its title, creation time and
 * score. setList swaps in the list reference and redraws every row. Until setList is called, the
 * count is zero.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.JingYanModel;

import java.util.List;

/**
 * 积分/经验记录列表
 */
public class IntegralExperienceLstAdapter extends RecyclerView.Adapter<IntegralExperienceLstAdapter.ViewHolder> {

    private List<JingYanModel> mList;

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show only after
     * another notify call.
     */
    public void setList(List<JingYanModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_experience_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JingYanModel model = mList.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvTime.setText(model.getCreate_time());
        holder.tvValue.setText(model.getScore());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be shown before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvValue;

        /**
         * The three text views are looked up once per holder and reused on every bind, so the row
         * is not searched again on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
