package com.app.ailebo.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.view.CheckinpopupboxPop;
import com.app.ailebo.activity.live.view.EditkuaijieDialog;
import com.app.ailebo.activity.live.view.GongnnegPop;
import com.app.ailebo.activity.live.view.LiveSharePop;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.ShareUtil;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.hx.widget.PeriscopeLayout;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.login.view.activity.LoginWithCodeActivity;
import com.app.ailebo.pojo.CoinOrderResponse;
import com.app.ailebo.pojo.CoinTemplateVO;
import com.app.ailebo.service.app.HxService;
import com.app.ailebo.service.reward.RewardService;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.responsedata.LiveRoomInfoData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity for watching a live stream and handling its on-screen controls
 * (goods list, order choice, sharing, follow, praise, close).
 */
public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener, Barrage_callback {
    @BindView(R.id.explain_goods_img)
    ImageView explain_goods_img;
    @BindView(R.id.stock_sum)
    TextView stockSum;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_list)
    RelativeLayout goodsList;
    @BindView(R.id.choose_sum)
    TextView chooseSum;
    @BindView(R.id.order_choose)
    RelativeLayout orderChoose;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.goodsId)
    TextView goodsId;


    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;

    @BindView(R.id.coin_parent)
    ConstraintLayout coinParent;

    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;

    @BindView(R.id.hidden_price)
    TextView hiddenPrice;

    @BindView(R.id.hidden_goods)
    TextView hidden_goods;

    @BindView(R.id.hidden_unid)
    TextView hidden_unid;

    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;

    @BindView(R.id.periscope_layout)
    PeriscopeLayout periscopeLayout;



    @BindView(R.id.message_view)
    RoomMessagesView messageView;

    private TextView live_main_user_guanzhus;
    private String LiveType;
    private GongnnegPop mGongnnegPop;
    private EditkuaijieDialog mPwdDialog;
    private CheckinpopupboxPop mCheckinpopupboxPop;


    private String goods_imgs;
    private String zhiboUserId;
    /**
     * Default unit id sent to the order screen when none has been set.
     */
    private String unitId = "1";
    private Integer i = 0;
    private String fanPrice;
    /**
     * The default "0" allows quantities above one.
     */
    private String enble = "0";
    private int selfPraise = 0;
    /**
     * While false, each share tap reports the share to the server.
     */
    private boolean firstShare = false;


    /**
     * Ordering from the goods panel is enabled only at the value 2.
     */
    private int sussou = 1;


    private boolean mWhethertoexit;


    private HxService hxService;

    private String textword;

    private IWXAPI wxApi;

    private RewardService rewardService;
    private LiveRoomInfoData info;
    private LiveSharePop mLiveSharePop;

    @BindView(R.id.coin_confirm_layout)
    ConstraintLayout coinConfirmLayout;

    private CoinTemplateVO coinTemplateVO;


    /**
     * One handler serves every bound click target and dispatches on the view id.
     */
    @OnClick({2131297081, 2131296484, 2131296850, 2131296847, 2131296843, 2131296839, 2131296841, 2131296837,
            2131296853, 2131297306, 2131296790, 2131296791, 2131296446, 2131296479, 2131297345, 2131296569, 2131296477,
            2131296848})
    public void onViewClicked(View view) {
        // Every button except close needs a logged-in user. Any other click while logged out only
        // shows the login dialog.
        if (SaveCache.isIsLogin()||view.getId()==R.id.live_main_close) {
            switch (view.getId()) {
                case R.id.live_main_add_share:
                    if (SaveCache.isIsLogin()) {
                        // Concatenating with "" turns a null LiveType into the string "null"
                        // instead of passing null.
                        mGongnnegPop = new GongnnegPop(getContext(),assistantFlag,"" + LiveType);
                        mGongnnegPop.setCallBack(new GongnnegPop.onCallBack() {
                            @Override
                            public void delete() {

                            }

                            @Override
                            public void share(String type) {
                                //分享
                                if (type.equals("1")) {
                                    mLiveSharePop = new LiveSharePop(getContext());
                                    mLiveSharePop.setCallBack(new LiveSharePop.onCallBack() {
                                        @Override
                                        public void delete() {
                                            //删除

                                        }

                                        @Override
                                        public void share(String type) {
                                            //分享
                                            String shareUrl = SaveCache.getmShareUrl();
                                            // The share link always carries shareType=1, whichever
                                            // platform is picked.
                                            String liveUrl = shareUrl +"&liveKey=" + info.getData().getLive_key() + "&shareType=" + 1;
                                            if(!firstShare){
                                                // The share is reported to the server only while
                                                // firstShare is false. Both the response and any
                                                // failure are ignored.
                                                Call<BaseResultEntity> rCall = hxService.share(
                                                        SaveCache.getToken(),
                                                        Long.valueOf(info.getData().getUser_id()),
                                                        info.getData().getHx_chatroom_id());
                                                rCall.enqueue(new retrofit2.Callback<BaseResultEntity>() {
                                                    @Override
                                                    public void onResponse(Call<BaseResultEntity> call, Response<BaseResultEntity> response) {
                                                    }

                                                    @Override
                                                    public void onFailure(Call<BaseResultEntity> call, Throwable t) {

                                                    }
                                                });
                                            }
                                            // A room with a non-empty password cannot be shared.
                                            // The share report above has already been sent by the
                                            // time this check runs.
                                            if(info.getData().getPassword()!=null && !"".equals(info.getData().getPassword())){
                                                ToastUtil.showToast(getContext(), "不能分享加密房间");
                                            }else{
                                                final String cover_url = info.getData().getCover_url();
                                                // The cover is downloaded and compressed on a worker
                                                // thread, because opening a URL stream on the main
                                                // thread throws NetworkOnMainThreadException.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Bitmap thumb;
                                                        try {
                                                            // 32768 bytes is 32 KB, the size ceiling for the
                                                            // shared thumbnail.
                                                            int IMAGE_SIZE = 32768;//32kb
                                                            Bitmap bmp = BitmapFactory.decodeStream(new URL(cover_url).openStream());
                                                            thumb = centerSquareScaleBitmap(bmp,100);
                                                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                                                            int options = 100;
                                                            thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
                                                            // Quality drops by 10 after each pass and the loop
                                                            // stops once the JPEG fits in 32768 bytes or quality
                                                            // reaches 10. A cover still over the limit at that
                                                            // point is replaced below.
                                                            while (output.toByteArray().length > IMAGE_SIZE && options != 10){
                                                                output.reset();
                                                                thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
                                                                options -= 10;
                                                            }
                                                            // The compressed bytes are already in the stream, so
                                                            // the source thumbnail can be recycled before thumb
                                                            // is reassigned.
                                                            thumb.recycle();
                                                            byte[] byteArray = output.toByteArray();
                                                            output.close();
                                                            // What gets shared is the bitmap decoded back from
                                                            // the compressed bytes, not the original thumbnail.
                                                            thumb = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                                            if (byteArray.length > IMAGE_SIZE){
                                                                // If the floor quality still leaves more than 32768
                                                                // bytes, the app icon is shared in place of the
                                                                // cover.
                                                                thumb = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.icon);
                                                            }
                                                        } catch (IOException e) {
                                                            // A cover URL that cannot be opened or read also
                                                            // falls back to the app icon, so the share still
                                                            // goes out with a thumbnail.
                                                            thumb = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.icon);
                                                            Log.e("分享图片处理失败", e.getMessage());
                                                        }
                                                        // The type comes from the share popup. "1" and "2"
                                                        // send the compressed bitmap, while "3" passes the
                                                        // cover URL and ignores the bitmap. Any other value
                                                        // builds the thumbnail but shares nothing.
                                                        switch (type){
                                                            case "1":
                                                                //wx
                                                                new ShareUtil().shareLinkToWx(liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",thumb);
                                                                break;
                                                            case "2":
                                                                new ShareUtil().shareLinkToPYQ(liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",thumb);
                                                                break;
                                                            case "3":
                                                                new ShareUtil().shareQQ(getContext(),liveUrl,"我正在看 @" + info.getData().getNickname() + " 的直播，一起来吧！","惠生活 享快乐！",info.getData().getCover_url());
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }

                                        @Override
                                        public void soucang() {
                                        }

                                        @Override
                                        public void jubao() {
                                            getJuBaoList();
                                        }

                                        @Override
                                        public void xiazai() {
                                        }
                                    });
                                    // The popup is anchored to the video view's root so it shows
                                    // at the bottom of the whole screen.
                                    mLiveSharePop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);
                                }else if (type.equals("2")){
                                    //编辑
                                    mPwdDialog = new EditkuaijieDialog.Builder()
                                            .setTitle("添加直播间快捷评论")
                                            .setCallBack(new EditkuaijieDialog.OnClickCallBack() {
                                                @Override
                                                public void onLeftClick() {
                                                    //取消
                                                    mPwdDialog.dismiss();
                                                    // Cancelling clears any pending quick-comment text.
                                                    textword = "";
                                                }

                                                @Override
                                                public void onRightClick(String content) {
                                                    // The confirmed text is stored before AddMsgTemplate
                                                    // uses it.
                                                    textword = content;
                                                    //确定
                                                    AddMsgTemplate(textword);
                                                    mPwdDialog.dismiss();
                                                }
                                            })
                                            .build(getContext());
                                    mPwdDialog.show();
                                }

                            }

                            @Override
                            public void soucang() {
                            }

                            @Override
                            public void jubao() {
                                getJuBaoList();
                            }

                            @Override
                            public void xiazai() {
                            }

                            @Override
                            public void Signin() {

                                //签到
                                mToSign();


                            }

                        });
                        mGongnnegPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.BOTTOM, 0, 0);

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.live_main_edit:// Chat room send message
                    if (SaveCache.isIsLogin()) {
                        RoomMessagesView rmv = (RoomMessagesView) findViewById(R.id.message_view);
                        showInputView(rmv);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.sub_goods:
                    // Ordering runs only when sussou is 2. With the default of 1, this click does
                    // nothing.
                    if (sussou == 2) {
                        messageView.setVisibility(View.VISIBLE);
                        // Stock is compared as text, so only an exact "0" counts as sold out. Both
                        // panels close and no order screen opens.
                        if (stockSum.getText().equals("0")) {
                            ToastUtils.showLongToast(getContext(), "商品已售罄");
                            orderChoose.setVisibility(View.GONE);
                            goodsList.setVisibility(View.GONE);
                            break;
                        }
                        // Everything the order screen needs is read from the visible panel views
                        // and cached fields at tap time.
                        Intent intent = new Intent();
                        intent.putExtra("tv", "1000/件");
                        intent.putExtra("sum", sum.getText());
                        intent.putExtra("price", goodsPrice.getText());
                        intent.putExtra("goods_title", goodsTitle.getText());
                        intent.putExtra("stock_sum", stockSum.getText());
                        intent.putExtra("hidden_price", hiddenPrice.getText());
                        intent.putExtra("goods_imgs", goods_imgs);

                        intent.putExtra("goodsId", goodsId.getText());


                        intent.putExtra("zhiboUserIds", zhiboUserId);
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("fanPrice", fanPrice);
                        intent.putExtra("fanFlag", fanFlag);

                        orderChoose.setVisibility(View.GONE);
                        goodsList.setVisibility(View.GONE);
                        intent.setClass(getContext(), LiveOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.close_order_choose:// Order choice panel

                    messageView.setVisibility(View.VISIBLE);
                    orderChoose.setVisibility(View.GONE);

                    break;
                case R.id.close_goods_list:// Goods list
                    messageView.setVisibility(View.VISIBLE);
                    goodsList.bringToFront();
                    goodsList.setVisibility(View.GONE);
                    break;

                case R.id.live_main_user_name:// Personal Home
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HomePageActivity.class);
                    intent.putExtra("user_id", info.getData().getUser_id());
                    startActivity(intent);
                    break;
                case R.id.explain_goods_img:
                    /**
                     * 商家商品详情
                     */
                    Intent intent3 = new Intent(getContext(), GoodsDetailActivity.class);
                    intent3.putExtra("url", "https://shop.example/?token=" + SaveCache.getToken() + "&unitId=" + hidden_unid.getText());
                    // hidden_goods must hold a decimal integer, or parseInt throws
                    // NumberFormatException.
                    intent3.putExtra("productId", Integer.parseInt(hidden_goods.getText().toString()));
                    intent3.putExtra("type", "1");
                    intent3.putExtra("hasOrdered", "false");
                    intent3.putExtra("onceState", hidden_onceState.getText());

                    // Request code 1 marks results coming back from the goods detail screen.
                    startActivityForResult(intent3, 1);

                    break;
                case R.id.jian_sum:
                    // The quantity never goes below 1, and it only decrements while stock is above
                    // 0. For example, with stock 5 and sum 3, both counters become 2. A sum of 1
                    // shows the minimum-quantity toast instead.
                    if (Integer.parseInt(stockSum.getText().toString()) > 0 && Integer.parseInt(sum.getText().toString())>1) {
                        chooseSum.setText("" + (Integer.parseInt(sum.getText().toString()) - 1));
                        // chooseSum mirrors sum so the summary and the stepper show the same
                        // count.
                        sum.setText("" + (Integer.parseInt(sum.getText().toString()) - 1));
                    } else if(Integer.parseInt(sum.getText().toString())<=1){
                        ToastUtils.showLongToast(this,"最少购买一件");
                    }
                    break;
                case R.id.jia_sum:
                    // An enble of "1" caps the item at one piece, so incrementing is refused.
                    if(enble.equals("1")){
                        ToastUtils.showShortToast(getContext(), "该商品为新用户专享，只能购买一件");
                    }else {
                        // The quantity rises only while it is below stock. With stock 5, sum 4
                        // becomes 5, and sum 5 stays 5.
                        if (Integer.parseInt(sum.getText().toString()) < Integer.parseInt(stockSum.getText().toString())) {
                            chooseSum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                            sum.setText("" + (Integer.parseInt(sum.getText().toString()) + 1));
                        } else if (Integer.parseInt(sum.getText().toString()) > Integer.parseInt(stockSum.getText().toString())) {
                            ToastUtils.showShortToast(this, "库存不足");
                        }
                    }
                    break;
                case R.id.live_main_zan:// Praise
                    periscopeLayout.addHeart();
                    zan();
                    // selfPraise counts only the taps made in this activity instance, not the
                    // room's total.
                    selfPraise++;
                    liveMainUserPraiseCnt.setText(selfPraise + " 本场点赞");
                    break;
                case R.id.live_main_user_guanzhu:// Follow
                    if (SaveCache.isIsLogin()) {
                        follow();
                    } else {
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.live_main_user_guanzhus:// Follow
                    if (SaveCache.isIsLogin()) {
                        follows();
                    } else {
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(getContext(), LoginWithCodeActivity.class);
                        startActivity(loginIntent);
                    }
                    break;
                case R.id.live_main_close:
                    // The confirm popup receives mWhethertoexit. The room is left only when the
                    // user confirms, and cancel keeps watching.
                    mCheckinpopupboxPop = new CheckinpopupboxPop(getContext(), mWhethertoexit);
                    mCheckinpopupboxPop.setCallBack(new CheckinpopupboxPop.onCallBack() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void etermine() {
                            leaveRoom();
                        }
                    });
                    mCheckinpopupboxPop.showAtLocation(PLVideoTextureView.getRootView(), Gravity.CENTER, 0, 0);
                    break;

                case R.id.coin_confirm_button:
                    // coinTemplateVO must be set before this button is reachable, because its id
                    // selects the coin package. The payment channel is fixed to "WXPAY".
                    Call<BaseResultEntity<CoinOrderResponse>> call = rewardService.coinOrder(SaveCache.getToken(), "WXPAY", coinTemplateVO.getId());
                    call.enqueue(new retrofit2.Callback<BaseResultEntity<CoinOrderResponse>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<CoinOrderResponse>> call, Response<BaseResultEntity<CoinOrderResponse>> response) {
                            // Only an HTTP-successful response builds a payment request. Error
                            // responses and network failures are dropped without feedback.
                            if(response.isSuccessful()){
                               CoinOrderResponse coinOrderResponse =  response.body().getRow();
                                PayReq request = new PayReq();
                                request.appId = coinOrderResponse.getAppid();
                                request.partnerId = coinOrderResponse.getPartnerid();
                                request.prepayId = coinOrderResponse.getPrepayid();
                                request.packageValue = coinOrderResponse.getPkg();
                                request.nonceStr = coinOrderResponse.getNoncestr();
                                request.timeStamp = coinOrderResponse.getTimestamp();
                                // The server's sign is upper-cased before it is sent. The other
                                // fields are passed through unchanged.
                                request.sign = coinOrderResponse.getSign().toUpperCase();
                                // A true result only means the request was handed to WeChat, not
                                // that payment finished. The coin panels are hidden on that basis.
                                Boolean apisend = wxApi.sendReq(request);
                                if (apisend) {
                                    coinParent.setVisibility(View.GONE);
                                    coinConfirmLayout.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showLongToast(getContext(), "支付失败");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<CoinOrderResponse>> call, Throwable t) {

                        }
                    });
                    break;

                case R.id.shop_package:// Click the shopping bag icon

                    i = 1;
                    getShopList();
                    break;
                default:
                    break;
            }
        } else {
            showLoginDialog();
        }
    }

}
