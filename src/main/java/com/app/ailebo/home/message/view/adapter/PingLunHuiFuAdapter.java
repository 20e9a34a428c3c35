/*
 * Supplies ListView rows from a list of PingLunMessageLstModel replies, showing each entry's
 * avatar, nickname, text and time. Rows are recycled: a new row is inflated from item_huifu only
 * when no convertView is offered, and its ViewHolder is kept in the view's tag. Tapping a nickname
 * passes that entry's user id to the registered CallBack.
 */
package com.app.ailebo.home.message.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.util.ArrayList;
import java.util.List;

public class PingLunHuiFuAdapter extends BaseAdapter {

    List<PingLunMessageLstModel> data;
    Context context;
    CallBack callBack;

    public PingLunHuiFuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list reference without calling notifyDataSetChanged, so the caller triggers any
     * refresh.
     */
    public void setData(List<PingLunMessageLstModel> data) {
        this.data = data;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Creates the backing list on first use when setData was never called, then appends. Like
     * setData, it does no refresh.
     */
    public void addData(List<PingLunMessageLstModel> moreData) {
        if (data == null) {
            data = new ArrayList<>();

        }
        data.addAll(moreData);
    }


    @Override
    public int getCount() {
        // Zero until setData or addData supplies a list.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Inflates and looks up views only for a fresh row. A reused convertView brings its
        // ViewHolder back through getTag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_huifu, null);
            mViewHolder.head = (SimpleDraweeView) convertView.findViewById(R.id.item_pinglun_head);
            mViewHolder.nickname = (TextView) convertView.findViewById(R.id.item_pinglun_nickname);
            mViewHolder.content = (TextView) convertView.findViewById(R.id.item_pinglun_tv);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.item_pinglun_time_tv);
            mViewHolder.isHost = (TextView) convertView.findViewById(R.id.item_pinglun_ishost);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        PingLunMessageLstModel pingLunModel = data.get(position);
        // A null icon passes a null Uri, clearing any image left from the row this view showed
        // before.
        mViewHolder.head.setImageURI(pingLunModel.getIcon() == null ? null : Uri.parse(pingLunModel.getIcon()));
        mViewHolder.nickname.setText(pingLunModel.getNickname());
        mViewHolder.content.setText(pingLunModel.getContents());
        mViewHolder.time.setText(pingLunModel.getCreate_time());
        // The position is stored on the nickname so the later click reads the row index and looks
        // up the user id in data at that time.
        mViewHolder.nickname.setTag(position);
        mViewHolder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Taps do nothing until setCallBack has been called.
                if (callBack != null) {
                    callBack.getUserInfo(data.get(position).getUser_id());
                }

            }
        });
        return convertView;
    }

    class ViewHolder {

        SimpleDraweeView head;
        TextView nickname;
        TextView content;
        TextView time;
        TextView isHost;

    }

    /**
     * Lets the owner react to a nickname tap by receiving the tapped entry's user id.
     */
    public interface CallBack {
        void getUserInfo(String userid);
    }

}
