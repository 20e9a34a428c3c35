/*
 * Shows the coupons available for an order. Each row draws a background image, a price split into
 * integer and fraction parts, type, usage, title, a validity range and a selected marker. setList
 * supplies the list together with a suitability status, and setLoadMoreData appends later pages to
 * that same list. A tap on a row reaches onItemClick only when the status is "1", while a tap on
 * the remark area goes to onRemarkClick whenever a listener is set.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.util.DateTransferUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dortania.netdata.responsedata.model.MyCouponsLstModel;

import java.util.List;

public class OrderCouponsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set only together with the list. It must be non-null before a row is tapped while a listener
     * is set, because the click handler calls equals on it.
     */
    private String suitableStatus;
    private List<MyCouponsLstModel> mList = null;

    public OrderCouponsListAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public List<MyCouponsLstModel> getLst(){
        return mList;
    }

    public void setList(List<MyCouponsLstModel> list, String suiteStatus) {
        this.mList = list;
        this.suitableStatus = suiteStatus;
        notifyDataSetChanged();
    }

    public void setLoadMoreData(List<MyCouponsLstModel> list) {
        // Appends to the list passed to setList, so setList must have been called with a
        // modifiable list; since the reference is shared, the caller's list grows too.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setList has been called, so the adapter can be attached before any data
        // arrives.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_coupons_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyCouponsLstModel model = mList.get(position);
        if (model != null) {
            final String icon = model.getPicimg();
            // Tags the background view with this row's icon URL and resets it to the layout's
            // default first. A recycled row then shows no stale coupon image while the new one
            // loads, and a coupon without an icon keeps the default.
            holder.ll_bg.setTag(icon);
            holder.ll_bg.setBackground(holder.defaultBg);
            if(!TextUtils.isEmpty(icon)) {
                final ViewHolder finalHolder = holder;
                Glide.with(context).load(icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Glide can deliver after the view has been rebound to another coupon. If
                        // the tag no longer matches this URL, the bitmap belongs to an old binding
                        // and is dropped.
                        if (!icon.equals(finalHolder.ll_bg.getTag())) {
                            return;
                        }
                        Drawable drawable = new BitmapDrawable(resource);
                        finalHolder.ll_bg.setBackground(drawable);
                    }
                });
            }
            String totalAmount = model.getTotalAmount();
            // The amount is split at the decimal point across two text views: "12.50" shows "12."
            // and "50", and "12" shows "12" with an empty second part.
            String[] split = totalAmount.split("\\.");
            if(split.length == 2) {
                holder.tv_price_1.setText(split[0] + ".");
                holder.tv_price_2.setText(split[1]);
            }else if(split.length == 1){
                holder.tv_price_1.setText(split[0]);
                holder.tv_price_2.setText("");
            }
            holder.tv_type.setText(model.getType());
            holder.tv_model.setText(model.getUsed());
            holder.tv_title.setText(model.getTitle());
            // Both ends of the validity range are formatted through DateTransferUtils and joined
            // with a dash.
            holder.tv_validstartTime.setText("有效期：" + DateTransferUtils.dataFormatyyyyMMddHHmmss2yyyyMMdd(model.getValidStartTime()) + "-" + DateTransferUtils.dataFormatyyyyMMddHHmmss2yyyyMMdd(model.getValidEndTime()));
            // The marker shows only when defaultSelected is true; null counts as not selected.
            if(model.getDefaultSelected() == null || !model.getDefaultSelected()){
                holder.tv_selected.setVisibility(View.GONE);
            }else{
                holder.tv_selected.setVisibility(View.VISIBLE);
            }
            // Listeners are replaced on each bind and capture this row's model and position, so a
            // tap reports the item the recycled view currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && suitableStatus.equals("1")) {
                        onItemClickListener.onItemClick(model, position);
                    }
                }
            });
            holder.ll_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRemarkClick(model, position);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_price_1;
        TextView tv_price_2;
        TextView tv_type;
        TextView tv_model;
        TextView tv_selected;
        TextView tv_title;
        TextView tv_validstartTime;
        LinearLayout ll_remark;
        LinearLayout ll_bg;
        Drawable defaultBg;


        public ViewHolder(View convertView) {


            tv_price_1 = (TextView) convertView.findViewById(R.id.tv_price_1);
            tv_price_2 = (TextView) convertView.findViewById(R.id.tv_price_2);
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            tv_model = (TextView) convertView.findViewById(R.id.tv_model);
            tv_selected = (TextView) convertView.findViewById(R.id.tv_selected);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_validstartTime = (TextView) convertView.findViewById(R.id.tv_validstartTime);
            ll_remark = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            // The background from the inflated layout is kept as the fallback applied before each
            // image load.
            defaultBg = ll_bg.getBackground();
        }
    }
    public interface OnItemClickListener{
        void onItemClick(MyCouponsLstModel myCouponsLstModel, int position);
        void onRemarkClick(MyCouponsLstModel myCouponsLstModel, int position);
    }
}
