/*
 * Adapts a list of audience models to item views, showing each avatar and, when a coin total is
 * present, that total on a badge background chosen by ranks 1 to 3. A click on an item is passed,
 * together with its model, to an optional Observer. The list is held by reference; setDataList
 * only swaps it, so the caller still has to call a notify method for the view to refresh.
 */
package com.app.ailebo.activity.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 直播间顶部的观众头像列表（横向），头像下显示送出的金币数，前三名有不同底色
 */
public class PeopleListAdapter extends RecyclerView.Adapter<PeopleListAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero and no row is bound.
     */
    private List<LivePeopleListModel> mList;

    private Observer observer;

    public PeopleListAdapter(List<LivePeopleListModel> list) {
        mList = list;
    }

    public void setDataList(List<LivePeopleListModel> list) {
        mList = list;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LivePeopleListModel model = mList.get(position);
        if (model.getIcon() != null) {
            holder.img.setImageURI(Uri.parse(model.getIcon()));
        } else {
            // Clearing the image matters because holders are reused; without it a recycled row
            // would keep the previous viewer's avatar.
            holder.img.setImageURI((Uri) null);
        }
        Long totalCoinCnt = model.getTotalCoinCnt();
        Integer rank = model.getRank();
        if (totalCoinCnt != null) {
            holder.present.setVisibility(View.VISIBLE);
            // Concatenation turns the Long into its decimal text, e.g. 1200 becomes "1200".
            holder.present.setText(totalCoinCnt + "");
            // The null check comes first because comparing a null Integer with == would unbox it
            // and throw.
            if (rank != null && rank == 1) {
                holder.present.setBackgroundResource(R.drawable.present_r1);
            } else if (rank != null && rank == 2) {
                holder.present.setBackgroundResource(R.drawable.present_r2);
            } else if (rank != null && rank == 3) {
                holder.present.setBackgroundResource(R.drawable.present_r3);
            } else {
                // Ranks other than 1 to 3, or no rank, get no background, which also clears a
                // badge left over from a reused row.
                holder.present.setBackground(null);
            }
        } else {
            holder.present.setVisibility(View.GONE);
        }
        // The model is captured at each bind, so a reused holder reports its current row; observer
        // is read at click time, so setting it after binding still works.
        holder.itemView.setOnClickListener(v -> {
            if (observer != null) {
                observer.notice(v, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface Observer {
        void notice(View v, LivePeopleListModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView present;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.live_main_guanzhong);
            present = itemView.findViewById(R.id.ic_personal_present_cnt);
        }
    }
}
