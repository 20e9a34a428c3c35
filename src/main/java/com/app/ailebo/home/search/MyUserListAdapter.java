/*
 * Binds AttentionFansLstModel entries to search-result rows that show an avatar, a nickname, a
 * resume line and a follow-state label. Data arrives through setData, and getCount treats a null
 * list as empty, so the adapter can be attached before any data exists.
 */
package com.app.ailebo.home.search;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.List;

public class MyUserListAdapter extends BaseAdapter {

    private List<AttentionFansLstModel> mlist;
    private Context context;
    public MyUserListAdapter(Context context){

        this.context=context;
    }
    /**
     * Only stores the reference; the caller has to call notifyDataSetChanged for a list already on
     * screen to refresh.
     */
    public void setData(List<AttentionFansLstModel> mlist){
            this.mlist =mlist;
    }
    @Override
    public int getCount() {
        return mlist==null?0:mlist.size();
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
        // Rows are recycled through the view argument, and every field is set again on each call,
        // so nothing from a previous position stays on the row.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_search_result,null);
        }

        SimpleDraweeView head=view.findViewById(R.id.item_user_head);
        TextView userName=view.findViewById(R.id.item_user_name);
        TextView subtitle=view.findViewById(R.id.item_user_subtitle);
        TextView guanzhu=view.findViewById(R.id.item_user_guanzhu);
        head.setImageURI(Uri.parse(mlist.get(i).getIcon()));
        userName.setText(mlist.get(i).getNickname());
        subtitle.setText(mlist.get(i).getResume());
        // fans_flag "1" shows 已关注 and "2" shows 互相关注, both on the gray background; any other value
        // shows +关注 on the red background.
        if(mlist.get(i).getFans_flag().equals("1")){
            guanzhu.setText("已关注");
            guanzhu.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
        }else if(mlist.get(i).getFans_flag().equals("2")){
            guanzhu.setText("互相关注");
            guanzhu.setBackgroundResource(R.drawable.radius4_gray_soild_bg);
        }else{
            guanzhu.setText("+关注");
            guanzhu.setBackgroundResource(R.drawable.radius4_red_soild_bg);
        }
        return view;
    }
}
