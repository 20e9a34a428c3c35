/*
 * Shows purchasable coin packages in a RecyclerView, each row giving a coin count, a price in yuan
 * and a template id. An AdapterLayoutHelper must be set before the first holder is created,
 * because onCreateViewHolder hands every new holder and its parent to the helper's init, and every
 * bind then calls the helper's measure. Tapping a row reads the id, coin count and price back from
 * that row's text views and passes them to the Observer, which must also be set beforehand.
 */
package com.app.ailebo.activity.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.pojo.CoinTemplateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买金币模板适配器
 *
 */
public class CoinTemplateAdapter extends RecyclerView.Adapter<CoinTemplateAdapter.CoinTemplateViewHolder> {
    /**
     * The constructor replaces this with the caller's list, which may be null; getItemCount treats
     * null as empty.
     */
    private List<CoinTemplateResponse> coinTemplateItemList = new ArrayList<>();

    private Observer observer;

    private AdapterLayoutHelper adapterLayoutHelper;

    public AdapterLayoutHelper getAdapterLayoutHelper() {
        return adapterLayoutHelper;
    }

    public void setAdapterLayoutHelper(AdapterLayoutHelper adapterLayoutHelper) {
        this.adapterLayoutHelper = adapterLayoutHelper;
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public CoinTemplateAdapter(List<CoinTemplateResponse> myDataset) {
        coinTemplateItemList = myDataset;
    }

    public Observer getObserver() {
        return observer;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CoinTemplateAdapter.CoinTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coin_template, parent, false);

        CoinTemplateAdapter.CoinTemplateViewHolder vh = new CoinTemplateAdapter.CoinTemplateViewHolder(v);
        // Runs once for each created holder, with the parent whose width and height the helper
        // reads.
        adapterLayoutHelper.init(vh, parent);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CoinTemplateViewHolder holder, int position) {
        // Child views are looked up on each bind because the holder caches only the root view.
        TextView coinCntV = holder.view.findViewById(R.id.coin_cnt_val);
        TextView coinRmbV = holder.view.findViewById(R.id.coin_rmb_val);
        TextView idV = holder.view.findViewById(R.id.coin_template_id_val);
        coinCntV.setText(coinTemplateItemList.get(position).getCoinCnt());
        // The price gets 元 appended, so 6 becomes "6元", and the click later reports that text,
        // suffix included, as the price.
        coinRmbV.setText(coinTemplateItemList.get(position).getRmbCnt() + "元");
        idV.setText(String.valueOf(coinTemplateItemList.get(position).getId()));
        // The listener reads the row's current texts instead of the list, so it reports whatever
        // the row shows at the moment of the tap.
        holder.view.setOnClickListener((v) -> {
            TextView coinCntV1 = holder.view.findViewById(R.id.coin_cnt_val);
            TextView coinRmbV1 = holder.view.findViewById(R.id.coin_rmb_val);
            TextView idV1 = holder.view.findViewById(R.id.coin_template_id_val);
            observer.notice(idV1.getText().toString(), coinCntV1.getText().toString(), coinRmbV1.getText().toString());
        });
        // Runs after every bind, once the texts and the click listener are in place.
        this.adapterLayoutHelper.measure(holder, position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return coinTemplateItemList == null ? 0 : coinTemplateItemList.size();
    }

    /**
     * Keeps only the inflated root view; its children are found through it.
     */
    public static class CoinTemplateViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public CoinTemplateViewHolder(View v) {
            super(v);
            view = v;
        }
    }

    /**
     * Receives the tapped row's template id, coin count and price text, all as strings taken from
     * the views.
     */
    public interface Observer {
        void notice(String coinTemplateId, String coinCnt, String rmbCnt);
    }
}
