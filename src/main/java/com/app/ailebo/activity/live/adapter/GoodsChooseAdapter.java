/*
 * Shows product spec options through a BaseAdapter and highlights one of them: the row whose
 * position equals clickPosition gets the selected background and white text, and every other row
 * gets the default background and black text. setMlist swaps in a new list and a new selected
 * index, then redraws. The no-argument constructor leaves the list null, so setMlist must be
 * called before the list asks for a count.
 */
package com.app.ailebo.activity.live.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.model.GoodsChoose;

import java.util.List;

public class GoodsChooseAdapter extends BaseAdapter {

    /**
     * Index of the highlighted row; it starts at the first row.
     */
    private int clickPosition = 0;
    private List<GoodsChoose> mlist;

    public GoodsChooseAdapter() {


    }

    public GoodsChooseAdapter(List<GoodsChoose> list) {
        mlist = list;
    }

    public void setMlist(List<GoodsChoose> list, int index) {
        mlist = list;
        clickPosition = index;
        GoodsChooseAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the list element.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHole hold;

        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.goods_attribute_item, null);
            hold = new ViewHole(convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHole) convertView.getTag();
        }
        ViewHole finalhole = hold;

        // Marks the highlighted row's model as clicked while drawing it.
        if (clickPosition == position) {
            mlist.get(position).setIsClick(true);
            finalhole.rv.setBackgroundResource(R.drawable.guigeback);//选中背景
            finalhole.tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the highlight of the row it showed before.
            finalhole.rv.setBackgroundResource(R.drawable.shape_corner);//默认背景
            finalhole.tv.setTextColor(Color.parseColor("#000000"));
        }

        hold.tv.setText(mlist.get(position).getSpecName());

        return convertView;
    }

    /**
     * Holds the row container and its label so a recycled view skips the lookups.
     */
    class ViewHole {
        RelativeLayout rv;

        TextView tv;


        ViewHole(View view) {
            this.rv = (RelativeLayout) view.findViewById(R.id.rv);
            this.tv = (TextView) view.findViewById(R.id.tv);

        }

    }
}
