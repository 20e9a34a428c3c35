/*
 * Stand-in for citypickerview's ArrayWheelAdapter (com.lljjcoder), which no registry here serves:
 * a wheel adapter over a list; each item is the layout set by setItemResource with its text in the
 * TextView set by setItemTextResource (a plain TextView when none is set).
 * Own code, written from the app's calls.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context mContext;
    private final List<T> mItems;
    private int mItemResource;
    private int mItemTextResource;

    public ArrayWheelAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    public void setItemResource(int itemResource) {
        mItemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        mItemTextResource = itemTextResource;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    public CharSequence getItemText(int index) {
        T item = mItems.get(index);
        return item == null ? "" : item.toString();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (mItemResource != 0) {
                view = LayoutInflater.from(mContext).inflate(mItemResource, parent, false);
            } else {
                TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER);
                int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                view = text;
            }
        }
        TextView text = mItemTextResource != 0 ? (TextView) view.findViewById(mItemTextResource)
                : view instanceof TextView ? (TextView) view : null;
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }
}
