/*
 * Binds a list of reply models to ListView rows, each showing avatar, nickname, text and time. The
 * owner fills the list with setData or addData and picks with showLimit whether only the first
 * reply or all replies are counted. Neither setter refreshes the view, so the owner calls
 * notifyDataSetChanged afterwards. A tap on a row's nickname passes that reply's user id to the
 * registered CallBack.
 */
package com.app.ailebo.activity.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.netdata.responsedata.model.PingLunModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复adpater
 */
public class HuiFuAdapter extends BaseAdapter{
    Context context;
    List<PingLunModel> data;
    CallBack callBack;

    public HuiFuAdapter(Context context){
        this.context = context;
    }

    public void setData(List<PingLunModel> data) {
        this.data = data;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    /**
     * Creates the list on first use. Otherwise it appends into the very list last given to
     * setData, so the caller's list grows too.
     */
    public void addData(List<PingLunModel> data){
        if(this.data == null){
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
    }

    class ViewHolder{
        SimpleDraweeView head;
        TextView nickname;
        TextView content;
        TextView time;
        TextView isHost;
    }

    /**
     * 是否限制显示回复数量
     */
    private boolean isLimit = true;
    /**
     * The flag starts true, so a new adapter counts at most one row until showLimit(false) is
     * called.
     */
    public void showLimit(boolean isLimit){
        this.isLimit = isLimit;
    }
    public boolean isLimit() {
        return isLimit;
    }

    @Override
    public int getCount() {

        if(data == null){
           return 0;
        }else if(isLimit){
            // With the limit on, 3 replies give a count of 1, 1 reply gives 1 and an empty list
            // gives 0. With it off, all 3 are counted.
            if(data.size() > 1){
                return 1;
            }else{
                return data.size();
            }
        }else{
            return data.size();
        }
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
            view = LayoutInflater.from(context).inflate(R.layout.item_huifu,null);

            mViewHolder.head = (SimpleDraweeView) view.findViewById(R.id.item_pinglun_head);
            mViewHolder.nickname = (TextView) view.findViewById(R.id.item_pinglun_nickname);
            mViewHolder.content = (TextView) view.findViewById(R.id.item_pinglun_tv);
            mViewHolder.time = (TextView) view.findViewById(R.id.item_pinglun_time_tv);
            mViewHolder.isHost = (TextView) view.findViewById(R.id.item_pinglun_ishost);

            // The holder rides on the row's tag, so a recycled row skips the findViewById lookups.
            view.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder) view.getTag();
        }
        PingLunModel pingLunModel = data.get(i);
        // A null icon clears the image instead of leaving a recycled row's old avatar.
        mViewHolder.head.setImageURI(pingLunModel.getIcon() == null ? null : Uri.parse(pingLunModel.getIcon()));
        mViewHolder.nickname.setText(pingLunModel.getNickname());
        mViewHolder.content.setText(pingLunModel.getContents());
        mViewHolder.time.setText(pingLunModel.getCreate_time());

        // The click reads the position back from the tag, so the listener, rebuilt on every bind,
        // always follows the row's current position.
        mViewHolder.nickname.setTag(i);
        mViewHolder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int)view.getTag();

                if(callBack!=null){
                    callBack.getUserInfo(data.get(position).getUser_id());
                }
            }
        });
        return view;
    }
    public interface CallBack{
        /**
         * 回复用户头像接口
         * @param userId
         */
        void getUserInfo(String userId);
    }
}
