/*
 * Runs the order confirmation screen for a product bought from a live room. onCreate reads the
 * product, quantity and price from the launching intent and works out the pre-coupon total. It
 * then starts separate requests for usable coupons, unusable coupons, the delivery price and the
 * default address. The user changes quantity, picks a coupon in an overlay list, and chooses
 * express delivery or store pickup, with addresses coming back through onActivityResult. getOrder
 * posts an OrderRequestModel; the reply either shows a dialog or starts a WeChat payment, and a
 * package-scoped broadcast reports payment success. The shared state is totalPrice,
 * oldCouponsModel and couponsPrice, and setTotalPrice must run after totalPrice or oldCouponsModel
 * changes.
 */
package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.OrderCouponsListAdapter;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.view.ConfirmTextDialog;
import com.app.ailebo.activity.live.view.MsgDefaultDialog;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.CouponsListPostApi;
import com.dortania.netdata.postapi.GetDefaultCustomerAddressPostApi;
import com.dortania.netdata.postapi.GetDeliveryPricePostApi;
import com.dortania.netdata.postapi.GetOrderPostApi;
import com.dortania.netdata.responsedata.GetDefaultCustomerAddressResponseData;
import com.dortania.netdata.responsedata.GetOrderResponseData;
import com.dortania.netdata.responsedata.MyCouponsListResponseData;
import com.dortania.netdata.responsedata.model.MyCouponsLstModel;
import com.dortania.netdata.responsedata.model.OrderDetailListModel;
import com.dortania.netdata.responsedata.model.OrderRequestModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also registers as a player prepared, info and error listener, though those callbacks do nothing
 * here. The inherited room hooks are stubbed further down.
 */
