package com.app.ailebo.home.attention.view.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.netdata.responsedata.model.GuanZhuUnLiveModel;

import java.util.List;

/**
 * RecyclerView adapter that draws each GuanZhuUnLiveModel as one row with an avatar loaded from
 * its icon URI and its nickname. The owner supplies data through setList and an optional click
 * listener through setRecyclerItemClickListener. A tap on a row's container reports that row's
 * adapter position, which the owner uses to index the same list it passed in. A null list counts
 * as zero rows, so nothing is bound before setList is called.
 */
public class AttentionLiveAdapter extends RecyclerView.Adapter<AttentionLiveAdapter.ViewHolder> {

    /**
     * The caller's own list reference, not a copy, so the caller's indexes match adapter
     * positions.
     */
    private List<GuanZhuUnLiveModel> mList;

    private OnRecyclerItemClickListener monItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_no_live, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Replaces the whole data set and redraws every row, with no per-item diffing.
     */
    public void setList(List<GuanZhuUnLiveModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.monItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position must be inside mList, which holds whenever getItemCount reported the
        // current list size.
        GuanZhuUnLiveModel m = mList.get(position);
        if (m != null) {
            holder.name.setText(m.getNickname());
            holder.headImg.setImageURI(Uri.parse(m.getIcon()));
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so it may be set after rows are
                    // already bound.
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setList has been given a non-null list.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView headImg;

        TextView name;

        RelativeLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            headImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            name = (TextView) itemView.findViewById(R.id.tv_user_name);
            // The click handler goes on this container, so taps anywhere on the row count.
            parent = (RelativeLayout) itemView.findViewById(R.id.user_rela);
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int Position);
    }
}
