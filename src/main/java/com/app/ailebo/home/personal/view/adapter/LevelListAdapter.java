/*
 * ListView adapter for the level list, showing each MyLevelModel's name, description and icon.
 * Rows are reused, but each child view is found again by id on every getView call. Icons load
 * through Glide, with a placeholder when no URL is given.
 */
package com.app.ailebo.home.personal.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.MyLevelModel;

import java.util.List;

/**
 * 我的等级：等级特权列表
 */
public class LevelListAdapter extends BaseAdapter {

    private Context context;
    private List<MyLevelModel> mList;

    public LevelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<MyLevelModel> list) {
        this.mList = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_level_list, parent, false);
        }
        MyLevelModel model = mList.get(position);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.tv_des)).setText(model.getDes());
        // An empty or null icon URL takes the placeholder branch.
        if (!TextUtils.isEmpty(model.getIcon())) {
            Glide.with(context).load(model.getIcon()).into(ivIcon);
        } else {
            // Loading a null model, instead of skipping the load, replaces any earlier request on
            // the recycled ImageView, so it does not keep another row's icon.
            Glide.with(context).load((String) null).placeholder(R.drawable.home_placeholder).into(ivIcon);
        }
        return convertView;
    }
}
