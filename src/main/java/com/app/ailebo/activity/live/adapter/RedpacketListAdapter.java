/*
 * Lists who took a red packet and how many coins each got, binding one name and one coin count per
 * row from the list given to the constructor.
 */
package com.app.ailebo.activity.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.pojo.RedpacketTakeListResponse;

import java.util.List;

/**
 * 红包列表适配器
 */
public class RedpacketListAdapter extends RecyclerView.Adapter {

    private List<RedpacketTakeListResponse.RedPacketTakeRes> dataList;

    public RedpacketListAdapter(List<RedpacketTakeListResponse.RedPacketTakeRes> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_redpacket, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view){};
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // mutate gives this row its own copy of the drawable, so making it fully transparent
        // leaves other views that share the same background unchanged.
        holder.itemView.getBackground().mutate().setAlpha(0);
        TextView userNameView = (TextView) holder.itemView.findViewById(R.id.redpacket_take_user_name);
        TextView coinView = (TextView) holder.itemView.findViewById(R.id.redpacket_take_coin_cnt);
        // Concatenating with an empty string turns any value, including null, into text.
        userNameView.setText(""+dataList.get(position).getUserName());
        coinView.setText(""+dataList.get(position).getCoinCnt());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
