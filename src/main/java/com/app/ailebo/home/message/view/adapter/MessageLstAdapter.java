/*
 * Binds MessageModel rows to views inflated from item_message_lst and forwards row taps to an
 * OnItemClickListener. Page 1 is handed in through setList and later pages through
 * setLoadMoreList. getList exposes the live list, so the activity can compare its size with the
 * server total and change the items in place. A row whose content is null is drawn blank and
 * cannot be clicked.
 */
package com.app.ailebo.home.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageLstAdapter extends RecyclerView.Adapter<MessageLstAdapter.ViewHolder> {
    private Context mContext;
    private List<MessageModel> mList;

    public MessageLstAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }
    /**
     * Keeps the caller's list instance (a new empty one for a page without data). The activity
     * passes this same instance back in through item clicks.
     */
    public void setList(List<MessageModel> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setLoadMoreList(List<MessageModel> mList) {
        // A null page adds nothing, but the rows are still redrawn.
        if (mList != null) {
            this.mList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy. The activity reads its size to decide whether
     * load-more stays enabled.
     */
    public List<MessageModel> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_lst, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MessageModel model = mList.get(position);

        // Null content marks a row as blank. Its texts are cleared, the icon shows the
        // placeholder, and the click handler is removed so a recycled holder does not keep the
        // handler of its previous row.
        if(model.getContent()!=null) {
            holder.tv_message_content.setText(model.getContent());
            holder.tv_message_time.setText(model.getCreateTime());
            holder.tv_title.setText(model.getTitle());
            Glide.with(mContext).load(model.getIcon()).into(holder.iv_icon);

            // A readFlag of "1" hides the unread marker, and any other value such as "0" shows it.
            if (model.getReadFlag().equals("1")) {
                holder.tv_read.setVisibility(View.GONE);
            } else {
                holder.tv_read.setVisibility(View.VISIBLE);
            }

            // The position is fixed at bind time. The list passed is whatever mList holds at the
            // moment of the click, which is the instance the activity edits and passes back to
            // setList.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(mList,model,position);
                }
            });
        } else {
            holder.tv_message_content.setText(null);
            holder.tv_message_time.setText(null);
            holder.tv_title.setText(null);
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_icon);
            holder.ll_item.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<MessageModel> messageModels,MessageModel model,int position);
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message_content;
        TextView tv_message_time;
        CircleImageView iv_icon;
        TextView tv_title;
        TextView tv_read;
        LinearLayout ll_item;

        ViewHolder(View itemView) {
            super(itemView);
            this.tv_message_content = itemView.findViewById(R.id.tv_message);
            this.tv_message_time = itemView.findViewById(R.id.tv_create_time);
            this.iv_icon = itemView.findViewById(R.id.iv_icon);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_read = itemView.findViewById(R.id.tv_read);
            this.ll_item = itemView.findViewById(R.id.ll_item);

        }
    }
}
