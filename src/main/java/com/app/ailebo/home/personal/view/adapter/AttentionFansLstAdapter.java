/*
 * Shows a list of users as RecyclerView rows, each with avatar, nickname, resume text and a follow
 * button whose label and colour come from the row's fans_flag. Callers fill the list with setList,
 * extend it with setLoadMoreData, and get taps back through OnItemClickListener. A row tap returns
 * the model. A follow-button tap returns whether the user is to be followed or unfollowed. The
 * button is hidden on the row whose user_id equals SaveCache.getUserId(), and both listeners pass
 * the position captured when the row was bound.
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
import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.List;

public class AttentionFansLstAdapter extends RecyclerView.Adapter<AttentionFansLstAdapter.ViewHolder> {

    /**
     * Null until setList runs; getItemCount reports 0 rows meanwhile.
     */
    private List<AttentionFansLstModel> mList = null;
    private Context context;
    private String fans;
    private OnItemClickListener onItemClickListener;
    /**
     * guanzhu gets true when the row's fans_flag is "0" and false for "1" or "2"; any other flag
     * produces no call.
     */
    public interface OnItemClickListener {
        void onItemClick(AttentionFansLstModel item, int position);
        void guanzhu(boolean flag, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Returns the adapter's own list reference, not a copy, so a caller that edits it must then
     * call a notify method for the rows to change.
     */
    public List<AttentionFansLstModel> getLst(){
        return mList;
    }

    public AttentionFansLstAdapter(Context context) {
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attention_fans_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list object itself; setLoadMoreData later appends into that same object.
     */
    public void setList(List<AttentionFansLstModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void fansType(String bool){
        fans=bool;
    }

    /**
     * setList must have supplied a non-null, modifiable list first, since mList starts null and
     * addAll runs on it directly. Every row is redrawn, not only the appended range.
     */
    public void setLoadMoreData(List<AttentionFansLstModel> model) {
        mList.addAll(model);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AttentionFansLstModel model = mList.get(position);
        if (model != null) {
            String icon = model.getIcon();
            String userName = model.getNickname();
            String resume = model.getResume();
            // With an empty icon the head view shows the default head image.
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(context).load(icon).error(R.drawable.ic_personal_head_default).into(holder.iv_head);
            } else {
                Glide.with(context).load(R.drawable.ic_personal_head_default).into(holder.iv_head);
            }
            // An empty name clears the view so a recycled row does not keep another user's text.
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
            // getUser_id must be non-null, or equals throws.
            if (model.getUser_id().equals(SaveCache.getUserId())) {
                holder.btn_attention.setVisibility(View.GONE);
            } else {
                holder.btn_attention.setVisibility(View.VISIBLE);
                // The first switch maps "0", "1" and "2" to themselves and every other flag to
                // "-1"; a null flag throws, as switching on a null String does. For "-1" the
                // second switch matches nothing, so the button keeps the text and background it
                // already had.
                String status = model.getFans_flag();
                switch (status) {
                    case "0"://表示未关注
                        status = "0";
                        break;
                    case "1"://表示已关注
                        status = "1";
                        break;
                    case "2"://互相
                        status = "2";
                        break;
                    default:
                        status = "-1";
                        break;
                }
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
            // At click time the raw fans_flag is read again and trimmed, so " 1" counts as
            // followed here (guanzhu false) although binding mapped it to "-1". With no listener,
            // or any other flag, the tap does nothing.
            holder.btn_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        switch (model.getFans_flag().trim()) {
                            case "0"://未关注
                                onItemClickListener.guanzhu(true,position);
                                break;
                            case "1"://已关注
                            case "2":
                                onItemClickListener.guanzhu(false,position);;
                                break;
                        }

                    }
                }
            });
            // A tap anywhere on the row hands back the bound model and position.
            holder.fans_list_item_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(model,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the list can be attached and shown empty before setList.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row so rebinding reuses them.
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
}
