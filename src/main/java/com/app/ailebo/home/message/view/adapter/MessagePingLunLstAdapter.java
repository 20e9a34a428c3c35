/*
 * Binds a RecyclerView of comment messages where each row is one group: the group's first
 * PingLunMessageLstModel fills the header (nickname, time, cover, avatar, text), and any further
 * entries become replies in a nested ListView. Each bind builds a fresh HuiFuAdapter for those
 * replies. setList swaps in a new group list and setLoadMoreList appends pages to it, each
 * followed by a full refresh. Tapping the header nickname or a reply's user opens HomePageActivity
 * with that user's id under the "user_id" extra.
 */
package com.app.ailebo.home.message.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.adapter.HuiFuAdapter;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;
import com.dortania.netdata.responsedata.model.PingLunModel;

import java.util.ArrayList;
import java.util.List;

public class MessagePingLunLstAdapter  extends RecyclerView.Adapter<MessagePingLunLstAdapter.ViewHolder>{

    /**
     * Used for Glide requests, for building the nested HuiFuAdapter and for starting
     * HomePageActivity.
     */
    private Context mContext;

    /**
     * The outer list has one row per group, and every inner list must hold at least one entry
     * because binding reads index 0 as the row's header.
     */
    private List<List<PingLunMessageLstModel>> mList;

    public MessagePingLunLstAdapter(Context mContext){
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later setLoadMoreList calls
     * append into that same list.
     */
    public void setList(List<List<PingLunMessageLstModel>> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page of groups after the current ones and redraws every row rather than
     * only the inserted range.
     */
    public void setLoadMoreList(List<List<PingLunMessageLstModel>> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_pinglun_lst,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The group's first entry is the comment shown in the header, so an empty inner list would
        // throw here.
        final PingLunMessageLstModel pingLunMessageLstModel = mList.get(position).get(0);
        // Text fields are written only when non-null, so a null value leaves whatever text the
        // recycled holder already shows.
        if(pingLunMessageLstModel.getNickname()!=null){
            holder.tv_message_title.setText(pingLunMessageLstModel.getNickname());
        }
        if(pingLunMessageLstModel.getCreate_time()!=null){
            holder.tv_message_time.setText(pingLunMessageLstModel.getCreate_time());
        }
        if(!TextUtils.isEmpty(pingLunMessageLstModel.getCover_url())){
            Glide.with(mContext).load(pingLunMessageLstModel.getCover_url()).into(holder.iv_cover);
        } else {
            // Loading a null model with a placeholder replaces the previous row's image in a
            // recycled view instead of leaving it in place.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_cover);
        }
        if(!TextUtils.isEmpty(pingLunMessageLstModel.getIcon())){
            Glide.with(mContext).load(pingLunMessageLstModel.getIcon()).into(holder.iv_head);
        } else {
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_head);
        }
        if(pingLunMessageLstModel.getContents()!=null){
            holder.tv_message_content.setText(pingLunMessageLstModel.getContents());
        }

        // The bind-time position is stored on the view and read back in the click, so the listener
        // looks up the group by that index in the current mList.
        holder.tv_message_title.setTag(position);
        holder.tv_message_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position1 = (int)view.getTag();
                Intent intent = new Intent();
                intent.setClass(mContext, HomePageActivity.class);
                intent.putExtra("user_id",mList.get(position1).get(0).getUser_id());
                mContext.startActivity(intent);
            }
        });

        // A group of size n has n - 1 replies. For example, a group of 3 yields 2 replies below
        // the header, while a group of 1 hides both the reply list and the more label.
        if(mList.get(position).size()>1){
            // A new HuiFuAdapter is created on every bind, so its limit state starts from its
            // initial value whenever the row is rebound.
            final HuiFuAdapter huiFuAdapter = new HuiFuAdapter(mContext);
            holder.huifuListView.setVisibility(View.VISIBLE);
            List<PingLunModel> huifuList = new ArrayList<PingLunModel>();
            // Index 0 is skipped because it is already shown as the header, and each later entry
            // is copied into a PingLunModel with limit set to false.
            for (int i = 0; i < mList.get(position).size(); i++) {
                if (i != 0) {
                    PingLunModel huifu = new PingLunModel();
                    huifu.setLimit(false);
                    huifu.setNickname(mList.get(position).get(i).getNickname());
                    huifu.setIcon(mList.get(position).get(i).getIcon());
                    huifu.setCreate_time(mList.get(position).get(i).getCreate_time());
                    huifu.setContents(mList.get(position).get(i).getContents());
                    huifu.setUser_id(mList.get(position).get(i).getUser_id());
                    huifuList.add(huifu);
                }
            }
            huiFuAdapter.setData(huifuList);
            huiFuAdapter.setCallBack(new HuiFuAdapter.CallBack() {
                @Override
                public void getUserInfo(String userid) {
                    Logger.d("点击回复用户头像");
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomePageActivity.class);
                    intent.putExtra("user_id", userid);
                    mContext.startActivity(intent);
                }
            });
            holder.huifuListView.setAdapter(huiFuAdapter);
            // The more label appears only with at least two replies, meaning a group size above 2.
            // With exactly one reply it stays hidden.
            if (mList.get(position).size() > 2) {
                holder.more.setVisibility(View.VISIBLE);
            } else {
                holder.more.setVisibility(View.GONE);
            }
            // The initial label is taken from the new adapter's limit flag, so label and flag
            // agree before any tap.
            holder.more.setText(huiFuAdapter.isLimit() ? "展开更多回复" : "收起");
            holder.more.setTag(position);
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label follows the limit flag: turning the limit on shows "展开更多回复",
                    // and turning it off shows "收起".
                    if (huiFuAdapter.isLimit()) {
                        huiFuAdapter.showLimit(false);
                        huiFuAdapter.notifyDataSetChanged();
                        holder.more.setText("收起");
                    } else {
                        huiFuAdapter.showLimit(true);
                        huiFuAdapter.notifyDataSetChanged();
                        holder.more.setText("展开更多回复");
                    }
                }
            });
        } else{
            // Both views are hidden explicitly because a recycled holder may still show them from
            // a group that had replies.
            holder.huifuListView.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns zero when setList was given null.
        return mList ==null ?0: mList.size();
    }

    /**
     * Holds the row's views, looked up once from item_message_pinglun_lst, so binding does not
     * search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_message_title;
        TextView tv_message_content;
        TextView tv_message_time;
        CircleImageView iv_head;
        ImageView iv_cover;

        ListView huifuListView;
        TextView more;

        ViewHolder(View itemView) {
            super(itemView);
            tv_message_title = itemView.findViewById(R.id.tv_title);
            tv_message_content= itemView.findViewById(R.id.tv_message);
            tv_message_time = itemView.findViewById(R.id.tv_create_time);
            iv_head = itemView.findViewById(R.id.iv_head);
            iv_cover= itemView.findViewById(R.id.iv_cover);

            huifuListView = (ListView) itemView.findViewById(R.id.item_huifu_listview);
            more = (TextView) itemView.findViewById(R.id.item_huifu_more);
        }
    }
}
