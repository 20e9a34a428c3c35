/*
 * Receives the view holder and bound data of a clicked barrage item.
 */
package com.app.ailebo.hx.widget.barrage;

/**
 * 弹幕回调
 */
public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> viewHolder, T t);
}
