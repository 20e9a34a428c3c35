/*
 * RecyclerView adapter that shows a list of TongXunLuModel rows, each with an avatar, nickname,
 * signature text and a follow-state button. setList swaps in the caller's list and redraws every
 * row. onBindViewHolder fills one row from the model at its position and wires two click targets
 * to one shared OnItemClickListener. The follow button is hidden on the row whose user_id equals
 * the cached id of the signed-in user. A null model leaves its row exactly as the recycled holder
 * had it.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.TongXunLuModel;

import java.util.List;

public class TongXunluLIstAdapter extends RecyclerView.Adapter<TongXunluLIstAdapter.ViewHolder> {

    /**
     * Null until setList is called, and getItemCount reports 0 while it is null. The caller's list
     * is kept by reference, not copied.
     */
    private List<TongXunLuModel> mList = null;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TongXunluLIstAdapter(Context context) {
        this.context = context;
    }
    private Context context;

    /**
     * Returns the same reference passed to setList, or null before the first call.
     */
    public List<TongXunLuModel> getLst() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_fans_list, parent, false);
        return new ViewHolder(view);
    }

    public void setList(List<TongXunLuModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listeners below capture this model and this position as final values from the
        // current bind.
        final TongXunLuModel model = mList.get(position);
        if (model != null) {
            String icon = model.getIcon();
            String userName = model.getNickname();
            String resume = model.getResume();
            // An empty icon loads the default head drawable, which is also used when a load
            // fails.
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(context).load(icon).error(R.drawable.ic_personal_head_default).into(holder.iv_head);
            } else {
                Glide.with(context).load(R.drawable.ic_personal_head_default).into(holder.iv_head);
            }
            if (!TextUtils.isEmpty(resume)) {
                holder.tv_user_sign.setText(resume);
            } else {
                // Explicit empty text clears whatever a recycled holder showed for an earlier row.
                holder.tv_user_sign.setText("");
            }
            if (!TextUtils.isEmpty(userName)) {
                holder.tv_user_name.setText(userName);
            } else {
                holder.tv_user_name.setText("");
            }
            // getUser_id() must be non-null for this comparison. A match with the cached id marks
            // the viewer's own row, which gets no follow button.
            if (model.getUser_id().equals(SaveCache.getUserId())) {
                holder.btn_attention.setVisibility(View.GONE);
            } else {
                holder.btn_attention.setVisibility(View.VISIBLE);
                String status = model.getFans_flag();
                // Flags "1" and "2" get the gray background. Any other non-empty value gets the
                // red follow prompt. An empty flag also gets the red follow prompt.
                if (!TextUtils.isEmpty(status)) {
                    if (status.equals("1")) {
                        holder.btn_attention.setText("已关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                    } else if (status.equals("2")) {
                        holder.btn_attention.setText("相互关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                    } else {
                        holder.btn_attention.setText("+关注");
                        holder.btn_attention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                    }
                } else {
                    holder.btn_attention.setText("+关注");
                    holder.btn_attention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                }
            }
            // Both listeners are set on every bind, so a recycled holder never reports an earlier
            // row's model. The listener field is read at click time, so a listener set after
            // binding still receives clicks.
            holder.btn_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.guanzhu(model, position);
                    }
                }
            });
            holder.fans_list_item_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(model, position);
                    }
                }
            });
        }
    }

    /**
     * Looks up its five child views once per inflated row, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;//头像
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

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * onItemClick fires for taps on the row body and guanzhu for taps on the follow button. Both
     * receive the bound model and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(TongXunLuModel model, int position);

        void guanzhu(TongXunLuModel model, int position);
    }
}
