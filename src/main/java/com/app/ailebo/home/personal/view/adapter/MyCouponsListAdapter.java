/*
 * Shows a user's coupons as RecyclerView rows. Each row has a background image loaded as a bitmap
 * from picimg and the total amount split into whole and fractional parts. It also shows type,
 * usage text, a validity status line and a validity date range. setList supplies the list and
 * setLoadMoreData appends to it. Only a tap on ll_remark is reported, through
 * OnItemClickListener.onItemClick with the bound model and position.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.util.DateTransferUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dortania.netdata.responsedata.model.MyCouponsLstModel;

import java.util.List;

public class MyCouponsListAdapter extends RecyclerView.Adapter<MyCouponsListAdapter.ViewHolder> {

    /**
     * Null until setList runs; getItemCount reports 0 rows meanwhile.
     */
    private List<MyCouponsLstModel> mList = null;
    private Context context;
    private String fans;
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(MyCouponsLstModel item, int position);
        void guanzhu(boolean flag, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Returns the live list, not a copy; caller edits need a notify call to show.
     */
    public List<MyCouponsLstModel> getLst(){
        return mList;
    }

    public MyCouponsListAdapter(Context context) {
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_coupons_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list object itself; setLoadMoreData appends into it.
     */
    public void setList(List<MyCouponsLstModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void fansType(String bool){
        fans=bool;
    }

    /**
     * Needs a prior setList with a non-null, modifiable list, since addAll runs on mList directly;
     * all rows are redrawn.
     */
    public void setLoadMoreData(List<MyCouponsLstModel> model) {
        mList.addAll(model);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyCouponsLstModel model = mList.get(position);
        if (model != null) {
            String icon = model.getPicimg();
            // The bitmap arrives asynchronously and is set when ready; an empty picimg shows no
            // background.
            if (holder.bgTarget != null) {
                // Clearing the previous target cancels a load started by an earlier bind of this
                // holder, so a late bitmap for another coupon cannot land on this row.
                Glide.clear(holder.bgTarget);
                holder.bgTarget = null;
            }
            // Reset first so a recycled row shows no old coupon image while the new one loads, or
            // at all when picimg is empty.
            holder.ll_bg.setBackground(null);
            if (!TextUtils.isEmpty(icon)) {
                // load the coupon image as the item background
                holder.bgTarget = Glide.with(context).load(icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable =new BitmapDrawable(resource);
                        holder.ll_bg.setBackground(drawable);
                    }
                });
            }
            String price=model.getTotalAmount();
            // The regex "\\." splits on a literal dot, since a bare "." would match every
            // character. "12.50" gives "12." and "50"; "12" sets tv_price_1 and clears
            // tv_price_2; "1.2.3" sets neither. getTotalAmount must be non-null.
            String prices[]=price.split("\\.");
            if (prices.length==2) {
                holder.tv_price_1.setText(prices[0]+".");
                holder.tv_price_2.setText(prices[1]);
            }else if(prices.length==1) {
                holder.tv_price_1.setText(prices[0]);
                holder.tv_price_2.setText("");
            }
            holder.tv_type.setText(model.getType());
            holder.tv_model.setText(model.getUsed());
            // getUsedStatus must be non-null. Status "0" shows either the expired label
            // (expireStatus 1) or the result of hour2Dayhour on validHour followed by an hours
            // suffix. Status "1" shows the used label. Any other value leaves tv_validhour as it
            // was.
            if(model.getUsedStatus().equals("0"))
            {
                if(model.getExpireStatus()==1)
                {
                    holder.tv_validhour.setText("已过期");
                }
                else
                {
                    holder.tv_validhour.setText(DateTransferUtils.hour2Dayhour(model.getValidHour())+"小时过期");
                }
            }
            else if(model.getUsedStatus().equals("1"))
            {
                holder.tv_validhour.setText("已使用");
            }
            holder.tv_title.setText(model.getTitle());
            // Both ends go through the same date formatter and are joined with a hyphen after the
            // validity prefix.
            holder.tv_validstartTime.setText("有效期："+DateTransferUtils.dataFormatyyyyMMddHHmmss2yyyyMMdd(model.getValidStartTime())+"-"+DateTransferUtils.dataFormatyyyyMMddHHmmss2yyyyMMdd(model.getValidEndTime()));


            // Only ll_remark reports taps, and only when a listener is set; the position is the
            // one bound here.
            holder.ll_remark.setOnClickListener(new View.OnClickListener() {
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

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price_1;
        TextView tv_price_2;
        TextView tv_type;
        TextView tv_model;
        TextView tv_validhour;
        TextView tv_title;
        TextView tv_validstartTime;
        LinearLayout ll_remark;
        LinearLayout ll_bg;
        /**
         * Set when this row's last bind started a background load, null otherwise;
         * onBindViewHolder reads it to cancel that load.
         */
        SimpleTarget<Bitmap> bgTarget;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_price_1 = (TextView) itemView.findViewById(R.id.tv_price_1);
            tv_price_2 = (TextView) itemView.findViewById(R.id.tv_price_2);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_model = (TextView) itemView.findViewById(R.id.tv_model);
            tv_validhour = (TextView) itemView.findViewById(R.id.tv_validhour);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_validstartTime= (TextView) itemView.findViewById(R.id.tv_validstartTime);
            ll_remark= (LinearLayout) itemView.findViewById(R.id.ll_remark);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
