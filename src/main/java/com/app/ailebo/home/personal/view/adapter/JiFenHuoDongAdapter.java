/*
 * ListView adapter that shows a title and a tixian button for each TiXianHuoDongModel, and reports
 * button taps to a CallBack as the row position. The owner sets both the data and the callback.
 * The adapter does not pass the item on a tap, so the owner maps the position back to its own
 * list.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.TiXianHuoDongModel;

import java.util.List;

/**
 * 积分提现：活动提现选项（branch_flag 为 2 时显示），点“提现”回调所在位置
 */
public class JiFenHuoDongAdapter extends BaseAdapter {

    private Context context;
    private List<TiXianHuoDongModel> mList;
    private CallBack callBack;

    public JiFenHuoDongAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only; calling notifyDataSetChanged afterwards is up to the caller.
     */
    public void setData(List<TiXianHuoDongModel> list) {
        this.mList = list;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ji_fen_huo_dong, parent, false);
        }
        TiXianHuoDongModel model = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
        TextView btn = (TextView) convertView.findViewById(R.id.btn_tixian);
        // A new listener is set on every getView call, so a recycled row reports its current
        // position rather than the one it was created for.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no callback is set, taps are ignored.
                if (callBack != null) {
                    callBack.onClick(position);
                }
            }
        });
        return convertView;
    }

    public interface CallBack {
        void onClick(int position);
    }
}
