/*
 * Fills ListView rows with customer orders. It turns delivery and order state codes into display
 * labels and shows product data taken from the first entry of each order's detail list. Order
 * state also sets the state text colour and shows the payment area only for unpaid orders. The pay
 * button there passes the order number to ToClick. Each order needs a non-null delivery state and
 * order state and at least one detail entry, because both switches and every get(0) read them
 * directly.
 */
package com.app.ailebo.activity.live.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.GetAllOrderResponseData;

import java.util.List;

public class OrderListViewAdapter extends BaseAdapter {

    /**
     * Held by reference and read directly by getCount and getView, so changes to the caller's list
     * appear once the adapter is notified.
     */
    private List<GetAllOrderResponseData> mList;
    private ToClick click;
    public hiddenOrderState hs;

    public OrderListViewAdapter(List<GetAllOrderResponseData> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setClick(ToClick click) {
        this.click = click;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHold viewHold;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_my_order_list, null);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        // Labels start empty, so an unknown code renders a blank label.
        String dvs = "";
        String ods = "";
        // Delivery codes: "0" is self pickup, "1" logistics and "2" platform delivery. The same
        // label fills both the header and the delivery-way field.
        switch (mList.get(i).getDeliveryState()) {
            case "0":
                dvs = "自提";
                break;
            case "1":
                dvs = "物流";
                break;
            case "2":
                dvs = "平台配送";
                break;
        }
        // Order code "0" (awaiting payment) is shown in orange with the payment area visible. "10"
        // (paid, awaiting shipment), "20" (shipped, awaiting receipt) and "80" (completed) are
        // grey and hide it.
        switch (mList.get(i).getOrderState()) {
            case "0":
                ods = "待支付";
                viewHold.orderState.setTextColor(Color.parseColor("#EE5301"));
                viewHold.daizf.setVisibility(View.VISIBLE);
                break;
            case "10":
                ods = "已支付待发货";
                viewHold.orderState.setTextColor(Color.parseColor("#999999"));
                viewHold.daizf.setVisibility(View.GONE);
                break;
            case "20":
                ods = "已发货待收货";
                viewHold.orderState.setTextColor(Color.parseColor("#999999"));
                viewHold.daizf.setVisibility(View.GONE);
                break;
            case "80":
                ods = "已完成";
                viewHold.orderState.setTextColor(Color.parseColor("#999999"));
                viewHold.daizf.setVisibility(View.GONE);
                break;
        }
        viewHold.deliveryState.setText(dvs);
        viewHold.orderState.setText(ods);
        viewHold.orderTime.setText(mList.get(i).getOrderTime() + "下单");
        // Product name, quantity, line price, coupon amount and image all come from the first
        // detail entry, so an order with several products shows only its first one here.
        viewHold.goodsTitle.setText(mList.get(i).getOrderDetailList().get(0).getProductName());
        viewHold.goodsSum.setText("数量：" + mList.get(i).getOrderDetailList().get(0).getBuyCnt());
        viewHold.totalPrice.setText("￥" + mList.get(i).getOrderTotalPrice());
        viewHold.orderNo.setText(mList.get(i).getOrderNo());
        viewHold.order_time.setText(mList.get(i).getOrderTime());
        viewHold.pay_time.setText(mList.get(i).getOrderTime());
        viewHold.delivery_way.setText(dvs);
        // Despite the field name, this shows the first detail's total price, while the header
        // above shows the whole order's total.
        viewHold.unitPrice.setText("￥" + mList.get(i).getOrderDetailList().get(0).getTotalPrice());
        viewHold.tv_remark.setText(mList.get(i).getRemark());
        String couponsUseAmount = mList.get(i).getOrderDetailList().get(0).getCouponUsedAmount();
        // The coupon amount is shown only when it is non-null and non-empty; otherwise the field is cleared.
        if(couponsUseAmount != null && !couponsUseAmount.equals("")) {
            viewHold.tv_conpons_price.setText("￥" + couponsUseAmount);
        } else {
            viewHold.tv_conpons_price.setText("");
        }
        // The first detail's image is loaded as a bitmap through Glide using the parent's context.
        Glide.with(viewGroup.getContext()).load(mList.get(i).getOrderDetailList().get(0).getImageUrl()).asBitmap().into(viewHold.orderImg);
        viewHold.hurry_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setClick must be called before a pay button can
                // be tapped.
                click.clickListener(mList.get(i).getOrderNo());
            }
        });
        return view;
    }
    public interface ToClick {
        void clickListener(String orderNo);
    }
    public interface hiddenOrderState {
        void hostate();
    }
    /**
     * Holds the row's views, looked up once when the row is inflated and reused through the view's
     * tag.
     */
    class ViewHold {
        TextView deliveryState;
        TextView orderState;
        TextView orderTime;
        ImageView orderImg;
        TextView goodsTitle;
        TextView goodsSum;
        TextView totalPrice;
        TextView orderNo;
        TextView order_time;
        TextView pay_time;
        TextView delivery_way;
        TextView unitPrice;
        RelativeLayout daizf;
        Button hurry_pay;
        TextView tv_remark;
        TextView tv_conpons_price;
        public ViewHold(View view) {
            deliveryState = (TextView) view.findViewById(R.id.deliveryState);
            orderState = (TextView) view.findViewById(R.id.orderState);
            orderTime = (TextView) view.findViewById(R.id.orderTime);
            orderImg = (ImageView) view.findViewById(R.id.order_img);
            goodsTitle = (TextView) view.findViewById(R.id.goods_title);
            goodsSum = (TextView) view.findViewById(R.id.goods_sum);
            totalPrice = (TextView) view.findViewById(R.id.totalPrice);
            orderNo = (TextView) view.findViewById(R.id.order_no);
            order_time = (TextView) view.findViewById(R.id.order_time);
            pay_time = (TextView) view.findViewById(R.id.pay_time);
            delivery_way = (TextView) view.findViewById(R.id.delivery_way);
            unitPrice = (TextView) view.findViewById(R.id.unitPrice);
            daizf = (RelativeLayout) view.findViewById(R.id.daizf);
            hurry_pay = (Button) view.findViewById(R.id.hurry_pay);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            tv_conpons_price = (TextView) view.findViewById(R.id.tv_conpons_price);
        }
    }
}
