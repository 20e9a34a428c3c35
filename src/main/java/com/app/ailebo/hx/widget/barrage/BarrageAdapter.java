/*
 * Turns data into barrage views. add takes a cached view of the item's type from the IBarrageView,
 * or creates one with its holder through the two abstract factories. It then binds the data, wires
 * the click listener and passes the view back to the IBarrageView to show.
 */
package com.app.ailebo.hx.widget.barrage;

import android.view.View;

/**
 * 弹幕适配器：把一条弹幕数据变成一个 View，交给 IBarrageView 显示
 */
public abstract class BarrageAdapter<T extends DataSource> {

    private final IBarrageView barrageView;
    private AdapterListener<T> adapterListener;

    public BarrageAdapter(IBarrageView barrageView) {
        this.barrageView = barrageView;
    }

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        this.adapterListener = adapterListener;
    }

    /** 该类型弹幕的布局 */
    protected abstract View createItemView(int type);

    protected abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    /**
     * 显示一条弹幕，优先复用 IBarrageView 缓存的同类型 View
     */
    public void add(final T data) {
        View item = barrageView.getCacheView(data.getType());
        final BarrageViewHolder<T> holder;
        if (item == null) {
            item = createItemView(data.getType());
            holder = onCreateViewHolder(item, data.getType());
            // The holder lives in the tag; the reuse branch assumes every cached view came from
            // here, since any other tag fails the cast or leaves holder null.
            item.setTag(holder);
        } else {
            @SuppressWarnings("unchecked")
            BarrageViewHolder<T> cached = (BarrageViewHolder<T>) item.getTag();
            holder = cached;
        }
        holder.bind(data);
        // Set on every add, so a reused view reports its new data; the listener is read at click
        // time, so setting it later still works.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemClick(holder, data);
                }
            }
        });
        barrageView.addBarrageItem(item);
    }

    public abstract static class BarrageViewHolder<T> {
        public final View itemView;
        private T mData;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public T getData() {
            return mData;
        }

        void bind(T data) {
            // Stored before onBind, so getData already works inside onBind.
            mData = data;
            onBind(data);
        }

        protected abstract void onBind(T data);
    }
}
