package com.app.ailebo.activity.live;

import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.PeopleMoreListViewAdapter;
import com.app.ailebo.activity.live.adapter.RedpacketListAdapter;
import com.app.ailebo.activity.live.callback.Barrage_callback;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.LoadResourcesTask;
import com.app.ailebo.component.circle.CircleTextProgressbar;
import com.app.ailebo.pojo.RedPacketCanTakeResponse;
import com.app.ailebo.pojo.RedpacketTakeListResponse;
import com.app.ailebo.pojo.RedpacketTakeResponse;
import com.app.ailebo.service.app.PraiseService;
import com.app.ailebo.service.reward.RedPacketService;
import com.app.ailebo.util.CallUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.dortania.common.util.FileUtil;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.postapi.CheckLiveClassifyPostApi;
import com.dortania.netdata.postapi.GetLivePeopleMoreListPostApi;
import com.dortania.netdata.postapi.LiveTypePostApi;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AnchorLiveActivity extends BaseLiveActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, LoadResourcesTask.ILoadResourcesCallback, Barrage_callback {

    private String liveKey;

    @BindView(R.id.live_main_user_praise_cnt)
    TextView liveMainUserPraiseCnt;

    //红包
    private RedPacketService redPacketService;
    private List<RedPacketCanTakeResponse> redpacketCantakeList;
    private CircleTextProgressbar redpacketProgress;
    //红包显示
    @BindView(R.id.redpacket_progress_icon)
    ImageView redpacket_progress_icon;
    @BindView(R.id.redpacket_wait_layout)
    ConstraintLayout redpacketWaitLayout;
    @BindView(R.id.redpacket_take_yes_layout)
    ConstraintLayout redpacketTakeYesLayout;
    @BindView(R.id.redpacket_take_no_layout)
    ConstraintLayout redpacketTakeNoLayout;
    //红包列表
    @BindView(R.id.redpacket_take_list_layout)
    ConstraintLayout redpacketTakeListLayout;
    @BindView(R.id.redpacket_take_list_rc)
    RecyclerView redpacketTakeListRc;
    @BindView(R.id.iv_redpacket_take_q)
    ImageView iv_redpacket_take_q;
    Disposable redPGifDisposable;
    Disposable bigGifDisposable;
    @BindView(R.id.redpacket_yes_coin_val)
    TextView redpacketYesCoinVal;

    @BindView(R.id.audio_img)
    ImageView audioImg;
    private String mLiveType = "1";
    private String mLiveImageUrl = "";
    private float ktotal = 0;
    private float ttotal = 0;
    private Long redpacketId;
    private int visibleLastIndex = 0;   //最后的可视项索引
    private int visibleItemCount;       // 当前窗口可见项总数
    int peoplepage = 1;

    @BindView(R.id.zx_list)
    RelativeLayout zx_list;

    @BindView(R.id.zx_list_view)
    ListView zx_list_view;
    private List<LivePeopleListModel> livePeopleMoreList;
    private PeopleMoreListViewAdapter myPeopleMoreListAdapter;
    private PraiseService praiseService;

    private void redpacketProgressToTakeReady() {

        // Turns the countdown ring into the tap-to-take state: the ring is hidden further down,
        // its click listener is cleared and the animated icon takes the taps.
        redpacketProgress.setCircleFlag(false);
        redpacketProgress.setProgress(100);
        redpacketProgress.stop();
        redpacketProgress.setText("");
        redpacketProgress.setBackgroundResource(R.drawable.redpacket_take);
        redpacketProgress.invalidate();
        redpacketProgress.setOnClickListener(null);
        // Remembered separately from redpacketId so that initShouqiList can load the result list
        // for the packet the user last got a chance to take.
        latestTakeRedpacketId = redpacketId;
        // Picks the icon animation for the current packet: "0" or a null multipleFlag shows the
        // single-packet GIF, and any other value shows the multi-packet GIF. The loop stops at the
        // first matching id.
        for (RedPacketCanTakeResponse p : redpacketCantakeList) {
            if (redpacketId.equals(p.getRedpacketId())) {
                if (p.getMultipleFlag() != null) {
                    if ("0".equals(p.getMultipleFlag())) {
                        Glide.with(this).load(R.drawable.redpacket_take_one)
                                .asGif().into(redpacket_progress_icon);

                    } else {
                        Glide.with(this).load(R.drawable.redpacket_take_more)
                                .asGif().into(redpacket_progress_icon);
                    }
                } else {
                    //单个
                    Glide.with(this).load(R.drawable.redpacket_take_one)
                            .asGif().into(redpacket_progress_icon);
                }
                break;
            }
        }

        redpacket_progress_icon.setVisibility(View.VISIBLE);
        redpacketProgress.setVisibility(View.GONE);
        redpacket_progress_icon.setOnClickListener(v -> {

            // Every tap sends a new take request for whatever redpacketId holds at that moment,
            // not the value it held when the listener was set.
            Call<BaseResultEntity<RedpacketTakeResponse>> redpacketTakeCall = redPacketService.take(SaveCache.getToken(), redpacketId);
            redpacketTakeCall.enqueue(new retrofit2.Callback<BaseResultEntity<RedpacketTakeResponse>>() {
                @Override
                public void onResponse(Call<BaseResultEntity<RedpacketTakeResponse>> call, Response<BaseResultEntity<RedpacketTakeResponse>> response) {
                    Log.d("=============", response.toString() + "++++" + String.valueOf(response.body()));
                    Log.d("=============", redpacketCantakeList.toString());
                    if (CallUtil.ok(response)) {
                        RedpacketTakeResponse redpacketTakeResponse = response.body().getRow();
                        if (redpacketTakeResponse != null) {
                            ToastUtil.showToast(getContext(), "已抢到" + response.body().getRow().getCoinCnt() + "乐豆");
                            // ktotal is the running sum of coins taken, and ttotal copies it so
                            // the failure branch can tell whether anything was taken before. The
                            // String declared below shadows the float field ttotal for the rest of
                            // this block.
                            ktotal = ktotal + Float.parseFloat(response.body().getRow().getCoinCnt());
                            ttotal = ktotal;
                            java.math.BigDecimal ee = new java.math.BigDecimal(ktotal);
                            // Rounds half-up to two places for display, e.g. ktotal 3.456 shows as
                            // "3.46".
                            String ttotal = "" + ee.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            redpacketYesCoinVal.setText("已抢到" + ttotal + "乐豆");

                            showRedPacketGifAnim();
                            iv_redpacket_take_q.setVisibility(View.VISIBLE);
                            // Rebuilds the can-take list. The packet just taken stays, marked with
                            // status "1", only when multipleFlag is non-null and not "0". A single
                            // packet is dropped and the success layout is shown. Every other
                            // packet is kept as it is.
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();
                            for (RedPacketCanTakeResponse p : redpacketCantakeList) {
                                if (redpacketId.equals(p.getRedpacketId())) {
                                    p.setRedpacketStatus("1");

                                    if (p.getMultipleFlag() != null) {
                                        if (!"0".equals(p.getMultipleFlag())) {
                                            //多个红包
                                            tRedPacketCans.add(p);
                                        } else {
                                            redpacketWaitLayout.setVisibility(View.GONE);
                                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        redpacketWaitLayout.setVisibility(View.GONE);
                                        redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                        redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    tRedPacketCans.add(p);
                                }
                            }
                            redpacketCantakeList = tRedPacketCans;
                            refreshCanTakeRedacketList();

                        } else {
                            redpacketWaitLayout.setVisibility(View.GONE);
                            redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                            redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A response that is not ok but passes ok1 removes this packet from the
                        // can-take list completely, whatever its multipleFlag.
                        if (CallUtil.ok1(response)) {
                            Log.d("=======ddddd=======" + ktotal, response.body().toString());
                            List<RedPacketCanTakeResponse> tRedPacketCans = new ArrayList<>();
                            for (RedPacketCanTakeResponse p : redpacketCantakeList) {
                                if (!redpacketId.equals(p.getRedpacketId())) {
                                    tRedPacketCans.add(p);
                                }
                            }
                            redpacketCantakeList = tRedPacketCans;

                            // ttotal of 0 means nothing was taken before this response, so the
                            // empty-result layout is shown. Otherwise the success layout keeps
                            // showing the amount already taken.
                            if (ttotal == 0) {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeNoLayout.getBackground().mutate().setAlpha(150);
                                redpacketTakeNoLayout.setVisibility(View.VISIBLE);
                                refreshCanTakeRedacketList();
                            } else {
                                redpacketWaitLayout.setVisibility(View.GONE);
                                redpacketTakeYesLayout.getBackground().mutate().setAlpha(150);
                                redpacketTakeYesLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after every response that is not ok, including ones that fail ok1,
                        // so the next failed take compares against zero unless a success sets
                        // ttotal again.
                        ttotal = 0;
                    }
                }

                @Override
                public void onFailure(Call<BaseResultEntity<RedpacketTakeResponse>> call, Throwable t) {

                }
            });

        });

    }

    private void showRedPacketGifAnim() {
        // Cancels a pending delayed stop before the GIF is loaded again.
        if (redPGifDisposable != null && !redPGifDisposable.isDisposed()) {
            redPGifDisposable.dispose();
        }
        Glide.with(this).load(R.drawable.redpacket_take_q)
                .asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        // The GIF's play time is the sum of its frame delays, e.g. 20 frames of 50
                        // ms give 1000 ms. After that time the drawable is stopped and the overlay
                        // hidden on the main thread, so the animation plays about once.
                        bigGifDisposable = Observable.just(resource)
                                .flatMap(gifDrawable -> {
                                    GifDecoder decoder = gifDrawable.getDecoder();
                                    int frameCount = gifDrawable.getFrameCount();
                                    long duration = 0;
                                    for (int i = 0; i < frameCount; i++) {
                                        duration = duration + decoder.getDelay(i);
                                    }
                                    return Observable.just(gifDrawable).delay(duration, TimeUnit.MILLISECONDS).repeat(1);
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    it.stop();
                                    iv_redpacket_take_q.setVisibility(View.GONE);
                                });
                        // Returning false lets Glide still put the drawable into
                        // iv_redpacket_take_q.
                        return false;
                    }
                })
                .into(iv_redpacket_take_q);
    }

    private void loadRedPacketList(Long redpid) {
        // Asks for page 0 with size 999 so that every taker of the packet comes back in one call.
        Call<BaseResultEntity<RedpacketTakeListResponse>> call = redPacketService.list(SaveCache.getToken(), redpid, 0, 999);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<RedpacketTakeListResponse>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Response<BaseResultEntity<RedpacketTakeListResponse>> response) {
                if (CallUtil.ok(response)) {
                    List<RedpacketTakeListResponse.RedPacketTakeRes> data = response.body().getRow().getData();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    RedpacketListAdapter redpacketListAdapter = new RedpacketListAdapter(data);
                    redpacketTakeListRc.setLayoutManager(linearLayoutManager);
                    redpacketTakeListRc.setAdapter(redpacketListAdapter);
                    // Adds a 10 px gap above each row. A new decoration is added on every
                    // successful load.
                    redpacketTakeListRc.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.set(0, 10, 0, 0);
                        }
                    });
                    // The yes and no result layouts are hidden first, so only the list overlay
                    // shows.
                    redpacketTakeYesLayout.setVisibility(View.GONE);
                    redpacketTakeNoLayout.setVisibility(View.GONE);
                    redpacketTakeListLayout.getBackground().mutate().setAlpha(150);
                    redpacketTakeListLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<RedpacketTakeListResponse>> call, Throwable t) {

            }
        });
    }

    private Long latestTakeRedpacketId;

    private void initShouqiList() {

        // Resets the running total before the result list opens, so the next packet starts
        // counting from zero.
        ktotal = 0;
        Log.d("loveisover", "onResponse:    ktotal=0;手气:" + ktotal);
        loadRedPacketList(latestTakeRedpacketId);
    }

    private void liveType(String type, String url) {
        showLoading();
        LiveTypePostApi postEntity = new LiveTypePostApi(liveTypeListener, this);
        LiveTypePostApi.Params params = new LiveTypePostApi.Params.Builder()
                .command("live_mode")
                .token(SaveCache.getToken())
                .type(type)
                .image_url(FileUtil.getFileName(url))
                .live_key(liveKey)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private UploadManager uploadManager;

    private void initQiniu() {
        // Timeouts are given in seconds.
        com.qiniu.android.storage.Configuration config = new com.qiniu.android.storage.Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone1) // 设置区域
                .build();
// 重用uploadManager。一般地，只需要创建一个uploadManager对象
         uploadManager = new UploadManager(config, 3);
    }

    private void uploadYuYinBgImg(String Update_cert, String path) {

        showLoading();
        if (uploadManager != null && path != null) {
            try {
                // The object key is the current time in milliseconds plus ".jpg". On HTTP 200 that
                // key becomes the live image, and the live type changes to "2".
                uploadManager.put(new File(path), System.currentTimeMillis() + ".jpg", Update_cert, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        hideLoading();
                        if (info.statusCode == 200) {
                            //上传成功
                            mLiveType = "2";
                            mLiveImageUrl = key;
                            Glide.with(getContext()).load("http://cdn.example/" + key).into(audioImg);
                        }
                    }
                }, null);
            } catch (Exception e) {
                // Hides the loading indicator when put throws, because the completion handler may
                // never run in that case.
                hideLoading();
            }
        }
    }

    private void checkLiveIsOpen() {

        CheckLiveClassifyPostApi postEntity = new CheckLiveClassifyPostApi(checkLiveClassifyListener, this);
        CheckLiveClassifyPostApi.Params params = new CheckLiveClassifyPostApi.Params.Builder()
                .command("livepolling")
                .live_key(liveKey)
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    private void getPraise() {
        Call<BaseResultEntity<Integer>> call = praiseService.praiseCount(liveKey);
        call.enqueue(new retrofit2.Callback<BaseResultEntity<Integer>>() {
            @Override
            public void onResponse(Call<BaseResultEntity<Integer>> call, Response<BaseResultEntity<Integer>> response) {
                if (CallUtil.ok(response)) {
                    liveMainUserPraiseCnt.setText(String.valueOf(response.body().getRow()) + " 本场点赞");
                }
            }

            @Override
            public void onFailure(Call<BaseResultEntity<Integer>> call, Throwable t) {

            }
        });
    }

    private void initPepleMore() {
        livePeopleMoreList = new ArrayList<>();
        myPeopleMoreListAdapter = new PeopleMoreListViewAdapter(getContext(), livePeopleMoreList);
        myPeopleMoreListAdapter.setObserver((view, model) -> {
            LiveRoomMessage msg = new LiveRoomMessage();
            msg.setUser_id(model.getUserId());
            msg.setNickname(model.getNickname());
            msg.setLevel(model.getUserLevel());
            msg.setHead_url(model.getUserIcon());
            msg.setSource("1");
            zx_list.setVisibility(View.GONE);
            showUserInfo(msg, model.getHx_uuid(), model.getPhone());
        });
        zx_list_view.setAdapter(myPeopleMoreListAdapter);

        zx_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The list has one extra footer row past the data, so with 20 items lastIndex is
                // 20.
                int itemsLastIndex = myPeopleMoreListAdapter.getCount() - 1;    //数据集最后一项的索引
                int lastIndex = itemsLastIndex + 1;                             //加上底部的loadMoreView项

                // Loads more only once scrolling has stopped with the footer row visible as the
                // last item.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex) {
                    //如果滚动到最后一行
                    Log.i("LOADMORE", "loading...");
                    // Waits 2 seconds before asking for the next page.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The page number is raised before the request, so the first load-more
                            // asks for page 2.
                            peoplepage++;
                            getPeopleMore();
                            myPeopleMoreListAdapter.notifyDataSetChanged();
                            //设置选中项为第一个可见Item
                            zx_list_view.setSelection(visibleLastIndex - visibleItemCount + 1);
                        }
                    }, 2000);

                }
            }


            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Written through the outer instance because the parameter has the same name as
                // the field.
                AnchorLiveActivity.this.visibleItemCount = visibleItemCount;
                // Index of the last visible row, e.g. first row 15 with 6 visible gives 20.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
    }

    private void getPeopleMore() {
        GetLivePeopleMoreListPostApi postEntity = new GetLivePeopleMoreListPostApi(getPeopleMoreListListener, this);
        GetLivePeopleMoreListPostApi.Params params = new GetLivePeopleMoreListPostApi.Params.Builder()
                .command("watchlivelist")
                .live_key(liveKey)
                .page("" + peoplepage)
                .size("20")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
