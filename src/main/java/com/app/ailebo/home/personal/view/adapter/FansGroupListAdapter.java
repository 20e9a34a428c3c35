/*
 * Renders a fan-group member list as RecyclerView rows with avatar and user name, plus one of two
 * buttons. A follow button labelled by followStatus appears when that status is non-null. An exit
 * button appears instead when followStatus is null. The signed-in user's own row shows neither.
 * Data arrives through setList and grows with setLoadMoreData. Taps go back through
 * OnItemClickListener: row and exit taps pass the model, and follow taps pass a follow/unfollow
 * flag.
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
import com.dortania.netdata.responsedata.model.FansZhuboLstModel;

import java.util.List;

public class FansGroupListAdapter extends RecyclerView.Adapter<FansGroupListAdapter.ViewHolder> {

    /**
     * Null until setList runs; getItemCount reports 0 rows meanwhile.
     */
    private List<FansZhuboLstModel> mList = null;
    private Context context;
    private String fans;
    private String type;
    private OnItemClickListener onItemClickListener;
    /**
     * exit is reached only from the exit button, which binding shows only on rows with a null
     * followStatus that are not the signed-in user.
     */
    public interface OnItemClickListener {
        void onItemClick(FansZhuboLstModel item, int position);
        void guanzhu(boolean flag, int position);
        void exit(FansZhuboLstModel item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Hands out the list the adapter binds from, not a copy, so caller edits need a notify call to
     * appear.
     */
    public List<FansZhuboLstModel> getLst(){
        return mList;
    }

    public FansGroupListAdapter(Context context) {
        this.context = context;
        this.type =type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fans_group_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The adapter keeps the caller's list itself; setLoadMoreData appends into that object.
     */
    public void setList(List<FansZhuboLstModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void fansType(String bool){
        fans=bool;
    }

    /**
     * Needs a prior setList with a non-null, modifiable list, because addAll is called on mList
     * directly; all rows are redrawn.
     */
    public void setLoadMoreData(List<FansZhuboLstModel> model) {
        mList.addAll(model);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FansZhuboLstModel model = mList.get(position);
        if (model != null) {
            String icon = model.getUserImg();
            String userName = model.getUserName();
            String resume = model.getUserName();
            // With an empty image URL the head view shows the default head image.
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(context).load(icon).error(R.drawable.ic_personal_head_default).into(holder.iv_head);
            } else {
                Glide.with(context).load(R.drawable.ic_personal_head_default).into(holder.iv_head);
            }
            // Empty values clear the view, so a recycled row does not keep another member's name.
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
            // The signed-in user's own row hides both the follow button and btn_exit.
            // getUserId must be non-null or equals throws.
            if (model.getUserId().equals(SaveCache.getUserId())) {
                holder.btn_attention.setVisibility(View.GONE);
                holder.btn_exit.setVisibility(View.GONE);
            } else {
                holder.btn_attention.setVisibility(View.VISIBLE);
                String status = model.getFollowStatus();
                // A non-null status selects the follow button and hides btn_exit; a null status
                // selects btn_exit and hides the follow button. A status outside "0", "1" and "2"
                // shows the button with whatever text and background it already had.
                if(status!=null)
                {
                    switch (status) {
                        case "0"://表示未关注
                            holder.btn_attention.setText("+关注");
                            holder.btn_attention.setBackgroundResource(R.drawable.radius4_red_soild_bg);
                            break;
                        case "1"://表示已关注
                            holder.btn_attention.setText("已关注");
                            holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                            break;
                        case "2"://互相
                            holder.btn_attention.setText("相互关注");
                            holder.btn_attention.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
                            break;

                    }
                    holder.btn_attention.setVisibility(View.VISIBLE);
                    holder.btn_exit.setVisibility(View.GONE);
                }
                else
                {
                    holder.btn_exit.setVisibility(View.VISIBLE);
                    // onClick calls the listener without a null check, so setOnItemClickListener
                    // must have run before an exit button can be tapped.
                    holder.btn_exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.exit(model,position);
                        }
                    });
                    holder.btn_attention.setVisibility(View.GONE);
                }
            }
            // The button can only be tapped while visible, and binding makes it visible only for a
            // non-null followStatus. At click time the status is trimmed: "0" requests a follow
            // (true), "1" or "2" an unfollow (false), and anything else does nothing.
            holder.btn_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        switch (model.getFollowStatus().trim()) {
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
            // Row taps pass the model and the position captured at bind time, and are dropped when
            // no listener is set.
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
        // Null-safe, so the list can be attached before setList.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Adds btn_exit to the usual avatar, name and follow views; each lookup happens once per
     * inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head;
        TextView tv_user_name;
        TextView tv_user_sign;
        TextView btn_attention;
        TextView btn_exit;
        RelativeLayout fans_list_item_rela;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_sign = (TextView) itemView.findViewById(R.id.tv_user_sign);
            btn_attention = (TextView) itemView.findViewById(R.id.btn_attention);
            btn_exit = (TextView) itemView.findViewById(R.id.btn_exit);
            fans_list_item_rela = (RelativeLayout) itemView.findViewById(R.id.fans_list_item_rela);
        }
    }
}
