/*
 * Shows a product page in a WebView and lets the user pick a variant and quantity before ordering.
 * onCreate reads the caller's extras: "url" is loaded, "type" hides the buy button and "onceState"
 * limits buying to one item. Pressing buy calls getGoodsDetail, whose reply reaches
 * getGoodsListener. That listener builds a bottom sheet of variants and calls dialogClick to wire
 * its quantity, close and submit controls. selectedPosition is shared between grid taps and the
 * submit handler, which opens LiveOrderActivity with the chosen variant. Chat command messages are
 * parsed into the string fields; the live-room and player hooks do nothing.
 */
package com.app.ailebo.activity.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.GoodsChooseAdapter;
import com.app.ailebo.activity.live.model.GoodsChoose;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetGoodsPostApi;
import com.dortania.netdata.responsedata.GetCmdMessageResponseData;
import com.dortania.netdata.responsedata.GetGoodsDetailResponseData;

import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, View.OnClickListener {
    @BindView(R.id.web_goods_detail)
    WebView web_goods_detail;
    private String url;
    @BindView(R.id.goodsId)TextView goodsId;
    @BindView(R.id.backup)TextView backup;
    private Button btnBuy;
    /**
     * Product id sent to the shop API; it falls back to 1 when the "productId" extra is absent.
     */
    private Integer productId;
    private String hasOrdered="false";
    private GoodsChoose[] goodsList;
    GoodsChooseAdapter goodsChooseAdapter;
    /**
     * Set from the "onceState" extra. When it equals "1", the plus button in dialogClick refuses
     * to raise the quantity above one.
     */
    private String enble="0";
    /**
     * Filled only by onCmdMessageReceived, from the last command message in each batch.
     */
    private String event,img,price,unitIds,zhuboid,productIds,onceState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        url = this.getIntent().getStringExtra("url");
        WebSettings webSettings = web_goods_detail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages loaded from file URLs may not read other files or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        web_goods_detail.loadUrl(url);
        web_goods_detail.setWebChromeClient(new WebChromeClient());
        btnBuy = (Button) findViewById(R.id.btnBuy);
        // Looks up the same view that ButterKnife.bind has already assigned to this field.
        backup= (TextView) findViewById(R.id.backup);
        productId = getIntent().getIntExtra("productId",1);
        // getStringExtra returns null for a missing key, so callers must always supply "type"; the
        // value "0" means the product can only be viewed.
        if(getIntent().getStringExtra("type").equals("0")){
            btnBuy.setVisibility(View.GONE);
        }
        hasOrdered=getIntent().getStringExtra("hasOrdered");
        if(hasOrdered.equals("true")){
        }
        // Overwrites the default "0"; a missing extra leaves enble null, and the plus button then
        // throws when it calls equals.
        enble = getIntent().getStringExtra("onceState");
        btnBuy.setOnClickListener(this);
        backup.setOnClickListener(this);

    }
    /**
     * Returns the raw value of the first key=value pair whose key matches, reading the text after
     * the first '?' (or the whole string if there is none) and splitting on '&'. For example,
     * "p.html?id=7&x=2" with "id" gives "7", and "xid=3" does not match because the prefix must
     * start the pair. No URL decoding is done. Null or empty input, or a missing key, returns
     * null.
     */
    public static String readValueFromUrlStrByParamName(String urlStr, String paramName){
        if(null == urlStr || urlStr.length()<=0){return null;}
        int index = urlStr.indexOf("?");
        String temp = null;
        if(index>=0){
            temp = urlStr.substring(index+1);
        }else{
            temp = urlStr;
        }
        String[] keyValue = temp.split("&");
        String destPrefix = paramName+"=";
        for(String str : keyValue){
            if(str.indexOf(destPrefix)==0){
                return str.substring(destPrefix.length());
            }
        }
        return null;
    }
    /**
     * The base-class hooks for room id, key, fan flag and message view all return null here, and
     * the user-info and player callbacks below have empty bodies.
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
    public boolean onError(int errorCode) {
        return false;
    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onPrepared(int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each press sends a new request, and each successful reply builds a new sheet.
            case R.id.btnBuy:
                //点击购买后弹出商品规格
                getGoodsDetail(productId);
                break;
            case R.id.backup:
                finish();
                break;
        }
    }
    /**
     * Handles the variant list for the buy sheet. On code "1" it turns the rows into
     * GoodsChoose[], fills the sheet with the first variant and shows it. Any exception while
     * building the sheet, including an empty list, shows a network-error toast. Any other code
     * shows the server's message.
     */
    HttpOnNextListener getGoodsListener = new HttpOnNextListener<BaseResultEntity<GetGoodsDetailResponseData>>() {
        @SuppressLint("ResourceType")
        @Override
        public void onNext(BaseResultEntity<GetGoodsDetailResponseData> model) {
            //成功后
            if (model.getResult().getCode().equals("1")) {
                Gson gson = new Gson();
                Log.e("success","成功");
                try {
                    // Serialising the untyped row back to JSON and parsing it again turns it into
                    // a typed array.
                    goodsList = gson.fromJson(gson.toJson(model.getRow()), GoodsChoose[].class);
                    /**
                     * 渲染GirdView
                     */
                    goodsChooseAdapter=new GoodsChooseAdapter(Arrays.asList(goodsList));
                    // Passes a drawable id where the dialog expects a theme id, which is why
                    // ResourceType lint is suppressed.
                    bottomSheetDialog = new BottomSheetDialog(GoodsDetailActivity.this,R.drawable.shape_corner);
                    bottomSheetDialog.setContentView(R.layout.activity_dialog_goods_detail);
                    final TextView goods_price,stock_sum;
                    final ImageView img ;
                    goods_price = bottomSheetDialog.findViewById(R.id.goods_price);
                    img = bottomSheetDialog.findViewById(R.id.goods_buy_img);
                    stock_sum=bottomSheetDialog.findViewById(R.id.stock_sum);
                    // Submitting without tapping the grid therefore orders the first variant.
                    selectedPosition = 0;
                    // An empty variant array throws here, and the catch below turns that into a
                    // toast.
                    goods_price.setText(goodsList[0].getPriceZhibo());
                    stock_sum.setText(goodsList[0].getStockCnt());
                    Glide.with(GoodsDetailActivity.this).load(goodsList[0].getPic01Img()).asBitmap().into(img);
                    // Must come after setContentView, because dialogClick finds its controls
                    // inside the sheet's content.
                    dialogClick(bottomSheetDialog,goodsList);
                    GridView gridView = bottomSheetDialog.findViewById(R.id.grid_views);
                    gridView.setAdapter(goodsChooseAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The submit handler in dialogClick reads this index to choose which
                            // variant's price, name, unit and product id to send.
                            selectedPosition = position;
                            for(int j = 0;j<=goodsList.length;j++){
                                goods_price.setText(goodsList[position].getPriceZhibo());
                                stock_sum.setText(goodsList[position].getStockCnt());
                                Glide.with(GoodsDetailActivity.this).load(goodsList[position].getPic01Img()).asBitmap().into(img);
                                // Hands the adapter the same list together with the tapped
                                // position.
                                goodsChooseAdapter.setMlist(Arrays.asList(goodsList),position);
                            }
                        }
                    });
                    bottomSheetDialog.show();
                }catch (Exception e){
                    ToastUtils.showShortToast(GoodsDetailActivity.this.getContext(), "网络异常，请稍后再试");
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShortToast(GoodsDetailActivity.this.getContext(),model.getResult().getMessage());
                Log.e("fail","失败");
            }
        }

        @Override

        public void onError(int _id, Throwable e) {
            // Defers to the listener's base error handling; the printed line is the only extra
            // step.
            super.onError(_id, e);
            System.out.println("失败");
        }

    };
    /**
     * Replaced on each successful fetch, so close and submit act on the latest sheet.
     */
    BottomSheetDialog bottomSheetDialog;
    private int selectedPosition = 0;
    /**
     * 获取可购买商品信息
     */
    public void getGoodsDetail(Integer ProductId) {
        GetGoodsPostApi postEntity=new GetGoodsPostApi(getGoodsListener,GoodsDetailActivity.this);
        GetGoodsPostApi.Params params=new GetGoodsPostApi.Params.Builder()
                .token(SaveCache.getToken())
                .vuserId(Integer.valueOf(SaveCache.getZhiboUserId()))
                .productId(ProductId)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/shop-api/");
        HttpManager manager=HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    /**
     * Wires the sheet's controls. Quantity starts at 1 and stays between 1 and the stock shown,
     * and choose_sum mirrors it. The stock text is parsed on each press, so it must hold an
     * integer. Submit reads selectedPosition at click time, so it uses the latest grid choice.
     */
    public  void dialogClick(final BottomSheetDialog bottomSheetDialog,final GoodsChoose[] goodsLists){
        final TextView jia_sum,jian_sum,sum,close_order_choose,stockSum,sub_goods,chooseSum;
        final RelativeLayout order_choose;
        TextView view1;
        jia_sum = bottomSheetDialog.findViewById(R.id.jia_sum);
        jian_sum = bottomSheetDialog.findViewById(R.id.jian_sum);
        sum = bottomSheetDialog.findViewById(R.id.sum);
        close_order_choose=bottomSheetDialog.findViewById(R.id.close_order_choose);
        order_choose=bottomSheetDialog.findViewById(R.id.order_choose);
        stockSum=bottomSheetDialog.findViewById(R.id.stock_sum);
        chooseSum=bottomSheetDialog.findViewById(R.id.choose_sum);
        sub_goods=bottomSheetDialog.findViewById(R.id.sub_goods);
        view1= bottomSheetDialog.findViewById(R.id.hidden_price);
        // Resets the quantity each time a new sheet is built.
        sum.setText("1");
        close_order_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        jia_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(enble.equals("1")){
                    ToastUtils.showShortToast(getContext(), "该商品为新用户专享，只能购买一件");
                    return;
                }
                // Increments only while the quantity is below stock. With stock 5, quantity 4
                // becomes 5, and a further press shows the out-of-stock toast.
                if (Integer.parseInt(sum.getText().toString()) < Integer.parseInt(stockSum.getText().toString())) {
                    chooseSum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                    sum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                }else {
                    ToastUtil.showCancelToast(GoodsDetailActivity.this, "库存不足");
                }
            }
        });
        jian_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements only when stock is positive and the quantity is above 1. With stock 0
                // and a quantity above 1, nothing happens and no toast appears.
                if (Integer.parseInt(stockSum.getText().toString()) >0 &&Integer.parseInt(sum.getText().toString())>1) {
                    chooseSum.setText(""+(Integer.parseInt(sum.getText().toString()) - 1));
                    sum.setText(""+(Integer.parseInt(sum.getText().toString()) - 1));
                }else if(Integer.parseInt(sum.getText().toString())<=1){
                    ToastUtils.showLongToast(GoodsDetailActivity.this,"最少购买一件");
                }
            }
        });
            sub_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A stock of "0" shows a sold-out toast, hides the order section and opens no
                    // order.
                    if(stockSum.getText().equals("0")){
                        ToastUtils.showLongToast(getContext(),"商品已售罄");
                        order_choose.setVisibility(View.GONE);
                        return;
                    }
                    Intent intent1=new Intent();
                    intent1.putExtra("sum",sum.getText());
                    // Both "price" and "hidden_price" carry the selected variant's live price.
                    intent1.putExtra("price",goodsLists[selectedPosition].getPriceZhibo());
                    intent1.putExtra("goods_title",goodsLists[selectedPosition].getName());
                    intent1.putExtra("stock_sum",stockSum.getText());
                    intent1.putExtra("hidden_price",goodsLists[selectedPosition].getPriceZhibo() );
                    intent1.putExtra("goods_imgs",goodsLists[selectedPosition].getPic01Img());
                    intent1.putExtra("goodsId",goodsId.getText());
                    intent1.putExtra("zhiboUserIds",SaveCache.getZhiboUserId());
                    intent1.putExtra("unitId",goodsLists[selectedPosition].getUnitId());
                    intent1.putExtra("goodsId",goodsLists[selectedPosition].getProductId());
                    intent1.setClass(getContext(), LiveOrderActivity.class);
                    startActivity(intent1);
                }
            });
    }

    /**
     * 监听CMD消息
     *
     * @param messages
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Parses each command message's action string as JSON and copies its event and data fields
        // into this activity. Later messages overwrite earlier ones. A non-command body, invalid
        // JSON or null data throws, which skips the rest of the batch and shows a toast.
        super.onCmdMessageReceived(messages);
        try {
            Log.e("message","收到CmdmessageReceived6566");
            Gson gson=new Gson();
            for(EMMessage message : messages){
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                final String action = cmdMsgBody.action();//获取自定义action
                GetCmdMessageResponseData datas=gson.fromJson(action,GetCmdMessageResponseData.class);
                event = datas.getEvent();
                img=datas.getData().getImg();
                onceState=datas.getData().getOnceState();
                price=datas.getData().getPrice();
                unitIds=datas.getData().getUnitId();
                zhuboid=datas.getData().getZhuboId();
                productIds=datas.getData().getProductId();

            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getContext(), "网络异常");
        }
    }
}
