/*
 * Holds a grid's row count, column count and outer margin together with the RecyclerView it
 * serves, with Lombok's @Data generating the accessors; an adapter calls init when it creates a
 * holder and measure when it binds one.
 */
package com.app.ailebo.activity.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import lombok.Data;

@Data
public class AdapterLayoutHelper {
    private int spanRow;  //行
    private int spanColumn;  //列
    private int itemWidth;  //item的宽度 还是个空壳子
    private int pageMargin;   //外边距
    private RecyclerView recyclerView;

    public AdapterLayoutHelper(int spanRow, int spanColumn, int pageMargin, RecyclerView recyclerView) {
        this.spanRow = spanRow;
        this.spanColumn = spanColumn;
        this.pageMargin = pageMargin;
        this.recyclerView = recyclerView;
    }

    public void init(RecyclerView.ViewHolder holder, ViewGroup parent){
        System.out.println(1);

        // Each column gets the parent width minus a margin on both sides of every column, split
        // evenly: width 1080, margin 10 and 3 columns give (1080 - 20 * 3) / 3 = 340, and integer
        // division drops any remainder; a zero span throws ArithmeticException.
        int itemWidth = (parent.getWidth() - (2 * pageMargin)*spanColumn) / spanColumn;//宽度是这样的
        int itemHeight = (parent.getHeight() - (2 * pageMargin)*spanRow) / spanRow; //高度是这样的
    }

    public void measure(RecyclerView.ViewHolder holder, int position){

        System.out.println(1);
    }
}
