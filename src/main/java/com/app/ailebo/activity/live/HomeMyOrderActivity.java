/*
 * Shows the user's orders and lets an unpaid order be paid again through WeChat. onCreate binds
 * the views, asks for the first page of orders, creates the WeChat API handle and registers a
 * broadcast receiver. allOrderListener turns a successful order response into an
 * OrderListViewAdapter whose click callback hands an order number to getAgain, which posts a repay
 * request. AgainListener converts that reply into a WeChat PayReq and reloads the list once the
 * request has been handed to WeChat. A recharge-success broadcast also reloads the list, and the
 * receiver is unregistered in onDestroy.
 */
package com.app.ailebo.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.OrderListViewAdapter;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetAgainPayPostApi;
import com.dortania.netdata.postapi.GetAllOrderPostApi;
import com.dortania.netdata.responsedata.AgainPayResponseData;
import com.dortania.netdata.responsedata.GetAllOrderDataResponseData;
import com.dortania.netdata.responsedata.GetAllOrderResponseData;
import com.dortania.netdata.responsedata.model.AgainPayModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */
public class HomeMyOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.order_list)
    ListView orderList;

    @BindView(R.id.all)
    RelativeLayout all;
    /**
     * WeChat API handle, created and registered in onCreate and used only by AgainListener to
     * launch payment.
     */
    private IWXAPI api;
    private WXEntryActivity wea;
    /**
     * One model is reused for every repay request; getAgain overwrites its token, client IP and
     * order number each time.
     */
    AgainPayModel againPayModel = new AgainPayModel();
    List<GetAllOrderResponseData> listOrder = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come before getOrderList, because the order listener writes into orderList
        // and would fail on an unbound field.
        ButterKnife.bind(this);

        getOrderList();
        // The app id is registered before any sendReq call, which the WeChat SDK needs; a payment
        // can only start after a list click, so the handle is ready by then.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Paired with unregisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerBroadCast();
    }

    /**
     * 获取订单
     */
    public void getOrderList() {
        try {
            GetAllOrderPostApi postEntity = new GetAllOrderPostApi(allOrderListener,this);
            // Only page 0 with 10 entries is requested; later pages are never fetched here, so a
            // user with 25 orders sees the first 10.
            GetAllOrderPostApi.Params params = new GetAllOrderPostApi.Params.Builder()
                    .page(0)
                    .size(10)
                    .token(SaveCache.getToken())
                    .build();
            postEntity.setBuild(params);
            postEntity.setShowProgress(false);
            postEntity.setBaseUrl("https://api.example/vn4.1/shop-api/");
            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(postEntity);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, "网络异常，请稍后重试");
        }
    }

    HttpOnNextListener allOrderListener = new HttpOnNextListener<BaseResultEntity<GetAllOrderDataResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetAllOrderDataResponseData> getAllOrderDataResponseDataBaseResultEntity) {
            try {
                // Only result code "1" counts as success; any other code is just logged and leaves
                // the current list on screen.
                if (getAllOrderDataResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                    // The row payload is serialized back to JSON and parsed again to obtain a
                    // typed GetAllOrderDataResponseData.
                    Gson gson = new Gson();
                    String data = gson.toJson(getAllOrderDataResponseDataBaseResultEntity.getRow());
                    GetAllOrderDataResponseData getAllOrderDataResponseData = gson.fromJson(data, GetAllOrderDataResponseData.class);
                    List<GetAllOrderResponseData> list = getAllOrderDataResponseData.getData();
                    // Every successful load builds a fresh adapter and replaces the old one, which
                    // is how a refresh after payment redraws the list.
                    final OrderListViewAdapter shopListAdapter = new com.app.ailebo.activity.live.adapter.OrderListViewAdapter(list);
                    orderList.setAdapter(shopListAdapter);

                    // The adapter reports a tapped order as a string, which getAgain sends as the
                    // order number.
                    shopListAdapter.setClick(new com.app.ailebo.activity.live.adapter.OrderListViewAdapter.ToClick() {
                        @Override
                        public void clickListener(String info) {
                            getAgain(info);
                        }
                    });
                } else {
                    Log.e("fail", "失败");
                }
            } catch (Exception e) {
                // Any exception here, including a missing row or a null data list, ends in the
                // same toast instead of a crash.
                ToastUtils.showLongToast(getContext(), "暂无数据");
            }
        }

        @Override
        public void onError(int errorCode, Throwable e) {
            super.onError(errorCode, e);
            System.out.println("失败");
        }

    };

    public void getAgain(String msg){
        try {
            GetAgainPayPostApi again =  new GetAgainPayPostApi(AgainListener,this);
            againPayModel.setToken(SaveCache.getToken());
            againPayModel.setClientIp("192.168.0.1");
            // msg is the order number passed up from the adapter's click callback.
            againPayModel.setOrderNo(msg);
            again.setAgainPayModel(againPayModel);
            again.setShowProgress(false);
            again.setBaseUrl("https://api.example/vn4.1/shop-api/");

            HttpManager manager = HttpManager.getInstance();
            manager.doHttpDeal(again);

        }catch (Exception e){
            ToastUtils.showLongToast(this, "网络异常，请稍后重试");
        }
    }

    HttpOnNextListener AgainListener = new HttpOnNextListener<BaseResultEntity<AgainPayResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<AgainPayResponseData> againPayResponseDataBaseResultEntity) {
            // A result code other than "1" only logs, and no payment screen opens.
            if (againPayResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                Gson gson=new Gson();
                String payJson = gson.toJson(againPayResponseDataBaseResultEntity.getRow());
                AgainPayResponseData payData = gson.fromJson(payJson,
                        AgainPayResponseData.class);
                // The PayReq fields are copied one to one from the server's reply; the server
                // supplies the signed values.
                PayReq request = new PayReq();
                request.appId = payData.getAppid();
                request.partnerId = payData.getPartnerid();
                request.prepayId = payData.getPrepayid();
                request.packageValue = payData.getPkg();
                request.nonceStr = payData.getNoncestr();
                request.timeStamp = payData.getTimestamp();
                // The signature is upper-cased before sending, so a lower-case hex signature from
                // the server reaches WeChat in upper case.
                request.sign = payData.getSign().toUpperCase();
                Boolean apisend = api.sendReq(request);
                // A true result reloads the orders at once; a false result from sendReq only shows
                // a payment-failure toast.
                if (apisend){
                    getOrderList();
                }else {
                    ToastUtils.showLongToast(getContext(), "支付失败");
                }
            }else {
                Log.e("fail", "失败");
            }
        }
        @Override
        public void onError(int errorCode, Throwable e) {
            super.onError(errorCode, e);
            System.out.println("失败");
        }

    };

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();//收到的广播
            // The action is the package name with "rechargeSuccess" appended and no separator, so
            // for a package named com.example it is "com.examplerechargeSuccess"; it must match
            // the filter built in registerBroadCast.
            if (action != null && action.equals(getPackageName()+"rechargeSuccess")){// 充值成功
                getOrderList();
            }
        }
    };
    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getPackageName()+"rechargeSuccess");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; without this the activity would stay
        // referenced after it is destroyed.
        unregisterReceiver(mBroadcastReceiver);
    }
}
