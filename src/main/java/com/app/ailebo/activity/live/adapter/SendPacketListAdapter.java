/*
 * Lists red packets the user has sent, with send time, total and remaining coins, and remaining
 * claims, and highlights the entry flagged as selected. Data arrives through setDataList, which
 * redraws the list, and until then the list is null and getItemCount reports zero. Taps go to the
 * OnItemClickListener along with the full list, the tapped model and its position.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.SendPacketListModel;

import java.util.List;

/**
 * 发出的红包列表适配器
 */
public class SendPacketListAdapter extends RecyclerView.Adapter<SendPacketListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(List<SendPacketListModel> mList, SendPacketListModel model, int pos);
    }

    private Context context;
    private List<SendPacketListModel> dataList;
    private OnItemClickListener onItemClickListener;

    public SendPacketListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference and redraws every row, and passing null leaves the list empty.
     */
    public void setDataList(List<SendPacketListModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_send_packet_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SendPacketListModel sendPacketListModel = dataList.get(position);
        // An empty flag of "1" marks a packet with nothing left: it shows 已抢光 (all taken) and
        // hides the remaining-claims line. Any other value, or null, shows the remaining coins
        // instead.
        if (sendPacketListModel.getEmptyFlag() != null && sendPacketListModel.getEmptyFlag().equals("1")) {
            holder.tv_left_consume_cnt.setVisibility(View.GONE);
            holder.tv_left_coin.setText("已抢光");
        } else {
            holder.tv_left_consume_cnt.setVisibility(View.VISIBLE);
            holder.tv_left_coin.setText("剩余乐豆：" + sendPacketListModel.getLeftCoin());
        }
        holder.tv_left_consume_cnt.setText("剩余人次：" + sendPacketListModel.getLeftConsumeCnt());
        holder.tv_send_time.setText(sendPacketListModel.getSendTime());
        holder.tv_total_coin.setText(sendPacketListModel.getTotalCoin());
        holder.tv_total_consume_cnt.setText(sendPacketListModel.getTotalConsumeCnt() + "人可领");
        // The listener is read when the tap happens, so one set after binding still receives taps,
        // while the position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList, sendPacketListModel, position);
                }
            }
        });

        // A null selected flag counts as not selected, and clearing the background in the else
        // branch keeps a recycled row from showing an old highlight.
        if (sendPacketListModel.getSelected() != null && sendPacketListModel.getSelected()) {
            holder.ll_bg.setBackgroundResource(R.drawable.bg_item_send_packet_list);
        } else {
            holder.ll_bg.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the row's views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_left_coin, tv_left_consume_cnt, tv_send_time, tv_total_coin, tv_total_consume_cnt;
        LinearLayout ll_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_left_coin = itemView.findViewById(R.id.tv_left_coin);
            tv_left_consume_cnt = itemView.findViewById(R.id.tv_left_consume_cnt);
            tv_send_time = itemView.findViewById(R.id.tv_send_time);
            tv_total_coin = itemView.findViewById(R.id.tv_total_coin);
            tv_total_consume_cnt = itemView.findViewById(R.id.tv_total_consume_cnt);
            ll_bg = itemView.findViewById(R.id.ll_bg);
        }
    }
}