public class LiveOrderActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.order_express)
    CheckBox order_express;
    @BindView(R.id.order_raising)
    CheckBox order_raising;
    @BindView(R.id.rais_hidden)
    RelativeLayout rais_hidden;
    @BindView(R.id.showAdd)
    RelativeLayout showAdd;
    @BindView(R.id.creat_address)
    Button creatAddress;
    @BindView(R.id.order_img)
    ImageView order_img;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.order_hidden_price)
    TextView order_hidden_price;
    @BindView(R.id.storeAddressId)
    TextView storeAddressId;
    @BindView(R.id.choose_sum)
    TextView chooseSum;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_jia)
    TextView orderJia;
    @BindView(R.id.order_jian)
    TextView orderJian;
    @BindView(R.id.order_sum)
    TextView orderSum;
    @BindView(R.id.order_stock)
    TextView orderStock;
    @BindView(R.id.self_raising)
    TextView selfRaising;
    @BindView(R.id.productId)
    TextView productId;
    @BindView(R.id.sure_pay)
    Button surePay;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.wxpay)
    TextView wxpay;
    @BindView(R.id.et_remak)
    EditText et_remak;
    @BindView(R.id.go_rais)
    TextView goRais;
    @BindView(R.id.tv_usecoupons)
    TextView tv_usecoupons;
    @BindView(R.id.tv_unusecoupons)
    TextView tv_unusecoupons;

    @BindView(R.id.btn_coupons_sure)
    Button btn_coupons_sure;
    @BindView(R.id.ll_coupons_price)
    LinearLayout ll_coupons_price;
    @BindView(R.id.tv_order_coupons_price)
    TextView tv_order_coupons_price;
    @BindView(R.id.tv_coupons_price)
    TextView tv_coupons_price;
    @BindView(R.id.tv_order_coupons_msg)
    TextView tv_order_coupons_msg;
    @BindView(R.id.tv_coupons_price_msg)
    TextView tv_coupons_price_msg;
    @BindView(R.id.lv_coupons_empty)
    LinearLayout lv_coupons_empty;
    @BindView(R.id.tv_spare)
    TextView tv_spare;
    @BindView(R.id.tv_totalamont)
    TextView tv_totalamont;

    @BindView(R.id.ll_couponsbg)
    LinearLayout ll_couponsbg;
    @BindView(R.id.lv_couponslist)
    ListView lv_couponslist;
    @BindView(R.id.rl_couponslistview)
    RelativeLayout rl_couponslistview;

    /**
     * Plain values copied from the launching intent in onCreate; most are shown once in bound
     * views and not reread.
     */
    private String goods_imgs;
    private String goods_title;
    private String sum;
    private String stock_sum;
    private String hidden_price;
    private String fanPrice;
    /**
     * Unit price used for every total. It is fixed in onCreate as either the fan price or the
     * intent's regular price.
     */
    private String goods_price;
    /**
     * Unit price times quantity, rounded half-up to two places, before any coupon. It is stored as
     * a double's string form, so 39.80 is held as "39.8".
     */
    private String totalPrice;
    private String goodsId;
    private String unitId;
    /**
     * Amount actually charged, written only by setTotalPrice. It is totalPrice minus the confirmed
     * coupon, and it never goes below zero.
     */
    private String couponsPrice;
    private String tv;
    /**
     * Chooses the address screen for the address button: 0 opens address creation, 1 opens the
     * address list. It becomes 1 once a default address has loaded.
     */
    private int is_list = 0;
    private String zhiboUserIds;
    BottomSheetDialog bottomSheetDialog;
    private IWXAPI api;

    /**
     * One request model and one detail model are kept for the whole screen and refilled on every
     * submit, instead of being rebuilt.
     */
    OrderRequestModel orderRequestModel = new OrderRequestModel();
    List orderDetailListModelList = new ArrayList();
    OrderDetailListModel orderDetailListModel = new OrderDetailListModel();
    /**
     * 0 means store pickup and 1 means express delivery; pickup is the starting mode. getOrder
     * reads this to validate the store and pick the address id.
     */
    private int is_deliveryState = 0;
    private String DstoreAddressId = "0";
    /**
     * Set either by the default-address reply or by the address screens through onActivityResult.
     * It stays null until one of them delivers.
     */
    private String customerAddressId;//收货地址id
    Map map = new HashMap();

    private List<MyCouponsLstModel> useCouponsList;//可使用
    private List<MyCouponsLstModel> unuseCouponsList;//不可使用

    /**
     * Coupon that is actually applied to the price and sent with the order. It starts as whichever
     * usable coupon the server marks as default-selected.
     */
    private MyCouponsLstModel oldCouponsModel;//已选kamodel

    /**
     * Coupon tapped in the list but not yet confirmed. It is copied into oldCouponsModel only when
     * the confirm button is pressed.
     */
    private MyCouponsLstModel tmpCouponsModel;

    private OrderCouponsListAdapter adapter_list;
    private MsgDefaultDialog msgDefaultDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Read before goods_price is derived, because isFanFlag depends on this value.
        fanFlag = getIntent().getStringExtra("fanFlag");
        fanPrice = getIntent().getStringExtra("fanPrice");

        sum = getIntent().getStringExtra("sum");
        chooseSum.setText(sum);
        orderSum.setText(sum);
        stock_sum = getIntent().getStringExtra("stock_sum");
        orderStock.setText(stock_sum);
        goods_title = getIntent().getStringExtra("goods_title");
        goodsTitle.setText(goods_title);
        hidden_price = getIntent().getStringExtra("hidden_price");
        order_hidden_price.setText(hidden_price);
        goodsId = getIntent().getStringExtra("goodsId");
        productId.setText(goodsId);

        // The fan price wins only when fanFlag is "1" and fanPrice is not "0". For example,
        // fanFlag "1" with fanPrice "8.5" gives 8.5, while fanFlag null falls back to the intent's
        // "price" without ever touching fanPrice.
        goods_price = !isFanFlag() || fanPrice.equals("0") ? getIntent().getStringExtra("price") : fanPrice;
        // Example: a price of 19.9 with a quantity of 2 gives 39.8, which the next line stores as
        // "39.8".
        BigDecimal bg = new BigDecimal(Double.valueOf(goods_price) * Double.valueOf(sum));
        totalPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        // No coupon has arrived yet, so the coupon row is hidden and the amount to pay equals the
        // total until the coupon reply calls setTotalPrice again.
        setTotalPrice();

        goods_imgs = getIntent().getStringExtra("goods_imgs");
        zhiboUserIds = getIntent().getStringExtra("zhiboUserIds");
        unitId = getIntent().getStringExtra("unitId");

        // Fires two independent coupon requests; their replies fill useCouponsList and
        // unuseCouponsList in either order.
        getCouponsListData();

        Glide.with(this)
                .load(goods_imgs)
                .asBitmap()
                .into(order_img);

        getdeliveryPrice();
        getDefaultCustomerAddress();

        // The WeChat API object has to exist before any order reply arrives, because
        // getOrderListener calls sendReq on it.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadCast();

        adapter_list = new OrderCouponsListAdapter(this);
        this.lv_couponslist.setAdapter(adapter_list);
        // Tapping a coupon only marks a pending choice; the price does not change until
        // btn_coupons_sure is pressed.
        adapter_list.setOnItemClickListener(new OrderCouponsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyCouponsLstModel model, int position) {
                // Keeps a single selection: every flag is cleared, then the tapped row is set and
                // the list is rebound so the adapter redraws the check state.
                for (MyCouponsLstModel mb : useCouponsList) {
                    mb.setDefaultSelected(false);
                }
                useCouponsList.get(position).setDefaultSelected(true);
                // Rebinding with "1" always shows the usable list again, whichever tab was open.
                boundCouponsListView("1");
                showConponsMsg();
                tmpCouponsModel = model;
            }

            @Override
            public void onRemarkClick(MyCouponsLstModel model, int position) {
                // Opens a one-button dialog with the coupon's remark; the button only dismisses
                // it.
                msgDefaultDialog = new MsgDefaultDialog.Builder()
                        .setTitle("卡卷使用说明")
                        .setContent(model.getRemark())
                        .setCallBack(new MsgDefaultDialog.OnClickCallBack() {
                            @Override
                            public void onRightClick(String content) {
                                msgDefaultDialog.dismiss();
                            }
                        }).build(getContext());
                msgDefaultDialog.show();
            }

        });
    }

    /**
     * Null-safe check: fanFlag counts as set only when it equals "1".
     */
    private boolean isFanFlag() {
        return fanFlag != null && fanFlag.equals("1");
    }

    private void registerBroadCast() {
        IntentFilter filter = new IntentFilter();
        // The action string is the package name with "rechargeSuccess" appended directly, with no
        // separator. A sender must build exactly the same string for this receiver to fire.
        filter.addAction(getPackageName() + "rechargeSuccess");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Handles the payment-success broadcast by showing a two-button dialog. The left button keeps
     * the user on this page and the right button finishes the activity, which returns to the live
     * room.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(getPackageName() + "rechargeSuccess")) {
                // Reuses the submitSucDialog field, so the callbacks below dismiss whichever
                // dialog was built most recently.
                submitSucDialog = new ConfirmTextDialog.Builder()
                        .setTitle("温馨提示")
                        .setContent("支付成功")
                        .setLeftButton("留在此页")
                        .setRightButton("返回直播间")
                        .setCallBack(new ConfirmTextDialog.OnClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                submitSucDialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                finish();
                            }
                        })
                        .build(getContext());
                submitSucDialog.show();
            }
        }
    };

    private ConfirmTextDialog submitSucDialog;
    /**
     * Handles the usable-coupon reply. Both the outer numeric code and the inner result code must
     * be 1; if the outer code is anything else the reply is dropped silently.
     */
    HttpOnNextListener useListener = new HttpOnNextListener<BaseResultEntity<MyCouponsListResponseData>>() {
        @SuppressLint("ResourceType")
        @Override
        public void onNext(BaseResultEntity<MyCouponsListResponseData> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    useCouponsList = resultEntity.getRow().getCouponList();
                    if (useCouponsList != null) {
                        tv_usecoupons.setText("可使用卡卷（" + useCouponsList.size() + "）");
                        // The loop has no break, so if several coupons are flagged as
                        // default-selected, the last one becomes the applied coupon.
                        for (MyCouponsLstModel model : useCouponsList) {
                            if (model.getDefaultSelected() != null && model.getDefaultSelected()) {
                                oldCouponsModel = model;
                            }
                        }
                    } else {
                        tv_usecoupons.setText("可使用卡卷（0）");
                    }

                    // Reprices right away so the server's default coupon shows up in the pay
                    // amount without any user action.
                    setTotalPrice();
                    showConponsMsg();
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };

    /**
     * Handles the unusable-coupon reply. It only stores the list and updates the tab count;
     * pricing never reads this list.
     */
    HttpOnNextListener unuseListener = new HttpOnNextListener<BaseResultEntity<MyCouponsListResponseData>>() {
        @SuppressLint("ResourceType")
        @Override
        public void onNext(BaseResultEntity<MyCouponsListResponseData> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    unuseCouponsList = resultEntity.getRow().getCouponList();
                    if (unuseCouponsList != null) {
                        tv_unusecoupons.setText("不可使用卡卷（" + unuseCouponsList.size() + "）");
                    } else {
                        tv_unusecoupons.setText("不可使用卡卷（0）");
                    }
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };
    /**
     * Handles the submit reply. When unPayFlag is true the order needs no payment and a success
     * dialog appears; otherwise a WeChat PayReq is built from the reply and sent.
     */
    HttpOnNextListener getOrderListener = new HttpOnNextListener<BaseResultEntity<GetOrderResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<GetOrderResponseData> getOrderResponseDataBaseResultEntity) {
            try {
                if (getOrderResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                    Gson gson = new Gson();
                    try {

                        // Converts whatever object getRow returns into GetOrderResponseData by
                        // serialising it to JSON and parsing it again.
                        GetOrderResponseData result = gson.fromJson(gson.toJson(getOrderResponseDataBaseResultEntity.getRow()), GetOrderResponseData.class);
                        if (result.getUnPayFlag() != null && result.getUnPayFlag()) {
                            submitSucDialog = new ConfirmTextDialog.Builder()
                                    .setTitle("温馨提示")
                                    .setContent("订单提交成功")
                                    .setLeftButton("留在此页")
                                    .setRightButton("返回直播间")
                                    .setCallBack(new ConfirmTextDialog.OnClickCallBack() {
                                        @Override
                                        public void onLeftClick() {
                                            submitSucDialog.dismiss();
                                        }

                                        @Override
                                        public void onRightClick() {
                                            finish();
                                        }
                                    })
                                    .build(getContext());
                            submitSucDialog.show();
                        } else {
                            PayReq request = new PayReq();
                            request.appId = result.getAppid();
                            request.partnerId = result.getPartnerid();
                            request.prepayId = result.getPrepayid();
                            request.packageValue = result.getPkg();
                            request.nonceStr = result.getNoncestr();
                            request.timeStamp = result.getTimestamp();
                            // The signature is upper-cased before sending; every other field is
                            // passed through unchanged.
                            request.sign = result.getSign().toUpperCase();
                            api.sendReq(request);
                        }
                    } catch (Exception e) {
                        ToastUtils.showLongToast(getContext(), "支付失败");
                        e.printStackTrace();

                    }
                } else {

                    ToastUtils.showLongToast(getContext(), getOrderResponseDataBaseResultEntity.getResult().getMessage());
                    Log.e("fail", "失败");
                }

            } catch (Exception e) {
                ToastUtils.showShortToast(getContext(),"网络异常");
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtils.showLongToast(getContext(),"支付失败");
            System.out.println("失败");
        }
    };


    /**
     * These base-class hooks return null; nothing in this class reads them.
     */
    @Override
    protected String getRoomHXID() {
        return null;
    }

    @Override
    protected String getLivekey() {
        return null;
    }

    @Override
    protected String getFanFlag() {
        return null;
    }

    @Override
    protected RoomMessagesView getMessageView() {
        return null;
    }

    @Override
    protected void showUserInfo(LiveRoomMessage userInfo, String hxid, String phone) {

    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public boolean onError(int i) {
        return false;
    }



    /**
     * "1" binds the usable list, and any other value binds the unusable list. When the chosen list
     * is null, only the empty view is shown and the adapter keeps its previous rows.
     */
    private void boundCouponsListView(String suitableStatus) {
        if (suitableStatus.equals("1")) {
            if (useCouponsList != null) {
                lv_coupons_empty.setVisibility(View.GONE);
                adapter_list.setList(useCouponsList, suitableStatus);
            } else {
                lv_coupons_empty.setVisibility(View.VISIBLE);
            }
        } else {
            if (unuseCouponsList != null) {
                lv_coupons_empty.setVisibility(View.GONE);
                adapter_list.setList(unuseCouponsList, suitableStatus);
            } else {
                lv_coupons_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Recomputes and shows the amounts from totalPrice and oldCouponsModel alone; a pending
     * tmpCouponsModel has no effect here.
     */
    private void setTotalPrice() {
        String couponsTotalAmount = "0";
        ll_coupons_price.setVisibility(View.GONE);
        if (oldCouponsModel != null) {
            couponsTotalAmount = oldCouponsModel.getTotalAmount();
            ll_coupons_price.setVisibility(View.VISIBLE);
        }
        // Example: a total of 39.8 with a coupon of 10 gives 29.8. With a coupon of 50 the result
        // is -10.2, so the next line stores "0.0".
        BigDecimal ee = new BigDecimal(Double.valueOf(totalPrice) - Double.valueOf(couponsTotalAmount));
        // the amount to pay never goes below zero
        couponsPrice = ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0 ? ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "" : 0.00 + "";
        orderPrice.setText("￥" + totalPrice);
        wxpay.setText("￥" + couponsPrice);
        price.setText("￥" + couponsPrice);
        tv_totalamont.setText("￥" + totalPrice);
        try {
            // The savings line shows the smaller of the total and the coupon. A total of 39.8 with
            // a coupon of 50 shows 39.8 saved, while a coupon of 10 shows 10. It is hidden when
            // there is no coupon or an amount fails to parse.
            if (Double.parseDouble(couponsTotalAmount) > 0) {
                if (Double.parseDouble(totalPrice) < Double.parseDouble(couponsTotalAmount)) {
                    tv_spare.setText("共节省￥" + totalPrice);
                } else {
                    tv_spare.setText("共节省￥" + (couponsTotalAmount));
                }
                tv_spare.setVisibility(View.VISIBLE);
            } else {
                tv_spare.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tv_spare.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon overlay is a view in this layout, not a separate dialog, so showing and hiding it
     * is just a visibility toggle.
     */
    private void showCouponsListView() {
        rl_couponslistview.setVisibility(View.VISIBLE);
    }

    private void hideCouponsListView() {
        rl_couponslistview.setVisibility(View.GONE);
    }

    @OnClick({R.id.creat_address, R.id.close_coupons_list, R.id.order_jia, R.id.order_jian, R.id.sure_pay, R.id.order_express, R.id.order_raising, R.id.iv_back, R.id.go_rais, R.id.tv_unusecoupons, R.id.tv_usecoupons, R.id.btn_coupons_sure, R.id.ll_goupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Always opens the overlay on the usable list.
            case R.id.ll_goupons:
                boundCouponsListView("1");
                showCouponsListView();
                break;
            // Closing without confirming resets every usable coupon's flag to match the applied
            // coupon, which throws away the pending tap in the list.
            case R.id.close_coupons_list:
                if (useCouponsList != null) {
                    for (MyCouponsLstModel model : useCouponsList) {
                        if (oldCouponsModel != null && model.getCouponUserId().equals(oldCouponsModel.getCouponUserId())) {
                            model.setDefaultSelected(true);
                        } else {
                            model.setDefaultSelected(false);
                        }
                        showConponsMsg();
                    }
                }
                hideCouponsListView();
                break;

            // Confirming applies the pending coupon and reprices. If nothing was tapped, only the
            // overlay closes.
            case R.id.btn_coupons_sure:
                if (tmpCouponsModel != null) {
                    oldCouponsModel = tmpCouponsModel;
                    showConponsMsg();
                    setTotalPrice();
                }
                hideCouponsListView();

                break;
            case R.id.creat_address:
                // Request codes 666 and 999 are matched in onActivityResult to read back the
                // created or chosen address.
                if (is_list == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CreatAddressActivity.class);
                    startActivityForResult(intent, 666);
                } else if (is_list == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("zbid", zhiboUserIds);
                    intent.setClass(this, AddressListActivity.class);
                    startActivityForResult(intent, 999);
                }

                break;
            case R.id.tv_unusecoupons:
                // The two tabs swap text colors to mark the active one, then rebind the list for
                // that tab.
                tv_usecoupons.setTextColor(getResources().getColor(R.color.text_666666));
                tv_unusecoupons.setTextColor(getResources().getColor(R.color.text_222222));
                boundCouponsListView("0");
                break;
            case R.id.tv_usecoupons:
                tv_usecoupons.setTextColor(getResources().getColor(R.color.text_222222));
                tv_unusecoupons.setTextColor(getResources().getColor(R.color.text_666666));
                boundCouponsListView("1");
                break;
            case R.id.order_jia:
                // Quantity is kept only in the orderSum text and compared with the stock text. For
                // example, with stock 5 a quantity of 4 becomes 5, and at 5 the button does
                // nothing.
                if (Integer.parseInt(orderSum.getText().toString()) < Integer.parseInt(orderStock.getText().toString())) {
                    // chooseSum is filled from orderSum before orderSum itself is updated, so both
                    // views end up with the same new value.
                    chooseSum.setText("" + (Integer.parseInt(orderSum.getText().toString()) + 1));
                    orderSum.setText("" + (Integer.parseInt(orderSum.getText().toString()) + 1));
                    // Rebuilds totalPrice from the new quantity; setTotalPrice then reapplies the
                    // confirmed coupon to it.
                    BigDecimal bg = new BigDecimal(Double.valueOf(goods_price) * Double.valueOf(orderSum.getText().toString()));
                    totalPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                    setTotalPrice();
                }
                break;
            case R.id.order_jian:
                // Quantity never drops below 1, and nothing changes when the stock is 0.
                if (Integer.parseInt(orderStock.getText().toString()) > 0 && Integer.parseInt(orderSum.getText().toString()) > 1) {
                    chooseSum.setText("" + (Integer.parseInt(orderSum.getText().toString()) - 1));
                    orderSum.setText("" + (Integer.parseInt(orderSum.getText().toString()) - 1));
                    BigDecimal bg = new BigDecimal(Double.valueOf(goods_price) * Double.valueOf(orderSum.getText().toString()));
                    totalPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                    setTotalPrice();
                }
                break;
            case R.id.order_express:
                // Switching modes only changes the flag and the check images; the address shown is
                // resolved later, in getOrder.
                is_deliveryState = 1;
                order_express.setBackgroundResource(R.drawable.pay_check);
                order_raising.setBackgroundResource(R.drawable.order_no_check);
                break;
            case R.id.order_raising:
                is_deliveryState = 0;
                // Copies whatever store id is currently shown when pickup is chosen.
                DstoreAddressId = storeAddressId.getText().toString();
                order_raising.setBackgroundResource(R.drawable.pay_check);
                order_express.setBackgroundResource(R.drawable.order_no_check);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure_pay:
                getOrder();
                break;
            case R.id.go_rais:
                // The store picker is opened with request code 2; onActivityResult expects result
                // code 1 for it.
                Intent intent = new Intent();
                intent.setClass(getContext(), AddressStoreActivity.class);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the coupon summary from the first selected usable coupon. For example, with 3 usable
     * coupons it reports 2 left. If the list is non-null but nothing is selected, the labels keep
     * their previous text.
     */
    private void showConponsMsg() {
        if (useCouponsList != null) {
            for (MyCouponsLstModel model : useCouponsList) {
                if (model.getDefaultSelected() != null && model.getDefaultSelected()) {
                    tv_coupons_price.setText("￥" + (model.getTotalAmount()));
                    tv_order_coupons_msg.setText("（已选推荐优惠券1张，剩余" + (useCouponsList.size() - 1) + "张）");
                    tv_order_coupons_price.setText("￥" + (model.getTotalAmount()));
                    tv_order_coupons_msg.setVisibility(View.VISIBLE);
                    tv_order_coupons_price.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            tv_order_coupons_msg.setVisibility(View.GONE);
            tv_order_coupons_price.setText("￥0.0");
        }
    }

    private String StringA;

    /**
     * Builds and posts the order. The reply is handled asynchronously by getOrderListener.
     */
    public void getOrder() {
        GetOrderPostApi postEntity = new GetOrderPostApi(getOrderListener, this);
        // The detail list is cleared first, so each submit sends exactly one detail entry, which
        // is the reused orderDetailListModel.
        orderDetailListModelList.clear();

        // In pickup mode the shown store id must differ from "0"; otherwise a toast asks the user
        // to pick a store and nothing is sent.
        if (is_deliveryState == 0 && storeAddressId.getText().toString().equals("0")) {
            ToastUtils.showLongToast(getContext(), "请选择自提门店");
        } else {
            orderDetailListModel.setBuyCount(orderSum.getText().toString());
            // The detail line carries the pre-coupon total, while the request total further down
            // carries the amount after the coupon.
            orderDetailListModel.setTotalUnitPrice(totalPrice);
            orderDetailListModel.setUnitId(unitId);
            orderDetailListModel.setUnitPrice(goods_price);
            orderDetailListModel.setProductId(productId.getText().toString());

            // Coupon fields are filled only when a coupon has been confirmed.
            if (oldCouponsModel != null) {
                orderDetailListModel.setCouponUserId(oldCouponsModel.getCouponUserId() + "");
                orderDetailListModel.setCouponAmount(oldCouponsModel.getTotalAmount());
            }

            // Express mode with a known customer address sends that address id. Every other case,
            // including express mode with no address yet, sends the displayed store id.
            orderRequestModel.setAddressId(is_deliveryState == 1 && customerAddressId != null ? customerAddressId : storeAddressId.getText().toString());
            orderRequestModel.setDeliveryPrice("0");
            orderRequestModel.setDeliveryState(is_deliveryState + "");
            orderRequestModel.setPayType("WXPAY");
            orderRequestModel.setToken(SaveCache.getToken());
            // couponsPrice is sent as the order total, so the server receives the amount left
            // after the coupon, floored at zero.
            orderRequestModel.setTotalPrice(couponsPrice);
            orderRequestModel.setRemark(et_remak.getText().toString());
            orderRequestModel.setClientIp("192.168.0.1");
            orderRequestModel.setZhuboId(zhiboUserIds.toString());


            orderDetailListModelList.add(orderDetailListModel);
            orderRequestModel.setOrderDetailList(orderDetailListModelList);


            postEntity.setOrderRequestModel(orderRequestModel);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://shop.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            try {
                // Failures thrown while dispatching the request are caught here; errors that come
                // back later go to the listener's onError.
                manager.doHttpDeal(postEntity);
            } catch (Exception e) {

                ToastUtils.showLongToast(this,"创建订单失败");
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address screens must return result code 0, the value of Activity.RESULT_CANCELED,
        // together with data. Request 999 comes from the address list and 666 from address
        // creation, and they use different extra keys for the address text.
        if (resultCode == 0 && data != null) {
            if (requestCode == 999) {
                customerAddressId = data.getStringExtra("addressId");
                address.setText(data.getStringExtra("receiveAddress"));
                username.setText(data.getStringExtra("name"));
                mobile.setText(data.getStringExtra("mobile"));
            } else if (requestCode == 666) {
                String names = data.getStringExtra("name");
                String mobiles = data.getStringExtra("mobile");
                String addresss = data.getStringExtra("address");
                customerAddressId = data.getStringExtra("addressId");

                username.setText(names);
                mobile.setText(mobiles);
                address.setText(addresss);
            }
        } else if (resultCode == 1) {
            if (requestCode == 2) {
                String addresss = data.getStringExtra("address");
                storeAddressId.setText(data.getStringExtra("storeAddressId"));
                selfRaising.setText(addresss);
                // Reveals the row that shows the chosen pickup store.
                rais_hidden.setVisibility(View.VISIBLE);

            }
        } else if (resultCode == 99) {
            if (requestCode == 0) {
                String addresss = data.getStringExtra("address");
                storeAddressId.setText(data.getStringExtra("storeAddressId"));
                selfRaising.setText(addresss);
                rais_hidden.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the default-address reply. A non-null address fills the contact views, switches the
     * address button to open the list, and sets customerAddressId for express orders.
     */
    HttpOnNextListener getAddressListListener = new HttpOnNextListener<BaseResultEntity<GetDefaultCustomerAddressResponseData>>() {

        @Override
        public void onNext(BaseResultEntity<GetDefaultCustomerAddressResponseData> getdefaultResponseDataBaseResultEntity) {
            try {
                if (getdefaultResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                    Gson gson = new Gson();
                    Log.e("success", "成功");
                    GetDefaultCustomerAddressResponseData list = gson.fromJson(gson.toJson(getdefaultResponseDataBaseResultEntity.getRow()), GetDefaultCustomerAddressResponseData.class);
                    if(list!=null){
                        is_list = 1;
                        customerAddressId = list.getAddressId();
                        username.setText(list.getReceiveName());
                        mobile.setText(list.getReceiveMobile());
                        address.setText(list.getReceiveAddress());
                        creatAddress.setText(" >");
                    }

                } else {
                    ToastUtils.showShortToast(getContext(), getdefaultResponseDataBaseResultEntity.getResult().getMessage());
                    Log.e("fail", "失败");
                }
            } catch (Exception e) {
                ToastUtils.showLongToast(LiveOrderActivity.this, "网络异常，请稍后重试");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };
    /**
     * Stores the delivery price from the reply as the string form of whatever getRow returns; on
     * failure the default of "10" stays.
     */
    HttpOnNextListener getdeliveryPriceListener = new HttpOnNextListener<BaseResultEntity>() {

        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            try {
                if (baseResultEntity.getResult().getCode().equals("1")) {
                    deliPrice=baseResultEntity.getRow().toString();
                } else {
                    Log.e("fail", "失败");
                }

            } catch (Exception e) {
                ToastUtils.showLongToast(LiveOrderActivity.this, baseResultEntity.getResult().getMessage());

            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };


    /**
     * Asks the server for the saved default address; the reply is handled by
     * getAddressListListener.
     */
    public void getDefaultCustomerAddress() {

        try {
            GetDefaultCustomerAddressPostApi postEntity = new GetDefaultCustomerAddressPostApi(getAddressListListener, this);

            GetDefaultCustomerAddressPostApi.Params params = new GetDefaultCustomerAddressPostApi.Params.Builder()
                    .token(SaveCache.getToken())
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://shop.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, "网络异常，请稍后重试");

        }
    }

    private String deliPrice = "10";

    /**
     * Asks the server for the delivery price; the reply is handled by getdeliveryPriceListener.
     */
    public void getdeliveryPrice() {

        try {
            GetDeliveryPricePostApi postEntity = new GetDeliveryPricePostApi(getdeliveryPriceListener, this);

            GetDeliveryPricePostApi.Params params = new GetDeliveryPricePostApi.Params.Builder()
                    .token(SaveCache.getToken())
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://shop.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, "网络异常，请稍后重试");


        }
    }

    /**
     * Sends the same coupon query twice for the current product. suitableStatus "1" fetches usable
     * coupons into useListener, and "0" fetches unusable coupons into unuseListener.
     */
    private void getCouponsListData() {
        CouponsListPostApi usePostEntity = new CouponsListPostApi(useListener, this);

        CouponsListPostApi.Params useparams = new CouponsListPostApi.Params.Builder()
                .token(SaveCache.getToken())
                .productId(goodsId)
                .suitableStatus("1")
                .build();

        usePostEntity.setBuild(useparams);
        usePostEntity.setShowProgress(false);
        usePostEntity.setBaseUrl("https://shop.example/vn4.1/shop-api/");
        HttpManager usemanager = HttpManager.getInstance();
        usemanager.doHttpDeal(usePostEntity);


        // A separate request entity is needed because each request binds its own listener when it
        // is created.
        CouponsListPostApi unusePostEntity = new CouponsListPostApi(unuseListener, this);
        CouponsListPostApi.Params unuseparams = new CouponsListPostApi.Params.Builder()
                .token(SaveCache.getToken())
                .productId(goodsId)
                .suitableStatus("0")
                .build();

        unusePostEntity.setBuild(unuseparams);
        unusePostEntity.setShowProgress(false);
        unusePostEntity.setBaseUrl("https://shop.example/vn4.1/shop-api/");
        HttpManager unusemanager = HttpManager.getInstance();
        unusemanager.doHttpDeal(unusePostEntity);

    }


}
