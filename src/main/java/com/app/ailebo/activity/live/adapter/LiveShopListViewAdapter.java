/*
 * Binds a list of LiveShopList goods to ListView rows for a live-stream shop panel. It works in
 * one of two modes, chosen by the type string passed to the constructor. In mode "1" the main row
 * button sends price, product id, name and once-state to the toClick callback, and the second
 * button is hidden. In mode "0" the main button asks goExplainClick to start or stop explaining a
 * product, and the second button sends the same data to toClick, but only when a callback was set
 * at bind time. Binding also rewrites two flags on each model to fixed values, and a tap on the
 * goods image passes these to GoodsDetailActivity along with a detail URL built from the saved
 * token and the item's unit id.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.GoodsDetailActivity;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.base.data.SaveCache;
import com.bumptech.glide.Glide;

import java.util.List;

public class LiveShopListViewAdapter extends BaseAdapter {

    private List<LiveShopList> mList;
    private toClick click;
    public goExplainClick goExplainClick;
    private intentDetail intentDetail;
    private Integer flg = 0;
    private String url;
    private String urls;
    /**
     * Mode string read on every bind with equals, so it must be non-null; only "1" and "0" attach
     * button behaviour.
     */
    String type;

    public LiveShopListViewAdapter(List<LiveShopList> list, String type) {
        this.mList = list;
        this.type = type;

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

    public void setClick(toClick click) {
        this.click = click;
    }

    /**
     * Also refreshes the list so rows are rebound. The listener on a row being explained calls
     * this callback without a null check, so it has to be set before such a row can be tapped.
     */
    public void setGoExplainClick(goExplainClick goExplainClick) {
        LiveShopListViewAdapter.this.goExplainClick = goExplainClick;
        notifyDataSetChanged();
    }

    public void setIntentDetail(intentDetail intentDetail) {
        this.intentDetail = intentDetail;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHold viewHold;
        // Convert-view reuse: a row is inflated and its holder stored as the tag only when no
        // recycled view is passed in. Most properties below are written in both branches of their
        // condition, so a reused row does not keep its previous item's state.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_live_shop_list_item, null);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        viewHold.goodsTitle.setText(mList.get(i).getName());
        viewHold.price.setText(mList.get(i).getPriceZhibo());
        viewHold.beforePrice.setText(mList.get(i).getPriceShow());
        viewHold.beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
        viewHold.shopId.setText((i + 1) + "");

        //是否为新人优惠
        if (mList.get(i).getOnceState() != null && mList.get(i).getOnceState().equals("1")) {
            viewHold.new_user.setVisibility(View.VISIBLE);
            // Normalizes the model in place. Any onceState other than "1", including null, is
            // stored as "0", so for a drawn row the tap callbacks and the detail intent receive
            // either "1" or "0".
            mList.get(i).setOnceState("1");
        } else {
            viewHold.new_user.setVisibility(View.GONE);
            mList.get(i).setOnceState("0");
        }
        if (mList.get(i).getHasOrdered() != null && mList.get(i).getHasOrdered().equals("true")) {
            // Same normalization for hasOrdered: null or any value other than "true" is stored as
            // "false", and the detail intent carries it.
            mList.get(i).setHasOrdered("true");
        } else {
            mList.get(i).setHasOrdered("false");
        }
        if (mList.get(i).getZhiboState() != null && mList.get(i).getZhiboState().equals("1")) {
            // The "explaining now" badge appears only when zhiboState is "1".
            viewHold.explain_now.setVisibility(View.VISIBLE);
        } else {
            viewHold.explain_now.setVisibility(View.GONE);
        }

        if (type.equals("1")) {
            viewHold.gobye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In mode "1" this callback is used without a null check, so setClick must be
                    // called before a row is tapped.
                    click.clickListener(mList.get(i).getPriceZhibo(), mList.get(i).getProductId(),
                            mList.get(i).getName(),mList.get(i).getOnceState());
                }
            });
            viewHold.gobuy1.setVisibility(View.GONE);
        } else if (type.equals("0")) {
            if (mList.get(i).getZhiboState() != null && mList.get(i).getZhiboState().equals("1")) {
                flg = 1;
                // A product already being explained gets a grey cancel button whose tap reports
                // state 1. Otherwise the default drawable and the go-explain label report state 0,
                // so the callback knows which way to toggle at that position.
                viewHold.gobye.setText("取消讲解");
                viewHold.gobye.setBackgroundColor(Color.parseColor("#D3D3D3"));
                viewHold.gobye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goExplainClick.goExplanClickListener(mList.get(i).getProductId(), i, 1);
                    }
                });
            } else {
                flg = 0;
                viewHold.gobye.setBackgroundResource(R.drawable.explainz);
                viewHold.gobye.setText("去讲解");
                viewHold.gobye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (goExplainClick != null) {
                            goExplainClick.goExplanClickListener(mList.get(i).getProductId(), i, 0);
                        }
                    }
                });
            }
            // Checked at bind time, not tap time. If setClick has not been called yet, the second
            // buy button stays hidden until the rows are redrawn.
            if (click != null) {
                viewHold.gobuy1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        click.clickListener(mList.get(i).getPriceZhibo(), mList.get(i).getProductId(),
                                mList.get(i).getName(),mList.get(i).getOnceState());
                    }
                });
                viewHold.gobuy1.setVisibility(View.VISIBLE);
            } else {
                viewHold.gobuy1.setVisibility(View.GONE);
            }

        }

        //粉丝团特价
        if (mList.get(i).getFanPrice() != null && !mList.get(i).getFanPrice().equals("")&& !mList.get(i).getFanPrice().equals("0")) {
            // The fan-club price line is hidden when the value is null, empty or the literal "0".
            // A value such as "19.9" shows it with a yuan prefix.
            viewHold.tv_fan_price.setVisibility(View.VISIBLE);
            viewHold.tv_fan_price.setText("粉丝团折扣价:￥" + mList.get(i).getFanPrice());
        } else {
            viewHold.tv_fan_price.setVisibility(View.GONE);
        }

        //每人限购
        if(mList.get(i).getLimitNum()!=null&&Integer.parseInt(mList.get(i).getLimitNum()+"")>0){
            // The limit is turned into text and parsed as an int. A value of 3 shows the
            // per-person limit label, while 0 or a negative hides it; text that is not an integer
            // throws NumberFormatException.
            viewHold.tv_limit_num.setVisibility(View.VISIBLE);
            viewHold.tv_limit_num.setText("每人限购"+mList.get(i).getLimitNum()+"件");
        }else{
            viewHold.tv_limit_num.setVisibility(View.GONE);
        }
        Glide.with(viewGroup.getContext()).load(mList.get(i).getImgUrl()).asBitmap().into(viewHold.goodsImg);
        viewHold.goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The detail URL is built when the image is tapped, from the token saved at that
                // moment and the row's unit id.
                urls="https://mall.example/?token="+ SaveCache.getToken()+"&unitId="+mList.get(i).getUnitId();
                intent.putExtra("url",urls);
                intent.putExtra("productId", mList.get(i).getProductId());
                // The mode and the two normalized flags go with the intent so the detail screen
                // can act on them.
                intent.putExtra("type",type);
                intent.putExtra("hasOrdered",mList.get(i).getHasOrdered());
                intent.putExtra("onceState",mList.get(i).getOnceState());
                intent.setClass(viewGroup.getContext(), GoodsDetailActivity.class);
                viewGroup.getContext().startActivity(intent);
            }
        });

        return view;
    }

    public interface toClick {
        /**
         * Receives the live price text, product id, name and normalized once-state of the tapped
         * goods.
         */
        void clickListener(String price, Integer productId, String name,String onceState);
    }

    public interface goExplainClick {
        /**
         * position is the row index; state is 1 when the product is currently being explained and
         * 0 otherwise.
         */
        void goExplanClickListener(Integer productId, int position, Integer state);
    }

    public interface intentDetail {
        void toIntent(String productId);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused through the view's
     * tag.
     */
    class ViewHold {
        ImageView goodsImg;
        TextView goodsTitle;
        TextView price;
        TextView beforePrice;
        Button gobye;
        Button gobuy1;
        RelativeLayout go_goods_detail;
        private Integer productId;
        TextView shopId;
        RelativeLayout explain_now;
        TextView new_user;
        TextView tv_fan_price;
        TextView tv_limit_num;
        public ViewHold(View view) {
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            goodsTitle = (TextView) view.findViewById(R.id.goods_title);
            price = (TextView) view.findViewById(R.id.price);
            beforePrice = (TextView) view.findViewById(R.id.before_price);
            gobye = (Button) view.findViewById(R.id.go_buy);
            gobuy1 = (Button) view.findViewById(R.id.gobuy1);
            shopId = (TextView) view.findViewById(R.id.shop_id);
            tv_limit_num=(TextView) view.findViewById(R.id.tv_limit_num);
            go_goods_detail = (RelativeLayout) view.findViewById(R.id.go_goods_detail);
            explain_now = (RelativeLayout) view.findViewById(R.id.explain_now);
            new_user=(TextView) view.findViewById(R.id.new_user);
            tv_fan_price=(TextView) view.findViewById(R.id.tv_fan_price);
        }
    }
}
