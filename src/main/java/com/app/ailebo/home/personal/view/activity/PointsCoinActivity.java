/*
 * Lets the user turn their points balance into whole coins at a server-supplied points-per-coin
 * ratio. On start, getPointcoin loads the balance, and its listener stores the response, shows the
 * points and sets coin to the largest amount that can be bought. The OK button checks the typed
 * amount against coin, works out its points cost into dintegralval and asks for confirmation. Only
 * the confirm button calls getGetPointexChangeCoin, which sends that points cost. A successful
 * exchange reloads the balance, so coin and the hint stay current.
 */
package com.app.ailebo.home.personal.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.view.BaseDialog;
import com.app.ailebo.base.view.BaseWidthDialog;
import com.app.ailebo.base.view.PointsCoinDialog;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetPointcoinPostApi;
import com.dortania.netdata.postapi.GetPointexChangeCoinPostApi;
import com.dortania.netdata.responsedata.PointcoinResponse;

/**
 * Description：积分兑换乐豆
 */
public class PointsCoinActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    /**
     * Largest number of coins the current balance buys, set by the balance listener; it stays 0
     * until a balance arrives, so any positive input is rejected before then.
     */
    int coin = 0;
    /**
     * Points cost of the amount in the last confirmation dialog; the exchange request reads it, so
     * it must be set before the confirm button fires.
     */
    int dintegralval;
    /**
     * Last balance row the server returned; it supplies the ratio both for the maximum and for the
     * cost of an exchange.
     */
    PointcoinResponse pointcoinEntity;
    @BindView(R.id.tv_points)
    TextView tv_points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_coin);
        ButterKnife.bind(this);
        getTitleBar().setTitle("积分兑换乐豆");
        // 0xff000000 is ARGB for opaque black.
        getTitleBar().getTv_right().setTextColor(0xff000000);
        getTitleBar().setRightText("兑换说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are empty, so the single button does nothing beyond what the
                // dialog itself does on a click.
                new BaseWidthDialog.Builder().setTitle("兑换说明")
                        .setSubTitle("1. 100积分可兑换1个乐豆;\n\n2. 只能兑换整数的乐豆数")
                        .setCallBack(new BaseDialog.OnClickCallBack() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {

                            }
                        })
                        .isOneButton(true).setLeftButton("知道了").build(getContext())
                        .show();

            }
        });

        // Balance is loaded once on start and again after each successful exchange.
        getPointcoin();
    }

    @OnClick({R.id.btn_ok, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Fills the input with the current maximum, turning the int into text by
                // concatenating it with an empty string.
                editContent.setText(coin + "");
                break;

            case R.id.btn_ok:
                // The empty check must come first because Integer.parseInt throws
                // NumberFormatException on an empty string.
                if (editContent.getText().toString().equals("")) {
                    ToastUtil.showToast(PointsCoinActivity.this, "请输入要兑换的乐豆数量");

                } else if (Integer.parseInt(editContent.getText().toString()) > coin) {
                    // Amounts above coin are refused here, so the server is only asked for what
                    // the last known balance covers.
                    ToastUtil.showToast(PointsCoinActivity.this, "您最多可兑换" + coin + "个乐豆");

                } else {
                    // coin keeps the maximum exchangeable amount; the entered amount is kept apart
                    int exchangeCoin = Integer.parseInt(editContent.getText().toString());
                    // Cost equals ratio times coins; with a ratio of 100 and 3 coins entered,
                    // dintegralval is 300. pointcoinEntity must already hold a balance response at
                    // this point.
                    dintegralval = pointcoinEntity.getPointExchangeCoinRatio().intValue() * exchangeCoin;
                    new PointsCoinDialog.Builder().setTitle("兑换后可获得").setCoin(exchangeCoin)
                            .setSubTitle("使用我的积分：" + dintegralval + "积分")
                            .setCallBack(new PointsCoinDialog.OnClickCallBack() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    // Only the right-hand confirm button sends the exchange;
                                    // cancelling leaves dintegralval set but nothing is sent.
                                    getGetPointexChangeCoin();
                                }
                            })
                            .setLeftButton("取消")
                            .setRightButton("兑换").build(getContext())
                            .show();

                }
                break;
        }
    }

    private void getGetPointexChangeCoin() {
        GetPointexChangeCoinPostApi postEntity = new GetPointexChangeCoinPostApi(getGetPointexChangeCoinListener, PointsCoinActivity.this);
        // The request carries the points cost, not the coin count, as a string, together with the
        // session token.
        GetPointexChangeCoinPostApi.Params params = new GetPointexChangeCoinPostApi.Params.Builder()
                .command("watchlivelist")
                .token(SaveCache.getToken())
                .exchangePoint(dintegralval + "")
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }


    /**
     * Success needs both the outer code 1 and the inner result code "1". If the outer code is
     * anything else, nothing is shown to the user.
     */
    HttpOnNextListener getGetPointexChangeCoinListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> resultEntity) {
            if (resultEntity.getCode() == 1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    // Reloading the balance recomputes coin, the hint and the points label from
                    // the server's new figures, rather than subtracting locally.
                    getPointcoin();
                    editContent.setText("");
                    ToastUtil.showToast(PointsCoinActivity.this, "兑换成功");
                } else {
                    ToastUtil.showToast(PointsCoinActivity.this, "兑换失败");
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            ToastUtil.showToast(PointsCoinActivity.this, "兑换失败");
        }
    };

    private void getPointcoin() {
        GetPointcoinPostApi postEntity = new GetPointcoinPostApi(getPointcoinListListener, PointsCoinActivity.this);
        GetPointcoinPostApi.Params params = new GetPointcoinPostApi.Params.Builder()
                .command("watchlivelist")
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Handles the balance reply and sets up every value the rest of the screen depends on.
     */
    HttpOnNextListener getPointcoinListListener = new HttpOnNextListener<BaseResultEntity<PointcoinResponse>>() {
        @Override
        public void onNext(BaseResultEntity<PointcoinResponse> resultEntity) {
            // If either code fails or the row is null, the earlier balance, maximum and button
            // state stay as they were.
            if (resultEntity.getCode() == 1 &&
                    resultEntity.getResult().getCode().equals("1")) {
                PointcoinResponse row = resultEntity.getRow();
                if (row != null) {
                    pointcoinEntity = row;
                    tv_points.setText("当前积分：" + pointcoinEntity.getIntegralVal());
                    // Integer division truncates: 1050 points at a ratio of 100 gives 10 coins,
                    // and the leftover 50 points cannot be exchanged.
                    int d = pointcoinEntity.getIntegralVal().intValue() / pointcoinEntity.getPointExchangeCoinRatio().intValue();
                    coin = d;
                    editContent.setHint("最多可兑换" + d + "乐豆");
                    // The button is enabled only once a valid balance is stored, which is what the
                    // exchange code relies on.
                    btn_ok.setEnabled(true);
                }
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // Only the base handling runs, so a failed load leaves the screen in its earlier state
            // with no message.
            super.onError(code, e);
        }
    };
}
