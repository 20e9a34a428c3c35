/*
 * Shows a list of comment groups. Each group is a list whose first model is the comment and whose
 * later models are its replies. Each row binds the comment's fields and hands the replies to a
 * nested HuiFuAdapter kept in the row's holder and reused with the recycled row. The expand state
 * lives on the group's first model through isLimit, so it survives recycling and is copied into
 * the nested adapter on every bind. Taps on the reply button, the nickname or a reply's nickname
 * go out through CallBack.
 */
package com.app.ailebo.activity.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.dortania.netdata.responsedata.model.PingLunModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论adpater
 */
public class PingLunAdapter extends BaseAdapter{

    Context context;
    /**
     * Every inner list needs at least one model, because getView reads index 0 without a check.
     */
    List<List<PingLunModel>> data;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    CallBack callBack;
    public PingLunAdapter(Context context){
        this.context = context;
    }

    /**
     * Unlike HuiFuAdapter, both setters here refresh the list themselves.
     */
    public void setData(List<List<PingLunModel>>  data) {
        this.data = data;
        notifyDataSetChanged();
    }
    public void addData(List<List<PingLunModel>>  data){
        if(this.data == null){
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }
    class ViewHolder{
        SimpleDraweeView head;
        TextView nickname;
        TextView content;
        TextView time;
        ListView huifuList;
        TextView isHost;
        TextView more;
        TextView huifu;
        HuiFuAdapter adapter;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if(view == null){
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pinglun,null);

            mViewHolder.head = (SimpleDraweeView) view.findViewById(R.id.item_pinglun_head);
            mViewHolder.nickname = (TextView) view.findViewById(R.id.item_pinglun_nickname);
            mViewHolder.content = (TextView) view.findViewById(R.id.item_pinglun_tv);
            mViewHolder.time = (TextView) view.findViewById(R.id.item_pinglun_time_tv);
            mViewHolder.huifuList = (ListView) view.findViewById(R.id.item_huifu_listview);
            mViewHolder.isHost = (TextView) view.findViewById(R.id.item_pinglun_ishost);
            mViewHolder.more = (TextView) view.findViewById(R.id.item_huifu_more);
            mViewHolder.huifu = (TextView)view.findViewById(R.id.item_pinglun_huifu);

            // One nested adapter is made per inflated row and stored in the holder, so rebinding a
            // recycled row reuses it rather than allocating another.
            HuiFuAdapter adapter = new HuiFuAdapter(context);
            mViewHolder.adapter = adapter;
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Index 0 is the comment, so a group of size 1 has no replies.
        PingLunModel pingLunModel = data.get(i).get(0);
        if(data.get(i).size() > 1){ //有回复内容
            // Copies indices 1 onward, so a group of 4 models yields 3 replies.
            List<PingLunModel> huifuList = new ArrayList<>();
            for(int z=0;z<data.get(i).size();z++){//去除第一条评论内容
                if(z != 0){
                    huifuList.add(data.get(i).get(z));
                }
            }
            mViewHolder.huifuList.setVisibility(View.VISIBLE);
            mViewHolder.adapter.setData(huifuList);
            // Forwards a reply's user id to this adapter's showUserInfo. The outer callBack is
            // read at tap time, so it may be set after binding.
            mViewHolder.adapter.setCallBack(new HuiFuAdapter.CallBack() {
                @Override
                public void getUserInfo(String userid) {
                    Logger.d("点击回复用户头像");
                    if(PingLunAdapter.this.callBack!=null){
                        PingLunAdapter.this.callBack.showUserInfo(userid);
                    }
                }
            });
            mViewHolder.huifuList.setAdapter(mViewHolder.adapter);
        }else{
            mViewHolder.huifuList.setVisibility(View.GONE);
            // Cleared so the reused nested adapter keeps no replies from the row's earlier group.
            mViewHolder.adapter.setData(null);
        }

        mViewHolder.head.setImageURI(pingLunModel.getIcon() == null ? null : Uri.parse(pingLunModel.getIcon()));
        mViewHolder.nickname.setText(pingLunModel.getNickname());
        mViewHolder.content.setText(pingLunModel.getContents());
        mViewHolder.time.setText(pingLunModel.getCreate_time());

        // The size includes the comment, so the toggle appears only with two or more replies. A
        // group of 3 shows it; a group of 2, whose single reply is always visible, does not.
        if(data.get(i).size() > 2){//当有两条及以上数据时显示展示更多回复
            mViewHolder.more.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.more.setVisibility(View.GONE);
        }

        mViewHolder.more.setTag(i);
        mViewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Flips the flag on the group's first model and redraws the whole list. The new
                // state reaches the nested adapter through the block at the end of getView.
                if(data.get(position).get(0).isLimit()){
                    data.get(position).get(0).setLimit(false);
                    notifyDataSetChanged();
                }else{
                    data.get(position).get(0).setLimit(true);
                    notifyDataSetChanged();
                }
            }
        });

        mViewHolder.huifu.setTag(i);
        mViewHolder.huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if(callBack!=null){
                    // Passes the comment's father id and its nickname, both taken from the group's
                    // first model.
                    callBack.huifu(data.get(position).get(0).getFather_id(),data.get(position).get(0).getNickname());
                }
            }
        });
        mViewHolder.nickname.setTag(i);
        mViewHolder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if(callBack!=null){
                    callBack.showUserInfo(data.get(position).get(0).getUser_id());
                }
            }
        });

        // Applied on every bind so a recycled row takes this group's state. The nested adapter is
        // refreshed here because its setData and showLimit do not refresh it.
        if(pingLunModel.isLimit()){
            mViewHolder.adapter.showLimit(true);
            mViewHolder.adapter.notifyDataSetChanged();
            mViewHolder.more.setText("展开更多回复");
        }else{
            mViewHolder.adapter.showLimit(false);
            mViewHolder.adapter.notifyDataSetChanged();
            mViewHolder.more.setText("收起");
        }
        return view;
    }
    public interface CallBack{
        /**
         * 点击回复
         * @param fatherId
         * @param text
         */
        void huifu(String fatherId,String text);

        /**
         * 点击评论用户头像
         * @param userId
         */
        void showUserInfo(String userId);
    }
}
