/*
 * Lists store addresses fetched from the shop API in a one-column vertical RecyclerView and
 * returns the tapped store to the caller. onCreate sends the GetAdressListPostApi request and then
 * installs an empty AddressStoreAdapter. When the response arrives, AdressListListener keeps the
 * raw rows in addressLists, copies each into an AddressStoreModel and hands the list to that
 * adapter. The adapter calls back into myOnclick, which reads the same addressLists array by
 * position, sets result code 1 and finishes.
 */
package com.app.ailebo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.adapter.AddressStoreAdapter;
import com.app.ailebo.activity.live.model.AddressStoreModel;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetAdressListPostApi;
import com.dortania.netdata.responsedata.GetAdressListResponseData;

import java.util.ArrayList;
import java.util.List;

public class AddressStoreActivity extends BaseActivity implements RaisClickLinster {


    @BindView(R.id.view_address_store)
    RecyclerView viewAddressStore;
    @BindView(R.id.iv_back)
    ImageView    ivBack;

    private List<AddressStoreModel> addressListModel = new ArrayList<>();
    /**
     * Raw response rows, kept after onNext so myOnclick can look up the tapped position; null
     * until a successful response arrives.
     */
    private GetAdressListResponseData[] addressLists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_store);
        ButterKnife.bind(this);
        // The request goes out before initView. The listener casts viewAddressStore.getAdapter(),
        // so the adapter that initView sets must be in place by the time the response is handled.
        getAddressList();

        initView();

    }

    private void initView() {
        // A span count of 1 makes the grid a single vertical column of rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewAddressStore.setLayoutManager(gridLayoutManager);
        AddressStoreAdapter roomMemberAdapter = new AddressStoreAdapter(this);
        // Keeps up to 10 off-screen item views cached before they go back to the shared view pool.
        viewAddressStore.setItemViewCacheSize(10);
        viewAddressStore.setAdapter(roomMemberAdapter);
    }

    /**
     * Fills the adapter with two fixed sample stores, and both carry store address id "1". It
     * reads the adapter that initView installed, so it needs initView to run first.
     */
    private void initData() {
        AddressStoreAdapter roomMemberAdapter = (AddressStoreAdapter) viewAddressStore
                .getAdapter();
        List<AddressStoreModel> list = new ArrayList<>();
        AddressStoreModel addressStoreModel = new AddressStoreModel();
        addressStoreModel.setStoreName("沙河口");
        addressStoreModel.setStoreMobile("123");
        addressStoreModel.setStoreArea("沙河口");
        addressStoreModel.setStoreAddress("沙河口");
        addressStoreModel.setProvince("沙河口");
        addressStoreModel.setCity("沙河口");
        addressStoreModel.setRegion("沙河口");
        addressStoreModel.setLocationArea("沙河口");
        addressStoreModel.setLocationX("沙河口");
        addressStoreModel.setLocationY("沙河口");
        addressStoreModel.setStoreAddressId("1");


        AddressStoreModel addressStoreModel1 = new AddressStoreModel();
        addressStoreModel1.setStoreName("西岗");
        addressStoreModel1.setStoreMobile("123");
        addressStoreModel1.setStoreArea("西岗");
        addressStoreModel1.setStoreAddress("西岗");
        addressStoreModel1.setProvince("西岗");
        addressStoreModel1.setCity("西岗");
        addressStoreModel1.setRegion("西岗");
        addressStoreModel1.setLocationArea("西岗");
        addressStoreModel1.setLocationX("西岗");
        addressStoreModel1.setLocationY("西岗");
        addressStoreModel1.setStoreAddressId("1");

        list.add(addressStoreModel);
        list.add(addressStoreModel1);
        roomMemberAdapter.setList(list);
    }


    /**
     * Only the back icon is bound, and it closes without setting a result.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Sends only the cached token, turns off the progress indicator and targets the shop API base,
     * the same value as BuildConfig.SHOP_API_HOST. Results arrive in AdressListListener.
     */
    public void getAddressList() {
        GetAdressListPostApi postEntity = new GetAdressListPostApi(AdressListListener, this);
        GetAdressListPostApi.Params build = new GetAdressListPostApi.Params.Builder().token(SaveCache.getToken())
                .build();
        postEntity.setBuild(build);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://app.example/vn4.1/shop-api/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * postion indexes addressLists directly, which lines up because onNext built the adapter list
     * from that array in the same order. The extras address (the store name) and storeAddressId go
     * back with result code 1, while AddressListActivity returns 0.
     */
    @Override
    public void myOnclick(View view, int postion) {
        Intent intent = new Intent();
        intent.putExtra("address", addressLists[postion].getStoreName());
        intent.putExtra("storeAddressId", addressLists[postion].getStoreAddressId());
        intent.setClass(this, LiveOrderActivity.class);
        setResult(1, intent);
        finish();
    }

    HttpOnNextListener AdressListListener = new HttpOnNextListener<BaseResultEntity<GetAdressListResponseData>>() {
        @Override
        public void onNext(BaseResultEntity<GetAdressListResponseData> responseData) {
            // Only a result code equal to the string "1" counts as success; otherwise the server
            // message is toasted and logged.
            if (responseData.getResult().getCode().equals("1")) {
                Gson gson = new Gson();
                List<AddressStoreModel> list = new ArrayList<>();
                // The Gson round trip turns whatever getRow holds into a GetAdressListResponseData
                // array. There is no try block here, so a row that is not a JSON array makes
                // fromJson throw out of onNext.
                addressLists =
                        gson.fromJson(gson.toJson(responseData.getRow()), GetAdressListResponseData[].class);
                AddressStoreAdapter roomMemberAdapter = (AddressStoreAdapter) viewAddressStore
                        .getAdapter();

                // The click listener is set inside the loop, so it is installed once per row. When
                // the array is empty it is never set, and the adapter just receives an empty list.
                for (int i = 0; i < addressLists.length; i++) {
                    roomMemberAdapter.setRaisClickLinster(AddressStoreActivity.this);
                    AddressStoreModel addressStoreModel = new AddressStoreModel();
                    addressStoreModel.setStoreName(addressLists[i].getStoreName());
                    addressStoreModel.setStoreMobile(addressLists[i].getStoreMobile());
                    addressStoreModel.setStoreArea(addressLists[i].getStoreArea());
                    addressStoreModel.setStoreAddress(addressLists[i].getStoreAddress());
                    addressStoreModel.setProvince(addressLists[i].getProvince());
                    addressStoreModel.setCity(addressLists[i].getCity());
                    addressStoreModel.setRegion(addressLists[i].getRegion());
                    addressStoreModel.setLocationArea(addressLists[i].getLocationArea());
                    addressStoreModel.setLocationX(addressLists[i].getLocationX());
                    addressStoreModel.setLocationY(addressLists[i].getLocationY());
                    addressStoreModel.setStoreAddressId(addressLists[i].getStoreAddressId());
                    list.add(addressStoreModel);
                }

                // Replaces the adapter contents in one call after every row has been copied.
                roomMemberAdapter.setList(list);



            } else {
                ToastUtils.showLongToast(getContext(), responseData.getResult().getMessage());
                Log.e("fail", "失败");
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            // On failure the base listener handles the error and a line is printed; addressLists
            // keeps its previous value, which is null if no response has succeeded yet.
            super.onError(code, e);
            System.out.println("失败");
        }
    };
}
