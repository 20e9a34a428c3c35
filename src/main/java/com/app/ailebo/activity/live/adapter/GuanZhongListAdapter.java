/*
 * Lists users in a RecyclerView with a head image, nickname, signature and follow button. setList
 * replaces the list and redraws every row; until it is called the list is null and the count is
 * zero. Each bind fills the row from its model and sets two listeners that pass the model and
 * position to the OnItemClickListener, guanzhu for the follow button and onItemClick for the row
 * container. Both listeners check whether a listener is set, so taps made before
 * setOnItemClickListener are ignored.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.GuanZhongListModel;

import java.util.List;

/**
 * 我的关注列表适配器
 *
 */
public class GuanZhongListAdapter extends RecyclerView.Adapter<GuanZhongListAdapter.ViewHolder> {

    /**
     * Null until setList is called; getItemCount treats null as empty.
     */
    private List<GuanZhongListModel> mList = null;

    /**
     * The context Glide uses to load head images.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;

    public GuanZhongListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list reference, which may be null.
     */
    public List<GuanZhongListModel> getLst() {
        return mList;
    }

    @Override
    public GuanZhongListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attention_fans_list, viewGroup, false);
        return new GuanZhongListAdapter.ViewHolder(view);
    }

    public void setList(List<GuanZhongListModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GuanZhongListAdapter.ViewHolder holder, int position) {
        // A null entry skips the whole bind, leaving the holder's views and listeners as they
        // were.
        GuanZhongListModel model = mList.get(position);

        if (model != null) {
            String icon = model.getIcon();
            String userName = model.getNickname();
            String resume = model.getResume();

            // Empty values are cleared, so a recycled holder shows nothing of an earlier row.
            if (!TextUtils.isEmpty(icon)) {
                // The error drawable replaces the image only when the load fails. An empty icon
                // shows the default head image.
                Glide.with(context).load(icon).error(R.drawable.ic_personal_head_default).into(holder.iv_head);
            } else {
                // Loading the default drawable through Glide as well replaces any image request
                // still pending on this recycled view.
                Glide.with(context).load(R.drawable.ic_personal_head_default).into(holder.iv_head);
            }

            if (!TextUtils.isEmpty(userName)) {
                holder.tv_user_name.setText(userName);
            } else {
                holder.tv_user_name.setText("");
            }

            if (!TextUtils.isEmpty(resume)) {
                holder.tv_user_sign.setText(resume);
            } else {
                holder.tv_user_sign.setText("");
            }
            //0、未关注 1、已关注 2、相互关注
            String status = model.getFans_flag();
            // An empty status, or any value other than 0, 1 or 2, leaves the button showing
            // whatever the holder last had.
            if (!TextUtils.isEmpty(status)) {
                // Status "0" shows a red "+关注" button, while "1" and "2" share the gray background
                // and differ only in their text.
                switch (status) {
                    case "0":
                        holder.btn_attention.setText("+关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                        break;
                    case "1":
                        holder.btn_attention.setText("已关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                        break;
                    case "2":
                        holder.btn_attention.setText("相互关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                        break;
                }

            }
            // Both listeners capture this bind's model and position and are replaced on every
            // bind, so a recycled holder reports the row it currently shows.
            holder.btn_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.guanzhu(model, position);
                    }
                }
            });

            // Taps anywhere on the row container go to onItemClick, separately from the follow
            // button.
            holder.fans_list_item_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(model, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's child views once, when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head;

        TextView tv_user_name;

        TextView tv_user_sign;

        TextView btn_attention;

        RelativeLayout fans_list_item_rela;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_sign = (TextView) itemView.findViewById(R.id.tv_user_sign);
            btn_attention = (TextView) itemView.findViewById(R.id.btn_attention);
            fans_list_item_rela = (RelativeLayout) itemView.findViewById(R.id.fans_list_item_rela);
        }
    }


//    --------- 回调接口 ---------

    public interface OnItemClickListener {

        /**
         * Called when the follow button is tapped, with the row's model and its position at bind
         * time.
         */
        void guanzhu(GuanZhongListModel model, int position);

        /**
         * Called when the row container is tapped, with the same model and position.
         */
        void onItemClick(GuanZhongListModel model, int position);
    }
}
