/*
 * Lists pickup stores in a RecyclerView. setList replaces the list and redraws every row,
 * onCreateViewHolder inflates a row and caches its views, and onBindViewHolder fills in the store
 * name, full address, area and store address id. A tap on a row's select area goes to the
 * RaisClickLinster with the tapped position, so the caller looks the store up through getList.
 * That listener must be set before a row can be tapped.
 */
package com.app.ailebo.activity.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.RaisClickLinster;
import com.app.ailebo.activity.live.model.AddressStoreModel;

import java.util.List;

/**
 * 提货门店列表适配器
 *
 */
public class AddressStoreAdapter extends RecyclerView.Adapter<AddressStoreAdapter.ViewHolder> {

    private List<AddressStoreModel> mList;

    private IAddressSelectLsn addressSelectLsn;

    private Context context;

    private RaisClickLinster raisClickLinster;

    public AddressStoreAdapter(Context context) {
        this.context = context;
    }

    public void setRaisClickLinster(RaisClickLinster raisClickLinster) {
        this.raisClickLinster = raisClickLinster;
    }

    @Override
    public AddressStoreAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_store, viewGroup, false);
        return new AddressStoreAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddressStoreAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // A null entry skips the text update, so a recycled holder keeps the text of the row it
        // showed before; the click listener is still set.
        AddressStoreModel addressStoreModel = mList.get(position);
        if (addressStoreModel != null) {
            viewHolder.store_name.setText(addressStoreModel.getStoreName());
            viewHolder.store_far.setText("1.0km");
            // Province, city, region and street are joined with no separator, so "A", "B", "C" and
            // "D" give "ABCD"; a null part shows as "null" through string concatenation.
            viewHolder.store_address.setText(addressStoreModel.getProvince() + addressStoreModel.getCity()
                    + addressStoreModel.getRegion() + addressStoreModel.getStoreAddress());
            viewHolder.store_area.setText(addressStoreModel.getLocationArea());
            viewHolder.product_id.setText(addressStoreModel.getStoreAddressId());
        }
        // The listener is set again on every bind, so the position it captures matches the row the
        // holder now shows.
        viewHolder.action_store_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raisClickLinster.myOnclick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, which lets the RecyclerView be attached
        // before setList is called.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Stores the caller's reference itself, so later changes the caller makes to that list show at
     * the next refresh; notifyDataSetChanged redraws every row.
     */
    public void setList(List<AddressStoreModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<AddressStoreModel> getList() {
        return mList;
    }


    /**
     * Looks up each row's child views once, when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView store_name;

        TextView store_far;

        TextView store_address;

        TextView store_area;

        TextView product_id;

        LinearLayout action_store_select;


        ViewHolder(View view) {
            super(view);
            store_name = (TextView) view.findViewById(R.id.store_name);
            store_far = (TextView) view.findViewById(R.id.store_far);
            store_address = (TextView) view.findViewById(R.id.store_address);
            store_area = (TextView) view.findViewById(R.id.store_area);
            action_store_select = (LinearLayout) view.findViewById(R.id.action_store_select);
            product_id = (TextView) view.findViewById(R.id.product_id);
        }

    }


//    --------- 回调接口 ---------

    public interface IAddressSelectLsn {
        void onClick(int i);
    }

}
