/*
 * Shows gift templates as a paged grid, two rows by four columns per page, and tracks which gift
 * the user tapped. onCreateViewHolder sizes each cell from the parent width, and onBindViewHolder
 * fills the cell and sets its click handler. A tap moves an orange outline from the previously
 * tapped cell to the new one and stores that gift for getGiftTemplateResponse. Only cells in the
 * first or last column of a page take the page margin.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.pojo.GiftTemplateResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表适配器
 */
public class PresentAdapter extends RecyclerView.Adapter<PresentAdapter.PresentViewHolder> {

    private Context context;
    private GiftTemplateResponse giftTemplateResponse;

    /**
     * Returns the gift of the last tapped cell, or null before any tap.
     */
    public GiftTemplateResponse getGiftTemplateResponse() {
        return giftTemplateResponse;
    }

    // 保存当前选中View
    private View selectedView;

    //行数
    private int spanRow = 2;

    //列数
    private int spanColumn = 4;

    /**
     * Derived from the parent width in onCreateViewHolder and reused in onBindViewHolder.
     */
    private int itemWidth = 0;

    /**
     * Stays 0 here, so edge cells end up with the same width as inner ones.
     */
    private int pageMargin = 0;

    private List<GiftTemplateResponse> dataList = new ArrayList<GiftTemplateResponse>();

    public PresentAdapter(List dataList, Context context) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public PresentViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // For example, a 400 px parent with pageMargin 0 and four columns gives itemWidth (400 -
        // 0) / 4 = 100.
        itemWidth = (parent.getWidth() - pageMargin * 2) / spanColumn;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_present, parent, false);
        PresentViewHolder presentViewHolder = new PresentViewHolder(view);
        // Measuring with no size limits yields the layout's natural height, which becomes the
        // fixed cell height while the width is forced to itemWidth.
        presentViewHolder.itemView.measure(0, 0);//重新计算itemView大小
        presentViewHolder.itemView.getLayoutParams().width = itemWidth;
        presentViewHolder.itemView.getLayoutParams().height = presentViewHolder.itemView.getMeasuredHeight();
        return presentViewHolder;
    }

    @Override
    public void onBindViewHolder(final PresentViewHolder holder, final int position) {
        final TextView presentPosition = (TextView) holder.itemView.findViewById(R.id.present_position);
        final TextView presentCoinVal = (TextView) holder.itemView.findViewById(R.id.present_coin_val);
        final TextView presentNameVal = (TextView) holder.itemView.findViewById(R.id.present_name_val);
        final ImageView presentImage = (ImageView) holder.itemView.findViewById(R.id.present_item_img);
        GradientDrawable gradientDrawable = (GradientDrawable) holder.itemView.getBackground();
        // Resets the outline to width 0 on every bind, since a recycled cell may still carry the
        // outline of a selected cell.
        gradientDrawable.setStroke(0, Color.parseColor("#FF9C00"));
        // The position is written into a view so the click handler can read it back and find the
        // gift.
        presentPosition.setText(String.valueOf(position));
        presentCoinVal.setText(dataList.get(position).getCoinCnt() + "乐豆");
        presentNameVal.setText(dataList.get(position).getName());
        // Gifts whose name contains 红包 (red packet) show no price.
        if (presentNameVal.getText().toString().indexOf("红包") > -1) {
            presentCoinVal.setText("");
        }
        Glide.with(context).load(dataList.get(position).getImg()).asBitmap().into(presentImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one cell is outlined at a time: the previous cell's stroke drops to width 0
                // before the tapped cell gets width 1.
                if (selectedView != null) {
                    GradientDrawable prevSelectedView = (GradientDrawable) selectedView.getBackground();
                    prevSelectedView.setStroke(0, Color.parseColor("#FF9C00"));
                }
                selectedView = view;
                GradientDrawable background = (GradientDrawable) view.getBackground();
                background.setStroke(1, Color.parseColor("#FF9C00"));
                TextView idexV = (TextView) holder.itemView.findViewById(R.id.present_position);
                // Parses the position stored at bind time to pick the gift from dataList.
                giftTemplateResponse = dataList.get(Integer.parseInt(idexV.getText().toString()));
            }
        });
        // A lone column is both first and last, so it takes the margin on both sides.
        if (spanColumn == 1) {
            holder.itemView.getLayoutParams().width = itemWidth + pageMargin * 2;
            holder.itemView.setPadding(pageMargin, 0, pageMargin, 0);
        } else {
            //处于第一列，设置left
            int m = position % (spanRow * spanColumn);
            // m is the index within a page of spanRow * spanColumn cells, and cells are treated as
            // filled column by column. With 2 rows and 4 columns, m 0 and 1 form the first column
            // and get the left margin, m 6 and 7 form the last column and get the right margin,
            // and m 2 to 5 keep the plain width. Position 9 gives m 1, a first-column cell on the
            // second page.
            if (m < spanRow) {
                holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                holder.itemView.setPadding(pageMargin, 0, 0, 0);
            } else if (m >= spanRow * spanColumn - spanRow) {
                //处于最后一列，设置right
                holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                holder.itemView.setPadding(0, 0, pageMargin, 0);
            } else {
                holder.itemView.getLayoutParams().width = itemWidth;
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        }
        if (position < dataList.size()) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public static class PresentViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public PresentViewHolder(View v) {
            super(v);
            view = v;
        }
    }
}
