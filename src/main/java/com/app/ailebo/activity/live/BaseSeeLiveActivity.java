/*
 * Shared base for live-viewing screens that ties an activity's lifecycle to the Hyphenate chat SDK
 * and to a RoomMessagesView supplied by subclasses. onCreate styles the status bar and registers
 * for chat-room events. onResume registers for messages and, once showMessageView has run,
 * refreshes the list; onStop unregisters, so incoming messages reach this screen only between
 * those two calls. Subclasses supply the room id, live key, fan flag, message view and user-info
 * display, and showMessageView wires up sending, send failures and item clicks. Text messages
 * carry JSON parsed into LiveRoomMessage, and its type picks which refresh method runs.
 */
package com.app.ailebo.activity.live;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.hx.common.DemoMsgHelper;
import com.app.ailebo.hx.widget.RoomMessagesView;
import com.app.ailebo.pojo.ListMsgResponse;
import com.easemob.custommessage.OnMsgCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orhanobut.logger.Logger;
import com.dortania.common.util.AppKeyBoardMgr;
import com.dortania.common.util.ToastUtil;

import java.util.List;

/**
 *
 * 看直播活动
 */
public abstract class BaseSeeLiveActivity extends BaseActivity implements EMMessageListener, EMChatRoomChangeListener {
    /**
     * Created with the activity, so it posts to the main looper; showInputView uses it for the
     * delayed keyboard request.
     */
    protected Handler handler = new Handler();
    /**
     * Set only at the end of showMessageView, so onResume refreshes only a view whose init has
     * already been called.
     */
    protected boolean isMessageListInited;
    /**
     * Boxed, so they may be null until a subclass sets them; assistantFlag is handed to the
     * message view by showMessageView and showInputView.
     */
    protected Boolean assistantFlag,showRealUserFlag;//标识:是不是助理，是否显示用户真实信息
    /**
     * Passed to the message view's init and copied into it by showInputView; this class reads it
     * but never assigns it.
     */
    protected String fanFlag;//是不是粉丝/关注
    /**
     * Fetched lazily by deleteMuteMsg on first use and then reused.
     */
    protected EMConversation conversation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs inside super.onCreate of subclasses, so window styling is applied before their own
        // setContentView calls.
        initState();
        // Chat-room events stay registered for the whole life of the activity and are removed in
        // onDestroy, unlike message events, which follow onResume and onStop.
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Both refresh calls are skipped until showMessageView has initialised the view.
        if (isMessageListInited) getMessageView().refresh();
        if (isMessageListInited) getMessageView().refresh_Xitong();
        EMClient.getInstance().chatManager().addMessageListener(this);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume; messages that arrive while the activity is
        // stopped are not handled here.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown clears the helper's custom listener and the room listener, then leaves the room
        // identified by getRoomHXID.
        DemoMsgHelper.getInstance().removeCustomMsgLisenter();
        EMClient.getInstance().chatroomManager().removeChatRoomListener(this);
        EMClient.getInstance().chatroomManager().leaveChatRoom(getRoomHXID());

    }

    /* 登录环信 */
    protected void hxlogin() {

        // Login is skipped entirely when no phone number is cached; the cached phone number is
        // used as the chat user id.
        if(!TextUtils.isEmpty(SaveCache.getPhone())) {
            EMClient.getInstance().login(SaveCache.getPhone(), "<password>", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // After a successful login, groups and conversations are loaded into local
                    // memory; a failure is only logged, with no retry.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Logger.e("登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, final String message) {
                    Logger.e("登录聊天服务器失败！");
                }
            });
        }
    }


    /**
     * Makes the status bar translucent (API 19-20) or transparent (API 21+) and then asks for dark
     * status-bar text.
     */
    private void initState() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the
            // transparent status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
        // Called last on every API level; below API 23 it has no effect.
        setStatusBarLightMode(this, true);

    }

    /**
     * A true darkMode asks for dark status-bar text; false resets all system UI flags to 0. Both
     * branches replace the decor view's whole visibility value, so on API 23+ the LAYOUT_STABLE
     * flag set by initState does not remain.
     */
    public void setStatusBarLightMode(Activity activity, boolean darkMode) {

        if (darkMode) {
            //黑色字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            //白色字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }


    /*环信 */
    protected void initHX(String roomId){
        Logger.e("环信聊天室加载，roomid:" + roomId);
        // sendMsg in showMessageView goes through this same helper instance, initialised here with
        // the room id.
        DemoMsgHelper.getInstance().init(roomId);

    }


    /* 定义消息类和待调用子类对象 */
    protected abstract RoomMessagesView getMessageView();
    /**
     * The room id is used for view init, for leaving the room, for the conversation lookup and for
     * the destroyed-room check.
     */
    protected abstract String getRoomHXID();
    protected abstract String getLivekey();
    protected abstract String getFanFlag();

    /* 是否以主播身份发消息，看直播为 false */
    protected boolean isHost() {
        return false;
    }

    /* 初始化消息类和设置消息响应回调 */
    protected void showMessageView(List<ListMsgResponse> objslist) {
        // The view is initialised with the room, live key, fan flag, host role, assistant flag, a
        // fixed "1" and the preloaded list before its listener is attached.
        getMessageView().init(getRoomHXID(),
                getLivekey(),fanFlag,isHost(),assistantFlag,"1",objslist);
        getMessageView().setMessageViewListener(new RoomMessagesView.MessageViewListener() {
            @Override
            public void onMessageSend(String content, boolean barrageMsg) {
                DemoMsgHelper.getInstance().sendMsg(content,barrageMsg,new OnMsgCallBack() {

                    @Override
                    public void onSuccess(EMMessage message) {
                        //消息发送成功
                        EMTextMessageBody body = (EMTextMessageBody) message.getBody();

                        String type_userinfo = body.getMessage();

                        // The sent body is parsed back from JSON only to read its type, which is
                        // split the same way as in onMessageReceived.
                        LiveRoomMessage userbean = new Gson().fromJson(type_userinfo, LiveRoomMessage.class);
                        Log.e("传递来的type类型-----------","" + userbean.getType());

                        // Event-like types (fan, 2, praise, shoping, share, gift, redpacket) use
                        // refreshSelectLast and anything else uses refreshSelectLast_new; for
                        // example, a sent "gift" takes the first branch.
                        if(userbean.getType().equals("fan") || userbean.getType().equals("2")
                                || userbean.getType().equals("praise") || userbean.getType().equals("shoping")
                                || userbean.getType().equals("share") || userbean.getType().equals("gift") || userbean.getType().equals("redpacket")){
                            getMessageView().refreshSelectLast();
                        }else{
                            //刷新消息列表，滚动到最后一个item
                            getMessageView().refreshSelectLast_new();
                        }

                    }

                    @Override
                    public void onError(String messageId, int code, String error) {
                        // Only certain error codes remove the failed message locally; the toast is
                        // posted through the view so it runs on the main thread whatever thread
                        // the callback came on.
                        super.onError(messageId, code,error);
                        //消息发送失败
                        deleteMuteMsg(messageId, code);
                        getMessageView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(getContext(), "消息发送失败");
                            }
                        });
                    }

                });
            }

            @Override
            public void onHiderBottomBar() {

            }

            @Override
            public void onItemClickListener(EMMessage message) {
                // Clicks on the current user's own messages are ignored; for any other message the
                // body JSON is parsed and passed on with the sender id and an empty third
                // argument.
                if (!message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();

                    String type_userinfo = body.getMessage();

                    LiveRoomMessage userbean = new Gson().fromJson(type_userinfo, LiveRoomMessage.class);
                    showUserInfo(userbean,message.getFrom(),"");
                }
            }


        });
        // Set after the listener is attached, so later onResume calls refresh this view.
        isMessageListInited = true;
        getMessageView().sendRoomAddMessage();//通知互动聊天班新进入者
        // The view becomes visible only after init and the join notice.
        getMessageView().setVisibility(View.VISIBLE);
    }



    /**
     * Only error codes 215 and 507 delete the failed message from the local chat-room
     * conversation; any other code leaves it in place. The lookup's trailing true makes the SDK
     * create the conversation if it is missing.
     */
    private void deleteMuteMsg(String msgId, int code) {
        if(code == 215 || code == 507){
            if(conversation == null){
                conversation = EMClient.getInstance().chatManager().getConversation(getRoomHXID(), EMConversation.EMConversationType.ChatRoom, true);
            }
            conversation.removeMessage(msgId);
        }
    }

    //显示聊天的tab，  展示聊天的框，同时聊天消息，页面滚动调至底部。
    protected void showInputView(final RoomMessagesView messageView) {
        // The view gets input enabled and focus requested both ways, the activity's flags are
        // copied into it, and then the keyboard is requested 200 ms later on the main-thread
        // handler.
        messageView.setShowInputView(true);
        messageView.getInputView().requestFocus();
        messageView.getInputView().requestFocusFromTouch();
        messageView.assistantFlag = assistantFlag;
        messageView.fanFlag = fanFlag;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppKeyBoardMgr.showKeybord(messageView.getInputView());
            }
        }, 200);
    }


    protected abstract void showUserInfo(LiveRoomMessage userinfo, String name, String fromhx);

    /**
     * Only the first message of each batch is examined. Pages without a chat list return null and
     * are skipped first; a non-text body, malformed JSON, a null result or a missing type all end
     * the method silently.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {

        //收到消息
        if (getMessageView() == null) return;//没有聊天列表的页面（商品、订单、地址）
        if (!(list.get(0).getBody() instanceof EMTextMessageBody)) return;
        EMTextMessageBody body = (EMTextMessageBody) list.get(0).getBody();
        String type_userinfo = body.getMessage();
        LiveRoomMessage userbean;
        try {
            userbean = new Gson().fromJson(type_userinfo, LiveRoomMessage.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (userbean == null || userbean.getType() == null) return;
        Log.e("传递来的type类型-----------",userbean.getType() + "**************");

        // Same split as on the send path: a received "praise" calls refreshSelectLast, while an
        // unrecognised type calls refreshSelectLast_new.
        if(userbean.getType().equals("fan") || userbean.getType().equals("2")
                || userbean.getType().equals("praise") || userbean.getType().equals("shoping")
                || userbean.getType().equals("share") || userbean.getType().equals("gift") || userbean.getType().equals("redpacket")){

            getMessageView().refreshSelectLast();
        }else{
            //刷新消息列表，滚动到最后一个item
            getMessageView().refreshSelectLast_new();
        }


    }



    /**
     * This and the following message callbacks only log; the list is not touched.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        //收到透传消息
        Log.e("message", "收到CmdmessageReceived3");
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        //收到已读回执
        Log.e("message", "onMessageRead");
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        //收到已送达回执
        Log.e("message", "onMessageDelivered");
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        //消息被撤回
        Log.e("message", "onMessageRecalled");
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        //消息状态变动
        Log.e("message", "onMessageChanged");
    }


    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        // Closes the screen only when the destroyed room is this screen's room.
        if (roomId.equals(getRoomHXID())) {
           finish();
        }
    }

    /**
     * Membership, removal, whitelist, admin, owner and announcement events are left empty.
     */
    @Override
    public void onMemberJoined(String s, String s1) {

    }

    @Override
    public void onMemberExited(String s, String s1, String s2) {

    }

    @Override
    public void onRemovedFromChatRoom(int i, String s, String s1, String s2) {

    }

    @Override
    public void onMuteListAdded(String s, List<String> list, long l) {
        // Toasts only when the current user is in the muted list; the mute duration is not used.
        if(list.contains(EMClient.getInstance().getCurrentUser())){
            ToastUtil.showToast(getContext(),"您已被禁言");
        }
    }

    @Override
    public void onMuteListRemoved(String s, List<String> list) {
        // Mirrors onMuteListAdded for lifted mutes.
        if(list.contains(EMClient.getInstance().getCurrentUser())){
            ToastUtil.showToast(getContext(),"禁言解除");
        }
    }

    @Override
    public void onWhiteListAdded(String s, List<String> list) {

    }

    @Override
    public void onWhiteListRemoved(String s, List<String> list) {

    }

    @Override
    public void onAllMemberMuteStateChanged(String s, boolean b) {
        // Every member sees a toast when a room-wide mute is switched on or off.
        ToastUtil.showToast(getContext(),b ? "已全体禁言" : "解除全体禁言");
    }

    @Override
    public void onAdminAdded(String s, String s1) {

    }

    @Override
    public void onAdminRemoved(String s, String s1) {

    }

    @Override
    public void onOwnerChanged(String s, String s1, String s2) {

    }

    @Override
    public void onAnnouncementChanged(String s, String s1) {

    }


}
