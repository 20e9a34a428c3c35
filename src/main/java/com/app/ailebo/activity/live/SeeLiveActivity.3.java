package com.app.ailebo.activity.live;

import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.LiveShopListViewAdapter;
import com.app.ailebo.activity.live.adapter.PeopleListAdapter;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.model.LiveShopList;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.GetExplainItemResponseData;
import com.dortania.netdata.responsedata.GetShopListResponseData;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LivePollingResponse;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.ShopListModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SeeLiveActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener,
        PLOnErrorListener, Barrage_callback {


    @BindView(R.id.live_main_guanzhong_count)
    TextView liveMainGuanzhongCount;
    @BindView(R.id.ccc2)
    ConstraintLayout ccc2Layout;
    @BindView(R.id.hidden_goods)
    TextView hidden_goods;
    @BindView(R.id.hidden_unid)
    TextView hidden_unid;
    @BindView(R.id.hidden_onceState)
    TextView hidden_onceState;


    private int visibleLastIndex = 0;
    private List<LivePeopleListModel> livePeopleList;
    private List<LivePeopleListModel> livePeopleMoreList;


    /**
     * 视频播放操作
     */
    @BindView(R.id.PLVideoTextureView)
    PLVideoTextureView PLVideoTextureView;
    /**
     * 弹幕
     */
    @BindView(R.id.message_view)
    RoomMessagesView messageView;
    /**
     * 直播间观众列表
     */
    @BindView(R.id.live_main_guanzhong_list)
    RecyclerView liveMainGuanzhongList;
    /**
     * 应该是直播间不显示，音频直播显示的
     */
    @BindView(R.id.audio_img)
    ImageView audioImg;

    @BindView(R.id.anchor_live_shop_list_view)
    ListView anchorLiveShopListView;
    private List<LiveShopList> shopLists = new ArrayList<>();
    @BindView(R.id.package_sum)
    TextView package_sum;
    @BindView(R.id.explain)
    LinearLayout explain;
    @BindView(R.id.explain_goods_img)
    ImageView explain_goods_img;
    @BindView(R.id.explain_goods_price)
    TextView explain_goods_price;

    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.choose_sum)
    TextView chooseSum;
    @BindView(R.id.goodsId)
    TextView goodsId;
    @BindView(R.id.goodsTitle)
    TextView goodsTitle;
    @BindView(R.id.order_choose)
    RelativeLayout orderChoose;
    @BindView(R.id.goods_list)
    RelativeLayout goodsList;
    @BindView(R.id.sumgoods)
    TextView sumGoods;
    private CountDownTimer frequencyTimer;
    /**
     * Number of goods in the last parsed shop list, or 0 before parsing or when parsing fails
     * early.
     */
    private Integer pubGoodsSum = 0;

    private Integer i = 0;

    /**
     * onceState of the good last picked from the shop list; it stays "0" until one is picked.
     */
    private String enble = "0";
    private int sussou = 1;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    private PeopleListAdapter myPeopleListAdapter;

    /**
     * Both outcomes finish the activity, so a failed leave request never keeps the viewer in the
     * room. Only success cancels frequencyTimer and hides ccc2Layout first.
     */
    HttpOnNextListener leaveRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            if (frequencyTimer != null) {
                frequencyTimer.cancel();
            }
            Logger.d("离开直播间成功");
            ccc2Layout.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            Logger.d("离开直播间失败");
            finish();
        }
    };


    /**
     * 观众列表当前页码
     */
    int peoplepage = 1;

    HttpOnNextListener getPeopleMoreListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            // The envelope code must be the int 1 and the result code the string "1"; any other
            // response is ignored.
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow().getData() != null && resultEntity.getRow().getData().size() > 0) {


                        // Page 1 replaces the accumulated list and later pages append to it. A
                        // null or empty page leaves both the list and the adapter untouched.
                        if (peoplepage == 1) {
                            livePeopleMoreList.clear();
                            livePeopleMoreList.addAll(resultEntity.getRow().getData());

                        } else {
                            livePeopleMoreList.addAll(resultEntity.getRow().getData());
                        }


                        myPeopleMoreListAdapter.notifyDataSetChanged();

                    }


                }

            }


        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };

    HttpOnNextListener getPeopleListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            Logger.d("获取直播间人数:");
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {

                    livePeopleList = resultEntity.getRow().getData();

                    // pcount must be a decimal integer string, or Integer.valueOf throws out of
                    // onNext before the list or count is updated.
                    int count = Integer.valueOf(resultEntity.getRow().getPcount());

                    // The adapter and its horizontal layout manager are built once, on the first
                    // successful response. Later responses only swap the data list into the same
                    // adapter.
                    if (myPeopleListAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        myPeopleListAdapter = new PeopleListAdapter(livePeopleList);
                        myPeopleListAdapter.setObserver((view, model) -> {
                            LiveRoomMessage msg = new LiveRoomMessage();
                            msg.setUser_id(model.getUser_id());
                            msg.setNickname(model.getNickname());
                            msg.setLevel("2");
                            msg.setHead_url(model.getIcon());
                            // Level is always sent as "2" for viewers opened from this list.
                            showUserInfo(msg, model.getUserId(), model.getPhone());
                        });
                        liveMainGuanzhongList.setLayoutManager(linearLayoutManager);
                        liveMainGuanzhongList.setAdapter(myPeopleListAdapter);
                    } else {
                        myPeopleListAdapter.setDataList(livePeopleList);
                        myPeopleListAdapter.notifyDataSetChanged();
                    }

                    // Counts under 1000 show as they are, counts under 10000 in thousands with
                    // "k", and larger counts in ten-thousands with "w".
                    if (count < 1000) {
                        liveMainGuanzhongCount.setText(count + "");
                    } else if (count >= 1000 && count < 10000) {
                        BigDecimal b1 = new BigDecimal(count);
                        BigDecimal b2 = new BigDecimal(1000);

                        // setScale(1, 4) rounds half up to one decimal. Dividing by a power of ten
                        // always terminates, so divide never throws here. Example: 1250 shows as
                        // "1.3k", 9999 as "10.0k".
                        liveMainGuanzhongCount.setText(b1.divide(b2).setScale(1, 4) + "k");
                    } else if (count >= 10000) {
                        BigDecimal b1 = new BigDecimal(count);
                        BigDecimal b2 = new BigDecimal(10000);

                        // Example: 123456 / 10000 = 12.3456, which rounds to "12.3w".
                        liveMainGuanzhongCount.setText(b1.divide(b2).setScale(1, 4) + "w");
                    }


                } else {
                    Logger.d("获取直播间人数失败");
                }
            } else {
                Logger.d("获取直播间人数失败");
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };


    HttpOnNextListener checkLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<LivePollingResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePollingResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                // Result code "0" means the live has not started, so the room is left right away.
                // "1" means it is in progress and carries the live type.
                if (baseResultEntity.getResult().getCode().equals("0")) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            //直播未开始
                            ToastUtil.showToast(getContext(), "直播未开始");
                            leaveRoom();
                        }
                    });

                } else if (baseResultEntity.getResult().getCode().equals("1")) {
                    Logger.d("直播进行中");
                    if (baseResultEntity.getRow() != null) {
                        // Type "2" shows audioImg over the video, and every other type hides it.
                        // Visibility doubles as the last applied state, so repeated polls with the
                        // same type return early and skip reloading the image.
                        if (baseResultEntity.getRow().getType().equals("2")) {
                            if (audioImg.getVisibility() == View.VISIBLE) {
                                return;
                            }
                            audioImg.setVisibility(View.VISIBLE);
                            // An empty URL, or one with no file name, falls back to the bundled
                            // audio background.
                            if (TextUtils.isEmpty(baseResultEntity.getRow().getImage_url())||(FileUtil.getFileName(baseResultEntity.getRow().getImage_url()).equals(""))) {
                                audioImg.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.audio_live_bg));
                            } else {
                                Glide.with(getContext()).load(baseResultEntity.getRow().getImage_url()).into(audioImg);
                            }

                        } else {
                            if (audioImg.getVisibility() == View.GONE) {
                                return;
                            }
                            audioImg.setVisibility(View.GONE);
                        }
                    }

                }

            } else if (baseResultEntity.getResult().getCode().equals("2") || baseResultEntity.getResult().getCode().equals("3")) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {

                        if (baseResultEntity.getResult().getCode().equals("2")) {
                            ToastUtil.showToast(getContext(), "直播已结束!");
                            // leaveRoom runs 200 ms after the toast is posted, on the video view's
                            // queue.
                            PLVideoTextureView.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    leaveRoom();
                                }
                            },200);
                        } else {
                            ToastUtil.showToast(getContext(), "直播被禁止");
                            PLVideoTextureView.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    leaveRoom();
                                }
                            },200);
                        }
                    }
                });

            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };

    HttpOnNextListener shopListListener = new HttpOnNextListener<BaseResultEntity<GetShopListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetShopListResponseData> getShopListResponseDataBaseResultEntity) {
            // sussou becomes 2 after a successful list and goes back to 1 on a network error.
            if (getShopListResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                //这个是成功的状态
                Gson gson = new Gson();
                Log.e("success", "成功");
                sussou = 2;
                try {
                    // pubGoodsSum is reset before parsing, so if parsing throws before the size is
                    // read, the catch branch treats the list as empty.
                    pubGoodsSum = 0;
                    // The Gson round trip re-reads whatever object getRow returns as a typed
                    // GetShopListResponseData.
                    GetShopListResponseData shopListResponseData = gson
                            .fromJson(gson.toJson(getShopListResponseDataBaseResultEntity.getRow()),
                                    GetShopListResponseData.class);
                    LiveShopList lvl;
                    List<ShopListModel> list = shopListResponseData.getData();
                    // If an item throws partway through, shopLists keeps only the items added
                    // before it and no adapter is set.
                    shopLists.clear();
                    pubGoodsSum = list.size();
                    Log.e("pubGoodsSum", pubGoodsSum + "");
                    sumGoods.setText("共" + list.size() + "件商品");
                    package_sum.setText(list.size() + "");
                    // This loop's int i shadows the Integer field i. The checks after the loop
                    // read the field.
                    for (int i = 0; i < list.size(); i++) {
                        // Only an item whose zhiboState is "1" fills the explain panel. If several
                        // match, the last one wins, and a null state is skipped.
                        if (list.get(i).getZhiboState() != null &&
                                list.get(i).getZhiboState().equals("1")) { //直播讲解中
                            Glide.with(getContext()).load(list.get(i).getImgUrl()).asBitmap().into(explain_goods_img);
                            explain_goods_price.setText("￥" + list.get(i).getPriceZhibo());
                            hidden_goods.setText(list.get(i).getProductId().toString());
                            hidden_unid.setText(list.get(i).getUnitId().toString());
                            hidden_onceState.setText(list.get(i).getOnceState()); //是否是一次性商品
                            explain.setVisibility(View.VISIBLE);

                        }
                        lvl = new LiveShopList(list.get(i).getCommissionPercent(),
                                list.get(i).getImgUrl(), list.get(i).getName(),
                                list.get(i).getPriceShow(),
                                list.get(i).getPriceZhibo(),
                                list.get(i).getProductId(),
                                list.get(i).getSpecName(),
                                list.get(i).getSpecNum(),
                                list.get(i).getUnitId(),
                                list.get(i).getZhuboUserId(),
                                list.get(i).getZhiboState(),
                                list.get(i).getOnceState(),
                                list.get(i).getHasOrdered(),
                                list.get(i).getLimitNum(),
                                list.get(i).getFanPrice());
                        shopLists.add(lvl);

                    }
                    // A new adapter is built on every response. Its mode argument is "0" when
                    // assistantFlag is set and "1" otherwise.
                    LiveShopListViewAdapter shopListAdapter = new LiveShopListViewAdapter(shopLists,assistantFlag?"0":"1") ;
                    shopListAdapter.setClick(new LiveShopListViewAdapter.toClick() {
                        @Override
                        public void clickListener(String price, Integer ProductId, String goods_title, String onceState) {
                            getGoodsDetail(ProductId);
                            goodsTitle.setText(goods_title);
                            goodsId.setText(ProductId.toString());
                            goodsList.setVisibility(View.GONE);
                            // Picking a good resets the chosen quantity to 1 and stores its
                            // onceState in enble for the order panel.
                            sum.setText("1");
                            chooseSum.setText("1");  //默认选中1件
                            orderChoose.bringToFront();
                            orderChoose.setVisibility(View.VISIBLE);
                            enble = onceState;
                        }

                    });
                    anchorLiveShopListView.setAdapter(shopListAdapter);
                    shopListAdapter.setGoExplainClick(new LiveShopListViewAdapter.goExplainClick() {
                        @Override
                        public void goExplanClickListener(Integer productId, int position, Integer flg) {
                            //        0-详情 1-讲解
                            if (flg == 0) {
                                explainItem(productId, 0); //直播间查看商品详情
                            } else if (flg == 1) {
                                //讲解
                                explain.setVisibility(View.GONE);
                                goodsList.setVisibility(View.GONE);
                                explainItem(0, 1);
                            }
                        }

                    });
                    // When the field i is 1, an empty list shows a "no goods" toast. A non-empty
                    // one hides the barrage and shows the goods list. Otherwise only the badge is
                    // hidden on an empty list.
                    if (i == 1) {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                            ToastUtils.showLongToast(getContext(), "暂无商品");
                        } else {
                            messageView.setVisibility(View.GONE);
                            package_sum.setVisibility(View.VISIBLE);
                            goodsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Mirrors the normal path, except that the barrage view is left visible.
                    if (i == 1) {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                            ToastUtils.showLongToast(getContext(), "暂无商品");
                        } else {
                            package_sum.setVisibility(View.VISIBLE);
                            goodsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pubGoodsSum == 0) {//返回的条数是零
                            package_sum.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // A non-"1" result code shows the server message; sussou is left unchanged.
                ToastUtils.showLongToast(SeeLiveActivity.this, getShopListResponseDataBaseResultEntity.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            sussou = 1;
            System.out.println("失败");
        }
    };

    HttpOnNextListener getExplainItemListener = new HttpOnNextListener<BaseResultEntity<GetExplainItemResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetExplainItemResponseData> getExplainItemResponseDataBaseResultEntity
        ) {
            try {
                // Success only hides the goods list. Any exception while reading the result is
                // reported as a network error toast.
                if (getExplainItemResponseDataBaseResultEntity.getResult().getCode().equals("1")) {
                    Log.e("chenggongle", "成功了啊");
                    goodsList.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToast(getContext(), getExplainItemResponseDataBaseResultEntity.getResult().getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(getContext(), "网络异常");
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };




}
