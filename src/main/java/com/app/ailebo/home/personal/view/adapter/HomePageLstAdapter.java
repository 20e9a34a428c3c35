/*
 * Binds user home-page video entries to RecyclerView rows. Each row shows a cover image, an
 * "@"-prefixed nickname, a title, a like count and a liked or not-liked icon. setList replaces the
 * list and setLoadMoreList appends to it; both redraw every row. No click listeners are set on the
 * rows.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.UserHomeInfoModel;

import java.util.ArrayList;
import java.util.List;

public class HomePageLstAdapter extends RecyclerView.Adapter<HomePageLstAdapter.ViewHolder> {

    /**
     * Starts as an empty ArrayList, so setLoadMoreList works even before setList; setList may
     * later swap in the caller's own list.
     */
    private List<UserHomeInfoModel> mList;
    private Context mContext;

    public HomePageLstAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself; a later setLoadMoreList appends into it, so it must
     * be non-null and modifiable.
     */
    public void setList(List<UserHomeInfoModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setLoadMoreList(List<UserHomeInfoModel> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_homepage_lst, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserHomeInfoModel model = mList.get(position);
        // Each text is set only when its value is non-null; otherwise the recycled view keeps the
        // text it showed before. A nickname "abc" shows as "@abc".
        if (model.getNickname() != null) {
            holder.tv_user_name.setText("@" + model.getNickname());
        }
        if (model.getTitle_name() != null) {
            holder.tv_description.setText(model.getTitle_name());
        }
        if (model.getZan_zan_zan_number() != null) {
            holder.tv_like_number.setText(model.getZan_zan_zan_number());
        }

        // isZanZanZan true selects the liked icon, which is set as the view's background rather
        // than its image.
        if (!model.isZanZanZan()) {
            holder.iv_like.setBackgroundResource(R.drawable.ic_homepage_no_like);
        } else {
            holder.iv_like.setBackgroundResource(R.drawable.ic_homepage_like);
        }

        // An empty cover URL shows the placeholder.
        if (!TextUtils.isEmpty(model.getCover_url())) {
            Glide.with(mContext).load(model.getCover_url()).into(holder.iv_video);
        } else {
            // Loading a null model through Glide, instead of skipping the call, also replaces any
            // earlier request on this reused view, so an old cover does not stay.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_video);
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe in case setList was given null.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video;
        TextView tv_user_name;
        TextView tv_description;
        ImageView iv_hot;
        TextView tv_like_number;
        ImageView iv_like;

        ViewHolder(View itemView) {
            super(itemView);
            iv_video = (ImageView) itemView.findViewById(R.id.iv_vido);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
            tv_like_number = (TextView) itemView.findViewById(R.id.tv_like_number);
            iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
        }

    }

}
