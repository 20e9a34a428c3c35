/*
 * Shows an array of address records through a BaseAdapter, filling each row with the receiver's
 * address, mobile, name and address id. Inflated rows are reused by keeping a ViewHole of their
 * looked-up views in the view's tag. Taps on a row's container are passed to the MsgClick callback
 * set through setAddressClick, which has to be set before any row is tapped because the click
 * handler calls it without a null check.
 */
package com.app.ailebo.activity.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.AddAddressMsgResponseData;

public class AddressListAdapter extends BaseAdapter {
    private AddAddressMsgResponseData[] mlist;

    public AddressListAdapter(AddAddressMsgResponseData[] list) {
        mlist = list;
    }

    @Override
    public int getCount() {
        // The count comes straight from the constructor's array, which must not be null.
        return mlist.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHole hold;

        // Only a fresh view is inflated and given a holder; a recycled view brings its holder back
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_address_list_view, null);
            hold = new ViewHole(convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHole) convertView.getTag();
        }
        hold.address_detail.setText(mlist[position].getReceiveAddress());
        hold.address_mobile.setText(mlist[position].getReceiveMobile());
        hold.address_name.setText(mlist[position].getReceiveName());
        hold.kdAddressId.setText(mlist[position].getAddressId());
        // A new listener is set on every bind, so a recycled row reports the record it now shows,
        // not the one it was created for.
        hold.address_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow the order MsgClick declares: id, address, name, mobile.
                addressClick.clickLister(mlist[position].getAddressId(), mlist[position].getReceiveAddress(),
                        mlist[position].getReceiveName(), mlist[position].getReceiveMobile());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated view rather than on
     * every bind.
     */
    class ViewHole {
        TextView address_name;

        TextView address_mobile;

        TextView address_detail;

        TextView kdAddressId;

        RelativeLayout address_msg;


        ViewHole(View view) {
            this.address_name = (TextView) view.findViewById(R.id.address_name);
            this.address_mobile = (TextView) view.findViewById(R.id.address_mobile);
            this.address_detail = (TextView) view.findViewById(R.id.address_detail);
            this.kdAddressId = (TextView) view.findViewById(R.id.kdAddressId);
            this.address_msg = (RelativeLayout) view.findViewById(R.id.address_msg);
        }

    }

    /**
     * Receives row taps; it stays null until setAddressClick is called.
     */
    private MsgClick addressClick;

    public MsgClick getAddressClick() {
        return addressClick;
    }

    public void setAddressClick(MsgClick addressClick) {
        this.addressClick = addressClick;
    }

    /**
     * Gets the address id, the receive address, name and mobile of the tapped row.
     */
    public interface MsgClick {
        void clickLister(String addresId, String addressTago, String name, String mobile);
    }
}
