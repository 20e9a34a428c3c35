package com.app.ailebo.activity.live;

import android.content.Intent;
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
import com.app.ailebo.activity.live.view.CameraPreviewFrameView;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.base.view.CountDownView;
import com.app.ailebo.base.view.UserInfoPop;
import com.app.ailebo.home.HomeActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.responsedata.CloseLiveResponse;
import com.dortania.netdata.responsedata.GetShopListResponseData;
import com.dortania.netdata.responsedata.LivePeopleListResponse;
import com.dortania.netdata.responsedata.LivePollingResponse;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;
import com.dortania.netdata.responsedata.model.ShopListModel;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {
    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView cameraPreviewSurfaceView;
    @BindView(R.id.live_countdown_view)
    CountDownView liveCountdownView;

    private UserInfoPop userPop;
    @BindView(R.id.live_main_guanzhong_list)
    RecyclerView liveMainGuanzhongList;
    @BindView(R.id.live_main_guanzhong_count)
    TextView liveMainGuanzhongCount;
    @BindView(R.id.explain_goods_img)
    ImageView explainGoodsImg;
    @BindView(R.id.explain_goods_price)
    TextView explainGoodsPrice;
    @BindView(R.id.hidden_productId)
    TextView hidden_productId;
    @BindView(R.id.hidden_unit)
    TextView hidden_unit;
    @BindView(R.id.audio_img)
    ImageView audioImg;
    @BindView(R.id.explain)
    LinearLayout explain;
    @BindView(R.id.anchor_live_shop_list_view)
    ListView anchorLiveShopListView;
    @BindView(R.id.goodssum)
    TextView goodssum;
    @BindView(R.id.sumgoods)
    TextView sumgoods;
    @BindView(R.id.goods_list)
    RelativeLayout goodsList;

    private String liveKey;

    private PeopleListAdapter myPeopleListAdapter;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    private List<LivePeopleListModel> livePeopleList;
    private List<LivePeopleListModel> livePeopleMoreList;
    /**
     * Defaults to "1" until the poll reports type "2".
     */
    private String mLiveType = "1";
    private String mLiveImageUrl = "";
    private List<LiveShopList> shopLists=new ArrayList<>();

    HttpOnNextListener liveTypeListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            // After the type request succeeds, the room's open state is checked.
            checkLiveIsOpen();

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };
    /**
     * Handles the polling response. Only an outer code of 1 is acted on, and the row is read only
     * when the result code is "1" and the row is non-null.
     */
    HttpOnNextListener checkLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<LivePollingResponse>>() {
        @Override
        public void onNext(final BaseResultEntity<LivePollingResponse> baseResultEntity) {
            if (baseResultEntity.getCode() == 1) {
                if (baseResultEntity.getResult().getCode().equals("1") && baseResultEntity.getRow() != null) {
                    if (baseResultEntity.getRow().getType().equals("2")) {
                        // The type and cover URL are remembered so openLiveClassifyListener can
                        // pass them to liveType() when the room is opened.
                        mLiveType = "2";
                        mLiveImageUrl = baseResultEntity.getRow().getImage_url();
                        // Returning early skips reloading the cover on every poll while the type
                        // stays "2". This is harmless for the block below, because a result code
                        // of "1" can never also be "2" or "3".
                        if (audioImg.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        audioImg.setVisibility(View.VISIBLE);
                        // The URL must be non-empty and contain a file name. Otherwise the
                        // built-in background is shown.
                        if (!TextUtils.isEmpty(baseResultEntity.getRow().getImage_url()) && !FileUtil.getFileName(baseResultEntity.getRow().getImage_url()).equals("")) {
                            Glide.with(getContext()).load(baseResultEntity.getRow().getImage_url()).into(audioImg);
                        } else {
                            audioImg.setImageDrawable(getResources().getDrawable(R.drawable.audio_live_bg));
                        }
                    } else {
                        mLiveType = "1";
                        if (audioImg.getVisibility() == View.GONE) {
                            return;
                        }
                        audioImg.setVisibility(View.GONE);
                    }
                }
                // Result code "2" means the live has ended, and it goes through closeLive(). Code
                // "3" means the live is forbidden, and it returns straight to HomeActivity without
                // calling closeLive(). In both cases the action runs 200 ms after the toast is
                // shown.
                if (baseResultEntity.getResult().getCode().equals("2") || baseResultEntity.getResult().getCode().equals("3")) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseResultEntity.getResult().getCode().equals("2")) {
                                ToastUtil.showToast(getContext(), "直播结束");
                                cameraPreviewSurfaceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeLive();
                                    }
                                }, 200);
                            } else {
                                ToastUtil.showToast(getContext(), "直播被禁止");
                                cameraPreviewSurfaceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), HomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 200);
                            }
                        }
                    });

                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
        }
    };
    private int visibleLastIndex = 0;
    int peoplepage = 1;
    HttpOnNextListener getPeopleMoreListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    if (resultEntity.getRow().getData() != null) {
                        // Page 1 replaces the list and later pages append to it. A null data field
                        // leaves the list and adapter unchanged.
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
                    List<LivePeopleListModel> peopleList = resultEntity.getRow().getData();
                    // The same list instance is cleared and refilled on every poll because the
                    // adapter keeps this reference from its first creation. Assigning a new list
                    // here would leave the adapter showing stale data.
                    if (livePeopleList == null) {
                        livePeopleList = new ArrayList<>();
                    } else {
                        livePeopleList.clear();
                    }
                    livePeopleList.addAll(peopleList);
                    // The adapter and layout manager are built only on the first successful
                    // response; later responses only notify.
                    if (myPeopleListAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        myPeopleListAdapter = new PeopleListAdapter(livePeopleList);
                        // Tapping a viewer opens the user info popup, built from that viewer's
                        // list entry.
                        myPeopleListAdapter.setObserver((view, info) -> {
                            LiveRoomMessage msg = new LiveRoomMessage();
                            msg.setUser_id(info.getUser_id());
                            msg.setNickname(info.getNickname());
                            msg.setLevel("2");
                            msg.setHead_url(info.getIcon());
                            showUserInfo(msg, info.getHx_uuid(), info.getPhone());
                        });
                        liveMainGuanzhongList.setLayoutManager(linearLayoutManager);
                        liveMainGuanzhongList.setAdapter(myPeopleListAdapter);
                    } else {
                        myPeopleListAdapter.notifyDataSetChanged();
                    }

                    // Expects pcount as a decimal integer string. Below 1000 it is shown as is;
                    // from 1000 it is shown in thousands ("k"), and from 10000 in ten-thousands
                    // ("w"), with one decimal rounded half up (mode 4). For example, 1234 gives
                    // "1.2k", 1250 gives "1.3k" and 25678 gives "2.6w".
                    int count = Integer.valueOf(resultEntity.getRow().getPcount());

                    if (count < 1000) {
                        liveMainGuanzhongCount.setText("" + count);
                    } else if (count >= 1000 && count < 10000) {
                        // The divisor is a power of ten, so divide() without a rounding mode
                        // always gives an exact result and does not throw.
                        BigDecimal a = new BigDecimal(count);
                        BigDecimal b = new BigDecimal(1000);
                        liveMainGuanzhongCount.setText(a.divide(b).setScale(1, 4) + "k");
                    } else if (count >= 10000) {
                        BigDecimal a = new BigDecimal(count);
                        BigDecimal b = new BigDecimal(10000);
                        liveMainGuanzhongCount.setText(a.divide(b).setScale(1, 4) + "w");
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

    HttpOnNextListener kickRoomListListener = new HttpOnNextListener<BaseResultEntity<LivePeopleListResponse>>() {
        @Override
        public void onNext(BaseResultEntity<LivePeopleListResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {

                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());


                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            Logger.d("获取直播间人数失败");
        }
    };
    HttpOnNextListener getSilenceCheckPostListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    // The row is turned into a string first. Boolean.parseBoolean is true only for
                    // "true" in any case, so a null row reads as not muted.
                    boolean striker = Boolean.parseBoolean(resultEntity.getRow() + "");
                    // userPop must already exist when this response arrives.
                    userPop.setJinYanStatus(striker);
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
        }
    };
    HttpOnNextListener getSilenceRoomListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            // Only an outer code of 1 shows a toast. The result message is shown when the result
            // code is not "1".
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "禁言失败");
        }
    };
    HttpOnNextListener getSilenceRoomCancelListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            hideLoading();
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    ToastUtil.showToast(getContext(), "取消禁言成功");
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "取消禁言失败");
        }
    };
    HttpOnNextListener openLiveClassifyListener = new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity baseResultEntity) {
            hideLoading();
            // The callback is set before start() so that when the 3-second countdown ends,
            // startLiveInit() runs before startPrelive().
            liveCountdownView.setCallBack(new CountDownView.Callback() {
                @Override
                public void finish() {
                    startLiveInit();
                    startPrelive();
                }
            });
            liveType(mLiveType, mLiveImageUrl);
            liveCountdownView.start(3);
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "开启直播间失败");
            // If the room fails to open, the activity closes.
            finish();

        }
    };

    HttpOnNextListener closeLiveClassifyListener = new HttpOnNextListener<BaseResultEntity<CloseLiveResponse>>() {
        @Override
        public void onNext(BaseResultEntity<CloseLiveResponse> baseResultEntity) {
            hideLoading();
            Intent i = new Intent();
            i.setClass(getContext(), LiveFinishActivity.class);
            // The live key, play time and viewer count from the close response are passed on to
            // LiveFinishActivity.
            i.putExtra("live_key", liveKey);
            i.putExtra("time", baseResultEntity.getRow().getPlay_time());
            i.putExtra("count", baseResultEntity.getRow().getPcount());
            startActivity(i);
            finish();

        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), "关闭直播间失败");
            // The activity finishes even if closing the room fails.
            finish();
        }
    };
    HttpOnNextListener shopListListener=new HttpOnNextListener<BaseResultEntity<GetShopListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetShopListResponseData> resultEntity) {
            if (resultEntity.getResult().getCode().equals( "1")){
                Gson gson = new Gson();
                Log.e("success","成功");
                try{
                    // Serializes the row back to JSON and parses it as GetShopListResponseData.
                    // Any exception here or in the loop below goes to the catch, which hides the
                    // count and shows zero goods.
                    GetShopListResponseData t = gson.fromJson(gson.toJson(resultEntity.getRow()), GetShopListResponseData.class);
                    List<ShopListModel> list=t.getData();
                    goodssum.setText(""+list.size());
                    sumgoods.setText("共"+list.size()+"件商品");
                    shopLists.clear();
                    for (int i=0;i<list.size();i++){
                        /*保存直播中的商品信息*/

                        if (list.get(i).getZhiboState()!=null&&list.get(i).getZhiboState().equals("1"))
                        {
                            Glide.with(getContext()).load(list.get(i).getImgUrl()).asBitmap().into(explainGoodsImg);
                            explainGoodsPrice.setText("￥"+list.get(i).getPriceZhibo());
                            hidden_productId.setText(list.get(i).getProductId().toString());
                            hidden_unit.setText(list.get(i).getUnitId().toString());
                            explain.setVisibility(View.VISIBLE);
                        }
                        LiveShopList liveShopList=new LiveShopList(
                                list.get(i).getCommissionPercent(),
                                list.get(i).getImgUrl(),
                                list.get(i).getName(),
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
                        shopLists.add(liveShopList);

                    }
                    // A new adapter is built on every response over the freshly cleared shopLists.
                    LiveShopListViewAdapter shopListAdapter=new LiveShopListViewAdapter(shopLists,"0");
                    anchorLiveShopListView.setAdapter(shopListAdapter);
                    shopListAdapter.setGoExplainClick(new  LiveShopListViewAdapter.goExplainClick(){
                        @Override
                        public void goExplanClickListener(Integer productId, int position,Integer flg) {
                            // flg 0 starts explaining the product. flg 1 hides the panel and the
                            // list, then calls explainItem with id 0. Any other value is ignored.
                            if (flg==0){
                                explainItem(productId,0);
                            }
                            else if (flg==1){
                                //停止讲解时将讲解信息初始化
                                explain.setVisibility(View.GONE);
                                goodsList.setVisibility(View.GONE);
                                explainItem(0,1);
                            }
                        }
                    });
                }catch(Exception e) {
                    goodssum.setVisibility(View.GONE);
                    sumgoods.setText("共0件商品");
                }
            }else{
                // A result code other than "1" shows the server message and leaves the current
                // list as it is.
                ToastUtils.showShortToast(getContext(),resultEntity.getResult().getMessage());
                Log.e("fail","失败");
            }
        }


        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            System.out.println("失败");
        }
    };
}
