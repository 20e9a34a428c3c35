/*
 * Shows the user's invite code, invited count, QR image and invited-friend list, and lets the user
 * copy or send the invite link to a chat. onCreate wires the views and starts one request for page
 * 1. shareInfoListener fills the views, the shared mList and the adapter from the reply, and
 * caches the share URL in SaveCache. The click handler gets the link through getShareUrl, which
 * prefers the latest reply and falls back to the cached URL. This means the buttons can work
 * before the request returns if a URL was saved earlier.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.ShareFriendsInfoPostApi;
import com.dortania.netdata.responsedata.ShareFriendsResponse;
import com.dortania.netdata.responsedata.model.ShareFriendHistroyModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友（积分任务“分享好友”）：我的邀请码、二维码、分享链接和已邀请的好友
 */
public class ShareFriendAcitivty extends BaseActivity implements View.OnClickListener {

    private TextView tvInviteCode;
    private TextView tvInviteNum;
    private ImageView ivQr;
    private ListView lvInvite;
    /**
     * Null until a successful reply arrives, so getShareUrl checks it before use.
     */
    private ShareFriendsResponse mResponse;
    /**
     * Owned by the activity and read by InviteAdapter. It is cleared and refilled but never
     * replaced, so the adapter always sees the same list object.
     */
    private List<ShareFriendHistroyModel> mList = new ArrayList<>();
    private InviteAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friend);
        getTitleBar().setTitle("邀请好友");
        tvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        tvInviteNum = (TextView) findViewById(R.id.tv_invite_num);
        ivQr = (ImageView) findViewById(R.id.iv_qr);
        lvInvite = (ListView) findViewById(R.id.lv_invite);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        findViewById(R.id.btn_share_wx).setOnClickListener(this);
        // The adapter must be attached before getShareInfo runs, because the reply handler calls
        // notifyDataSetChanged on it.
        mAdapter = new InviteAdapter();
        lvInvite.setAdapter(mAdapter);
        getShareInfo();
    }

    private void getShareInfo() {
        // Shows this activity's own loading view, so the request's built-in progress is turned off
        // below to avoid two indicators; both the success and error paths hide it.
        showLoading();
        ShareFriendsInfoPostApi postEntity = new ShareFriendsInfoPostApi(shareInfoListener, this);
        ShareFriendsInfoPostApi.Params.Builder params = new ShareFriendsInfoPostApi.Params.Builder();
        // Only page 1 is requested, so the list shows only what that first page returns.
        params.command("invite_friend")
                .token(SaveCache.getToken())
                .page("1");
        postEntity.setBuild(params.build());
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    HttpOnNextListener shareInfoListener = new HttpOnNextListener<BaseResultEntity<ShareFriendsResponse>>() {
        @Override
        public void onNext(BaseResultEntity<ShareFriendsResponse> res) {
            hideLoading();
            // The reply counts as a success only when the outer code is 1, the result code is the
            // string "1" and a row is present. Anything else shows the result message as a toast
            // and leaves the views unchanged.
            if (res.getCode() == 1 && res.getResult().getCode().equals("1") && res.getRow() != null) {
                mResponse = res.getRow();
                // Only a non-empty URL is cached, so a reply without one keeps an earlier cached
                // link available to getShareUrl.
                if (!TextUtils.isEmpty(mResponse.getShare_url())) {
                    SaveCache.setmShareUrl(mResponse.getShare_url());
                }
                // A null invite code shows as empty and a null count as 0; for example, a null
                // count reads "已邀请：0人".
                tvInviteCode.setText("我的邀请码：" + (mResponse.getSelf_inv() == null ? "" : mResponse.getSelf_inv()));
                tvInviteNum.setText("已邀请：" + (mResponse.getInv_num() == null ? "0" : mResponse.getInv_num()) + "人");
                if (!TextUtils.isEmpty(mResponse.getQr_image_url())) {
                    Glide.with(getContext()).load(mResponse.getQr_image_url()).into(ivQr);
                }
                // Clearing before adding replaces the rows instead of appending. A null inv_data
                // therefore leaves the list empty.
                mList.clear();
                if (mResponse.getInv_data() != null) {
                    mList.addAll(mResponse.getInv_data());
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getContext(), res.getResult().getMessage());
            }
        }

        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(), e.getMessage());
        }
    };

    /**
     * Example: if the request has not returned, or returned no share_url, the URL last saved with
     * setmShareUrl is used. That URL may be empty, which onClick turns into a toast.
     */
    private String getShareUrl() {
        if (mResponse != null && !TextUtils.isEmpty(mResponse.getShare_url())) {
            return mResponse.getShare_url();
        }
        return SaveCache.getmShareUrl();
    }

    @Override
    public void onClick(View v) {
        String url = getShareUrl();
        // Checked before the switch, so neither button acts without a link.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getContext(), "暂无分享链接");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("share_url", url));
                ToastUtil.showToast(getContext(), "链接已复制");
                break;
            case R.id.btn_share_wx:
                // Returns before building the message, so nothing is sent when the client is not
                // installed.
                if (!WeChatUtil.isWeixinAvilible(getContext())) {
                    ToastUtil.showToast(getContext(), "您的微信尚未安装，无法分享");
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "邀请你一起来爱乐播";
                // The description is the text of the invite code view, including its label, so it
                // carries the code only after the reply has filled that view.
                msg.description = tvInviteCode.getText().toString();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Adding the current time makes each request's transaction tag distinct.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // WXSceneSession sends the link to a chat session.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // A new API handle is created and registered each time the share button is
                // pressed.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WeChatUtil.APP_ID, false);
                api.registerApp(WeChatUtil.APP_ID);
                api.sendReq(req);
                break;
        }
    }

    /**
     * 已邀请好友列表
     */
    private class InviteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused, but their text views are found by id on every call. The score gets a
         * plus sign only when it is non-empty, so "5" shows as "+5" and an empty score shows
         * nothing.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_share_friend, parent, false);
            }
            ShareFriendHistroyModel model = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getNickname());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(model.getCreate_time());
            ((TextView) convertView.findViewById(R.id.tv_score)).setText(TextUtils.isEmpty(model.getScore()) ? "" : "+" + model.getScore());
            return convertView;
        }
    }
}
