/*
 * Address-entry screen that validates a receiver name, a mobile number and a detail address, posts
 * them to the shop API and returns the saved data to its caller. It reuses BaseSeeLiveActivity for
 * window styling and the chat-listener lifecycle but has no chat room: the room id, live key, fan
 * flag and message view are all null, so the base message handling returns early. A tap on the
 * save button runs validation, then addAddress builds and sends the request, and
 * AddAddressListener handles the reply.
 */
package com.app.ailebo.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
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
import com.dortania.netdata.postapi.AddAddressPostApi;
import com.dortania.netdata.responsedata.AddAddressMsgResponseData;

/**
 * 新建收货地址
 *
 */
public class CreatAddressActivity extends BaseSeeLiveActivity implements PLOnPreparedListener, PLOnInfoListener, PLOnErrorListener {
    /**
     * Address form. A response code of "1" returns the entered name, mobile and address, with the
     * new address's id, to the caller and closes the screen.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.detail_address)
    EditText detailAddress;
    @BindView(R.id.default_radio)
    RadioButton defaultRadio;
    @BindView(R.id.add_address)
    Button addAddress;

    /**
     * Handles the reply to addAddress; when the code is not "1", the server's message is toasted
     * and the screen stays open.
     */
    HttpOnNextListener AddAddressListener = new HttpOnNextListener<BaseResultEntity<AddAddressMsgResponseData>>(){
        @Override
        public void onNext(BaseResultEntity<AddAddressMsgResponseData> BaseResult) {

            String code = BaseResult.getResult().getCode();
            if(code.equals("1")){
                ToastUtils.showLongToast(CreatAddressActivity.this,"保存成功");

                Intent intent = new Intent();

                // These values are read again from the fields, untrimmed, so they can differ by
                // whitespace from the trimmed values that were sent.
                String name = username.getText().toString();
                String mobiles = mobile.getText().toString();
                String address = detailAddress.getText().toString();
                intent.putExtra("name",name);
                intent.putExtra("mobile",mobiles);
                intent.putExtra("address",address);
                Gson gson = new Gson();
                // Turning the row into JSON and back converts whatever object it was deserialized
                // into into a typed AddAddressMsgResponseData before its id is read.
                intent.putExtra("addressId",gson.fromJson(gson.toJson(BaseResult.getRow()), AddAddressMsgResponseData.class).getAddressId());

                intent.setClass(CreatAddressActivity.this,LiveOrderActivity.class);
                // Result code 0 carries the name, mobile, address and addressId extras.
                setResult(0,intent);

                finish();
            }else{
                ToastUtils.showLongToast(CreatAddressActivity.this,BaseResult.getResult().getMessage());
            }

        }

        @Override
        public void onError(int code, Throwable throwable) {
            // Failure only prints to standard output; the user sees nothing and the screen stays
            // open.
            super.onError(code, throwable);
            System.out.println("失败");

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_creat_address);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.add_address,R.id.default_radio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_address:

                // Trimmed copies are used both for validation and for the request.
                String name_check = username.getText().toString().trim();
                String mobile_check = mobile.getText().toString().trim();
                String detailAddress_check = detailAddress.getText().toString().trim();

                // Any blank field stops here with a toast, and break leaves the switch without
                // sending.
                if(name_check.length() == 0 ||  mobile_check.length() == 0 || detailAddress_check.length() == 0){
                    ToastUtils.showLongToast(CreatAddressActivity.this,"信息不能为空");
                    break;
                }else{

                    // For example, a 10-digit entry fails here and nothing is sent.
                    if(!isMobileNO(mobile_check)){
                        ToastUtils.showLongToast(CreatAddressActivity.this,"手机号码格式不正确");
                        break;
                    }else{

                        addAddress(name_check,mobile_check,detailAddress_check);
                    }
                }



                break;

            default:
                break;
        }
    }

    @Override
    protected String getRoomHXID() {
        // This screen has no chat room, so the base onDestroy passes this null to leaveChatRoom.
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
        // Null makes the base onMessageReceived return at once, and onResume never refreshes
        // because showMessageView is not called here.
        return null;
    }

    @Override
    protected void showUserInfo(LiveRoomMessage userinfo, String name, String fromhx) {

    }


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
     * Builds the request from the form values, a fixed area, province and city, isDefault false
     * whatever the radio button shows, and the cached token; the reply goes to AddAddressListener.
     */
    public void addAddress(String name, String mobile_check, String detailAddress_check) {
        //1.创建Entity
        AddAddressPostApi postEntity = new AddAddressPostApi(AddAddressListener, CreatAddressActivity.this);

        //2.创建Params(请求参数)
        AddAddressPostApi.Params params = new AddAddressPostApi.Params.Builder()
                .receiveArea("辽宁省大连市")
                .province("辽宁省")
                .city("大连市")
                .isDefault(false)
                .receiveAddress(detailAddress_check)
                .receiveMobile(mobile_check)
                .receiveName(name)
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);

        //3.加载框
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/shop-api/");

        //4.请求
        HttpManager manager = HttpManager.getInstance();
        // The manager runs the request and delivers the result to the listener passed to the
        // entity.
        manager.doHttpDeal(postEntity);

    }


    private boolean isMobileNO(String mobiles) {
        //正则表达式手机号
        String telRegex = "^((1[3-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        boolean isMatch = false;
        // Null or empty input returns false without running the match.
        if (!TextUtils.isEmpty(mobiles)) {
            isMatch = mobiles.matches(telRegex);
        }
        return isMatch;
    }


}
