/*
 * Binds like-message rows, one per model, into views inflated from item_message_like_lst. setList
 * replaces the held list reference, while setLoadMoreList appends into whatever list is currently
 * held. The rows show nickname, time, cover and avatar and have no click handling.
 */
package com.app.ailebo.home.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.PraiseMessageLstModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists like messages from PraiseMessageLstModel. Null text fields and empty image URLs are
 * cleared.
 */
public class MessageLikeLstAdapter extends RecyclerView.Adapter<MessageLikeLstAdapter.ViewHolder> {
    private Context mContext;
    private List<PraiseMessageLstModel> mList;

    public MessageLikeLstAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }
    public void setList(List<PraiseMessageLstModel> list) {
        // Keeps the caller's list instance rather than a copy. Later setLoadMoreList calls
        // therefore append into that same list.
        mList = list;
        notifyDataSetChanged();
    }

    public void setLoadMoreList(List<PraiseMessageLstModel> mList) {
        // Appends into the current list, then redraws every row instead of only the added range.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_like_lst, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PraiseMessageLstModel model = mList.get(position);

        if(model.getNickname()!=null){
            holder.tv_message_title.setText(model.getNickname());
        } else {
            holder.tv_message_title.setText("");
        }
        if(model.getCreate_time()!=null){
            holder.tv_message_time.setText(model.getCreate_time());
        } else {
            holder.tv_message_time.setText("");
        }
        if(!TextUtils.isEmpty(model.getCover_url())) {
            Glide.with(mContext).load(model.getCover_url()).into(holder.iv_cover);
        } else {
            // Loading a null model clears the target, so a recycled row does not keep the cover
            // from its previous item.
            Glide.with(mContext).load((String) null).into(holder.iv_cover);
        }

        if(!TextUtils.isEmpty(model.getIcon())) {
            Glide.with(mContext).load(model.getIcon()).into(holder.iv_head);
        } else {
            Glide.with(mContext).load((String) null).into(holder.iv_head);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as having no rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message_title;
        TextView tv_message_content;
        TextView tv_message_time;
        CircleImageView iv_head;
        ImageView iv_cover;

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.tv_message_title = itemView.findViewById(R.id.tv_title);
            this.tv_message_content = itemView.findViewById(R.id.tv_message);
            this.tv_message_time = itemView.findViewById(R.id.tv_create_time);
            this.iv_head = itemView.findViewById(R.id.iv_head);
            this.iv_cover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
