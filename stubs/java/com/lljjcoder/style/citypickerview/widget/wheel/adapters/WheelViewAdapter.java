/*
 * Stand-in for citypickerview's wheel adapters (com.lljjcoder), which no registry here serves: what
 * a wheel view asks its adapter for (item count, the view of an item).
 * Own code, written from the app's calls.
 */
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    /** the view of item index, reusing convertView when given */
    View getItem(int index, View convertView, ViewGroup parent);
}
