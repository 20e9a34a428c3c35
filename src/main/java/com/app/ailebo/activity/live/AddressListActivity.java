/*
 * Shows the delivery addresses of the user given by the zbid extra and returns the tapped one to
 * the screen that started it. onCreate binds the views and sends a GetUserAdressListPostApi
 * request. Its listener turns the returned rows into an address array, fills the list through
 * AddressListAdapter and wires the tap callback that sets the result and closes. The add button
 * opens CreatAddressActivity. The live-room hooks and player callbacks have empty or null bodies.
 */
package com.app.ailebo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.AddressListAdapter;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetUserAdressListPostApi;
import com.dortania.netdata.responsedata.AddAddressMsgResponseData;

/**
 * 收货地址列表
 */
public class AddressListActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener {


    @BindView(R.id.address_list_view)
    ListView address_list_view;
    @BindView(R.id.add_address)
    Button   add_address;

    private String zbid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // zbid must hold a decimal integer. customerAddressList passes it through Integer.valueOf,
        // which throws NumberFormatException if the extra is missing or not numeric.
        zbid = getIntent().getStringExtra("zbid");
        // The request starts only after ButterKnife.bind, so address_list_view is already bound
        // when the listener fills it.
        customerAddressList();

    }

    /**
     * These live-room hooks return null or do nothing, because this screen supplies no room ID,
     * live key, fan flag, user info or message view.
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
    protected void showUserInfo(LiveRoomMessage userInfo, String hxid, String phone) {

    }

    @Override
    protected RoomMessagesView getMessageView() {
        return null;
    }

    /**
     * Back closes without setting a result. Add opens the address form with plain startActivity,
     * so no result comes back from it here.
     */
    @OnClick({R.id.iv_back, R.id.add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_address:

                Intent intent = new Intent();
                intent.setClass(getContext(), CreatAddressActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }


    /**
     * The player callbacks do nothing, and onError returns false for every error code.
     */
    @Override
    public boolean onError(int i) {
        return false;
    }

    @Override
    public void onInfo(int i, int i1) {

    }

    @Override
    public void onPrepared(int i) {

    }

    /**
     * Builds the request from the cached token and the numeric zbid and turns off the progress
     * indicator. It targets the shop API base, the same value as BuildConfig.SHOP_API_HOST, then
     * hands the request to the HttpManager singleton; the response arrives in userAddressListener.
     */
    public void customerAddressList() {
        GetUserAdressListPostApi postEntity = new GetUserAdressListPostApi(userAddressListener, this);
        GetUserAdressListPostApi.Params build = new GetUserAdressListPostApi.Params.Builder().token(SaveCache.getToken())
                .vuserId(Integer.valueOf(zbid))
                .build();
        postEntity.setBuild(build);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://app.example/vn4.1/shop-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * 手机号格式校验
     */
    private boolean isMobileNO(String mobiles) {
        // Null or empty input returns false before the regex runs; otherwise the whole string must
        // match.
        String telRegex = "^((1[3,5,7,8][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * Only a result code equal to the string "1" counts as success; any other code shows the
     * server's message as a long toast.
     */
    HttpOnNextListener userAddressListener = new HttpOnNextListener<BaseResultEntity<AddAddressMsgResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<AddAddressMsgResponseData> responseData) {
            if (responseData.getResult().getCode().equals("1")) {
                Gson gson = new Gson();
                try {
                    // The row is written back to JSON and read as an AddAddressMsgResponseData
                    // array, which gives typed elements whatever object getRow holds. A row that
                    // is not a JSON array makes fromJson throw, and the user sees the 网络错误 toast.
                    AddAddressMsgResponseData[] objects =
                            gson.fromJson(gson.toJson(responseData.getRow()), AddAddressMsgResponseData[].class);
                    AddressListAdapter addressAdapter = new AddressListAdapter(objects);
                    address_list_view.setAdapter(addressAdapter);
                    // Each row tap passes its id, address, name and mobile to this callback.
                    addressAdapter.setAddressClick(new AddressListAdapter.MsgClick() {
                        @Override
                        public void clickLister(String addressId, String receiveAddress, String name, String mobile) {
                            Log.e("addressId", "dsada");
                            Intent intent = new Intent();
                            intent.putExtra("addressId", addressId);
                            intent.putExtra("receiveAddress", receiveAddress);
                            intent.putExtra("name", name);
                            intent.putExtra("mobile", mobile);
                            intent.setClass(getContext(), LiveOrderActivity.class);
                            // The chosen id and address go back as result code 0, with the extras
                            // addressId, receiveAddress, name and mobile, and the list closes.
                            setResult(0, intent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    ToastUtils.showLongToast(AddressListActivity.this, "网络错误");
                }
            } else {
                ToastUtils.showLongToast(AddressListActivity.this, responseData.getResult()
                        .getMessage());
            }

        }

        @Override
        public void onError(int code, Throwable e) {
            // A failure goes to the base listener's handling and prints a line, and the list keeps
            // whatever it showed before.
            super.onError(code, e);
            System.out.println("失败");
        }
    };
}
