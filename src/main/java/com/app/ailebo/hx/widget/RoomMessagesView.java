/*
 * Renders a live-room chat overlay made of a comment list, a system-event list, an input bar and a
 * row of quick-reply templates, all fed from one chat-room conversation. After init or init_one
 * binds the view to a chatroom, callers invoke refresh() or refresh_Xitong(). Each of these
 * rescans every message in the conversation, parses text bodies as LiveRoomMessage JSON and sorts
 * them by type into the two backing lists. Typed text first goes through a server mute check, and
 * only if the user is not muted is the JSON built here handed to the MessageViewListener. Showing
 * the system list starts a countdown on a Timer whose ticks reach the main thread through a
 * Handler and hide the list at zero, while a soft-keyboard listener animates the parent's scroll
 * and the margins of sibling barrage and gift views.
 */
package com.app.ailebo.hx.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;
import com.app.ailebo.activity.live.callback.Callback_initialization;
import com.app.ailebo.activity.live.model.LiveRoomMessage;
import com.app.ailebo.activity.live.model.LiveRoomMessage_new;
import com.app.ailebo.activity.live.model.LiveRoomMessage_new_pinglun;
import com.app.ailebo.activity.live.util.VerticalImageSpan;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.hx.common.DemoHelper;
import com.app.ailebo.hx.common.DemoMsgHelper;
import com.app.ailebo.hx.model.GiftBean;
import com.app.ailebo.hx.util.EaseCommonUtils;
import com.app.ailebo.pojo.ListMsgResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.common.util.AppKeyBoardMgr;
import com.dortania.common.util.SoftKeyBoardListener;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.GetSilenceCheckPostApi;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Expects an Activity context, because refresh and hideKeyboard cast to it, and an
 * RxAppCompatActivity for the mute check. It also expects a parent whose barrage and gift children
 * use ConstraintLayout params, because the keyboard animations cast them. Nothing is bound until
 * init or init_one runs, and the null adapter checks make refresh calls before that do nothing.
 */
public class RoomMessagesView extends RelativeLayout {
    /**
     * Comment list: a fixed warning row followed by parsed messages of type wx, text or 1, backed
     * by liveRoomMessage_news_pinglun.
     */
    RecyclerView listview;
    /**
     * System-event list for types fan, 2, praise, shoping, share, gift and redpacket, backed by
     * liveRoomMessage_news and hidden again when the countdown ends.
     */
    RecyclerView listview_xitong;
    ListAdapter adapter;
    ListAdapter_xitong adapter_xitong;

    TextView sendBtn;
    EditText editview;
    /**
     * Toggled between VISIBLE and INVISIBLE by setShowInputView, so it keeps its layout space
     * while hidden.
     */
    View sendContainer;
    /**
     * Public field, rebuilt from mList by onQuick_Reply with one inflated item per template, and
     * also toggled by hide and display.
     */
    public LinearLayout Li_Quickreply;
    private RelativeLayout Rela_Hideshowbarrage;
    private Context mContext;
    /**
     * conversation feeds the system adapter and conversations feeds the comment adapter; init and
     * init_one fetch both for the same chatroom id.
     */
    private EMConversation conversation;
    private EMConversation conversations;
    private boolean isHost;
    /**
     * Nullable: outgoing messages send false when it is null, but onQuick_Reply unboxes it
     * directly.
     */
    public Boolean assistantFlag;
    private String liveKey;
    public String fanFlag;
    /**
     * Quick-reply templates, replaced by reference in init and Update; the click listeners read it
     * at click time through a captured index.
     */
    private List<ListMsgResponse> mList = new ArrayList<>();
    private List<String> stringList;
    public boolean isBarrageShow = false;
    private int emmssageage = 0;
    private boolean mXiaoxi = true;

    private String Quick;
    /**
     * Holds the text from bannedCheck until its async response arrives; the response sends
     * whatever this field holds at that moment.
     */
    private String SendContent;
    private String MsgTemplateId;
    /**
     * Template id of the last quick reply tapped outside the click throttle.
     */
    private String Clionname;

    /**
     * Backing list for the system adapter; ListAdapter_xitong.refresh replaces it with a new list
     * and never adds to it after the swap.
     */
    private List<LiveRoomMessage_new> liveRoomMessage_news = new ArrayList<>();
    /**
     * Backing list for the comment adapter; ListAdapter.refresh replaces it with a newly built
     * list.
     */
    private List<LiveRoomMessage_new_pinglun> liveRoomMessage_news_pinglun = new ArrayList<>();
    /**
     * Scratch lists that the two refresh methods fill before swapping them into the backing lists
     * above.
     */
    private List<LiveRoomMessage_new> list_xitong;
    private List<LiveRoomMessage_new_pinglun> lists;
    /**
     * Countdown timer and its task, both recreated by initTimer each time the system list is
     * shown.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    public RoomMessagesView(Context context) {
        super(context);
        init(context, null);
    }

    public RoomMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoomMessagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * sendRoomAddMessage and the send button do nothing while this listener is null.
     */
    private MessageViewListener messageViewListener;

    /**
     * Inflates widget_room_messages into this view, caches the child views and sets only layout
     * managers; adapters, listeners and the conversation wait for init or init_one.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_room_messages, this);
        listview_xitong = findViewById(R.id.listview_xitong);
        listview = findViewById(R.id.listview);
        // The WrapContent managers set here are replaced when init or init_one later installs a
        // plain LinearLayoutManager.
        listview.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listview_xitong.setLayoutManager(new WrapContentLinearLayoutManagers(getContext(), RecyclerView.VERTICAL, false));
        editview = findViewById(R.id.edit_text);
        sendBtn = findViewById(R.id.btn_send);
        sendContainer = findViewById(R.id.container_send);
        Li_Quickreply = findViewById(R.id.Li_Quickreply);
    }

    public EditText getInputView() {
        return editview;
    }

    /**
     * Asks the server whether userid is muted in this live room before anything is sent. The text
     * is parked in SendContent because the reply arrives asynchronously in
     * getSilenceCheckPostListener. liveKey is set by init, so a call made before init sends a null
     * key.
     */
    private void bannedCheck(String userid, String SendContents) {
        SendContent = SendContents;
        SendContent = SendContents;
        // The cast needs the view's context to be an RxAppCompatActivity; any other context throws
        // ClassCastException here.
        GetSilenceCheckPostApi postEntity = new GetSilenceCheckPostApi(getSilenceCheckPostListener, (RxAppCompatActivity) mContext);
        GetSilenceCheckPostApi.Params params = new GetSilenceCheckPostApi.Params.Builder()
                .command("fanslist")
                .silenceUserId(userid)
                .liveKey(liveKey)
                .token(SaveCache.getToken())
                .build();
        postEntity.setBuild(params);
        // Runs without a progress dialog while the check is pending.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://live.example/vn4.1/app-api/");
        HttpManager manager = HttpManager.getInstance();
        // Dispatches the request; the reply arrives in getSilenceCheckPostListener's onNext or
        // onError.
        manager.doHttpDeal(postEntity);

    }

    /**
     * Handles the mute-check reply. The outer code must be 1 and the result code must be "1",
     * otherwise nothing happens and the typed text stays in the input box.
     */
    HttpOnNextListener getSilenceCheckPostListener =new HttpOnNextListener<BaseResultEntity>() {
        @Override
        public void onNext(BaseResultEntity resultEntity) {
            if (resultEntity.getCode() == 1) {

                if (resultEntity.getResult().getCode().equals("1")){
                    // row is turned into a string and then parsed, so only a case-insensitive
                    // "true" means muted. A null row becomes "null" and parses to false, letting
                    // the message through. Example: a row of TRUE gives muted, and a row of 0
                    // gives not muted.
                    boolean Success = Boolean.parseBoolean("" + resultEntity.getRow());

                    if (Success){
                        ToastUtil.showToast(mContext,"您已被禁言");
                    }else {

                        // ListAdapter.refresh keeps type 1, so when this JSON is read back from
                        // the conversation it lands in the comment list. The colon appended to the
                        // nickname separates the name from the text in showText's layout.
                        LiveRoomMessage msg = new LiveRoomMessage();
                        msg.setHead_url(SaveCache.getHead_url());
                        msg.setLevel(SaveCache.getLevel());
                        msg.setNickname(SaveCache.getNickname()+":");
                        msg.setUser_id(SaveCache.getUserId());
                        msg.setFanFlag(fanFlag);
                        msg.setMsg(SendContent);
                        // Role flags come from init: isHost is sent as 1 or 0, and a null
                        // assistantFlag becomes false.
                        msg.setIsHost(isHost ? 1 : 0);
                        msg.setAssistantFlag(assistantFlag == null ? false : assistantFlag);
                        msg.setType("1");


                        // isGift is false. The input box is cleared only after this hand-off, so a
                        // muted user or a failed check keeps the draft.
                        messageViewListener.onMessageSend(new Gson().toJson(msg), false);
                        editview.setText("");


                    }


                }


            }

        }
        // Failures go only to the base handler; nothing is sent and the draft stays in the input
        // box.
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);

        }
    };

    /**
     * Same binding as init but without quick replies: mList stays the initial empty list and the
     * quick-reply row is not rebuilt. Stores the caller's role flags for outgoing messages,
     * registers the keyboard listener, then wires both adapters and the send button.
     */
    public void init_one(String chatroomId, String liveKey, String fanFlag, boolean isHost, Boolean assistantFlag, String Quick) {
        this.isHost = isHost;
        this.assistantFlag = assistantFlag;
        this.liveKey = liveKey;
        this.fanFlag = fanFlag;
        this.Quick = Quick;
        addSoftKeyboardListener();
        // The true argument asks the SDK to create the conversation locally if it does not exist
        // yet.
        conversations = EMClient.getInstance().chatManager().getConversation(chatroomId, EMConversation.EMConversationType.ChatRoom, true);
        listview.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listview_xitong.setLayoutManager(new WrapContentLinearLayoutManagers(getContext(), RecyclerView.VERTICAL, false));
        adapter = new RoomMessagesView.ListAdapter(getContext(), conversations);
        // This plain manager is the one the list keeps; the wrap-content managers set just above
        // are replaced.
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(adapter);
        // Rows are separated by a divider drawable 4dp tall with zero width and no fill color,
        // which leaves an empty gap between messages.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();

        drawable.setSize(0,(int)EaseCommonUtils.dip2px(getContext(),4.0F));
        itemDecoration.setDrawable(drawable);
        listview.addItemDecoration(itemDecoration);

        conversation = EMClient.getInstance().chatManager().getConversation(chatroomId, EMConversation.EMConversationType.ChatRoom, true);

        adapter_xitong = new RoomMessagesView.ListAdapter_xitong(getContext(), conversation);
        listview_xitong.setLayoutManager(new LinearLayoutManager(getContext()));

        listview_xitong.setAdapter(adapter_xitong);
        DividerItemDecoration itemDecorations = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        GradientDrawable drawables = new GradientDrawable();
        drawables.setSize(0,(int)EaseCommonUtils.dip2px(getContext(),4.0F));
        itemDecorations.setDrawable(drawables);
        listview_xitong.addItemDecoration(itemDecorations);

        // Empty input shows a toast and sends nothing. Otherwise the text goes to bannedCheck and
        // is sent only if the mute check passes. The whole handler does nothing while no
        // MessageViewListener is set.
        sendBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (messageViewListener != null) {
                    if (TextUtils.isEmpty(editview.getText())) {
                        Toast.makeText(getContext(), "文字内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        bannedCheck(SaveCache.getUserId(),editview.getText().toString());
                    }
                }
            }
        });
        // Any touch on the comment list hides the keyboard and the input bar. Returning false
        // leaves the event unconsumed, so the list still scrolls.
        listview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                hideSoftKeyBoard();
                return false;
            }
        });
    }
    /**
     * Full binding used when quick-reply templates are supplied. It stores list as mList and
     * builds the quick-reply row before setting up the conversation and adapters. onQuick_Reply
     * runs after assistantFlag is assigned, because it reads that flag.
     */
    public void init(String chatroomId, String liveKey, String fanFlag, boolean isHost, Boolean assistantFlag, String Quick, List<ListMsgResponse> list) {
        this.isHost = isHost;
        this.assistantFlag = assistantFlag;
        this.liveKey = liveKey;
        this.fanFlag = fanFlag;
        this.Quick = Quick;
        addSoftKeyboardListener();
        // Kept by reference, not copied, so a later Update clears this same list object.
        this.mList = list;
        onQuick_Reply();
        conversations = EMClient.getInstance().chatManager().getConversation(chatroomId, EMConversation.EMConversationType.ChatRoom, true);
        listview.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listview_xitong.setLayoutManager(new WrapContentLinearLayoutManagers(getContext(), RecyclerView.VERTICAL, false));
        adapter = new RoomMessagesView.ListAdapter(getContext(), conversations);
        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        listview.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();

        drawable.setSize(0,(int)EaseCommonUtils.dip2px(getContext(),4.0F));
        itemDecoration.setDrawable(drawable);
        listview.addItemDecoration(itemDecoration);

        conversation = EMClient.getInstance().chatManager().getConversation(chatroomId, EMConversation.EMConversationType.ChatRoom, true);

        adapter_xitong = new RoomMessagesView.ListAdapter_xitong(getContext(), conversation);
        listview_xitong.setLayoutManager(new LinearLayoutManager(getContext()));

        listview_xitong.setAdapter(adapter_xitong);
        DividerItemDecoration itemDecorations = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        GradientDrawable drawables = new GradientDrawable();
        drawables.setSize(0,(int)EaseCommonUtils.dip2px(getContext(),4.0F));
        itemDecorations.setDrawable(drawables);
        listview_xitong.addItemDecoration(itemDecorations);

        sendBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (messageViewListener != null) {
                    if (TextUtils.isEmpty(editview.getText())) {
                        Toast.makeText(getContext(), "文字内容不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        bannedCheck(SaveCache.getUserId(),editview.getText().toString());
                    }
                }
            }
        });
        listview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏软键盘
                hideSoftKeyBoard();
                return false;
            }
        });
    }

    /**
     * Announces the local user's arrival as a type 2 message with fixed text.
     * ListAdapter_xitong.refresh keeps type 2, so it renders in the system list with the type-2
     * color. Unlike typed chat, it skips the mute check and adds no colon to the nickname. Does
     * nothing without a listener.
     */
    public void sendRoomAddMessage() {
        if (messageViewListener != null) {
            LiveRoomMessage msg = new LiveRoomMessage();
            msg.setHead_url(SaveCache.getHead_url());
            msg.setLevel(SaveCache.getLevel());
            msg.setNickname(SaveCache.getNickname());
            msg.setUser_id(SaveCache.getUserId());
            msg.setMsg("来了");
            msg.setIsHost(isHost ? 1 : 0);
            msg.setAssistantFlag(assistantFlag == null ? false : assistantFlag);
            msg.setType("2");
            msg.setFanFlag(fanFlag);
            messageViewListener.onMessageSend(new Gson().toJson(msg), false);
        }
    }


    /**
     * Hides the quick replies and both lists with GONE, so they give up their layout space; the
     * input bar is left as it is.
     */
    public void hide() {
        Li_Quickreply.setVisibility(GONE);
        listview.setVisibility(GONE);
        listview_xitong.setVisibility(GONE);
    }

    /**
     * Restores the three views hidden by hide; a running countdown can still hide the system list
     * again.
     */
    public void display() {
        Li_Quickreply.setVisibility(VISIBLE);
        listview.setVisibility(VISIBLE);
        listview_xitong.setVisibility(VISIBLE);
    }

    /**
     * Empties the current list object before taking the new one, then rebuilds the quick-reply
     * row. A caller still holding the old list sees it emptied.
     */
    public void Update(List<ListMsgResponse> list) {
        mList.clear();
        mList = list;

        onQuick_Reply();

    }

    /**
     * Clears the row and inflates one item per template in mList. Each item's close icon shows
     * only for assistants and removes the template through Callback_initialization. Tapping the
     * item body asks for that template to be sent, throttled by isFastClick. If assistantFlag is
     * null, unboxing it throws on the first item, the catch below swallows the exception and the
     * row stays empty.
     */
    public void onQuick_Reply() {
        Li_Quickreply.removeAllViews();
        Li_Quickreply.setVisibility(VISIBLE);
        try {
            Log.e("评论长度111", mList.toString() + "---" + mList.size());
            for (int i = 0; i < mList.size(); i++) {

                // The listeners index into mList when clicked, so they see whatever list mList
                // points to at that moment.
                final int k = i;


                final View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.item_add_integrals, null);
                TextView test = viewItem.findViewById(R.id.test);
                LinearLayout back = viewItem.findViewById(R.id.back);
                final ImageView Im_close = viewItem.findViewById(R.id.Im_close);

                // Unboxing: a null assistantFlag throws here, before addView, and ends the loop
                // through the catch below.
                if (!assistantFlag) {
                    Im_close.setVisibility(GONE);
                } else {


                    Im_close.setVisibility(VISIBLE);
                }


                Im_close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback_initialization.doRemoveMsgTemplate("" + mList.get(k).getMsgTemplateId());

                    }
                });
                back.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick returns true within a second of the previous call, so a
                        // rapid double tap sends the template only once.
                        if (!isFastClick()) {
                            Callback_initialization.doCallBackMesing("", "" + mList.get(k).getMsgTemplateId(), "");
                            Clionname = mList.get(k).getMsgTemplateId();
                        }


                    }
                });

                // The label shows the template content, and items are appended in list order.
                test.setText(mList.get(k).getContent());
                Li_Quickreply.addView(viewItem);


            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the one-second throttle is shared by every RoomMessagesView and by any other
     * caller of isFastClick.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    /**
     * Every call records its time, even a rejected one, so the window restarts on each tap.
     * Example: calls at T, T+400 and T+1300 ms return false, true, true, because T+1300 is only
     * 900 ms after the T+400 call. The first call ever returns false because lastClickTime starts
     * at 0.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Registers keyboard callbacks only when hosted by an Activity. When the keyboard shows, the
     * parent scrolls up by the keyboard height and sibling barrage and gift views are re-margined.
     * When it hides, each animation runs in reverse, the input bar is hidden and the listener's
     * onHiderBottomBar runs.
     */
    private void addSoftKeyboardListener() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The parent must be a ViewGroup whose barrage and gift children use
                // ConstraintLayout params, otherwise the casts below throw.
                final ViewGroup parent = (ViewGroup) getParent();
                // Scrolls the parent from 0 up to height over 100 ms, lifting this view above the
                // keyboard.
                startAnimation(height, 100, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // scrollTo moves the parent's content rather than the parent itself, so
                        // all of its children shift together.
                        parent.scrollTo(0, value);
                    }
                });
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    if (child instanceof SingleBarrageView) {
                        child.setBackgroundColor(Color.parseColor("#01ffffff"));
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                        // Saves the original top margin so keyBoardHide can return the view to it;
                        // when there are several barrage children, the last one's margin is the
                        // one kept.
                        barrageOriginMarginTop = params.topMargin;
                        // Animates topMargin from origin to height minus 2×origin. Example: height
                        // 800 and origin 50 give a 0..650 run and a final margin of 700.
                        startAnimation(height - barrageOriginMarginTop * 3, 100, new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                params.topMargin = barrageOriginMarginTop + (int) animation.getAnimatedValue();
                                child.setLayoutParams(params);
                            }
                        });
                    }
                    if (child instanceof ShowGiveGiftView) {
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                        // The gift view's bottom margin shrinks from its saved value to 10.
                        // Example: a saved value of 60 animates 0..50 and ends at 10.
                        giftOiginMarginBottom = params.bottomMargin;
                        startAnimation(giftOiginMarginBottom - 10, 100, new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                params.bottomMargin = giftOiginMarginBottom - (int) animation.getAnimatedValue();
                                child.setLayoutParams(params);
                            }
                        });
                    }
                }
            }

            // Mirrors keyBoardShow using the margins it saved. If the keyboard hides before it has
            // ever shown, both saved margins are still 0.
            @Override
            public void keyBoardHide(final int height) {
                final ViewGroup parent = (ViewGroup) getParent();
                startAnimation(height, 100, new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // Scrolls back from height to 0 as the animated value climbs from 0 to
                        // height.
                        parent.scrollTo(0, height - value);
                    }
                });
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    if (child instanceof SingleBarrageView) {
                        // Clears the background color that keyBoardShow set.
                        child.setBackground(null);
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                        startAnimation(height - barrageOriginMarginTop * 3, 100, new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Runs the show animation backwards. With height 800 and origin 50
                                // the margin starts at 700 and ends at 50, the saved origin. It
                                // lands exactly on the origin only when height matches the value
                                // reported at show time.
                                params.topMargin = height - barrageOriginMarginTop * 2 - (int) animation.getAnimatedValue();
                                child.setLayoutParams(params);
                            }
                        });
                    }
                    if (child instanceof ShowGiveGiftView) {
                        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                        startAnimation(giftOiginMarginBottom - 10, 100, new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // Grows the bottom margin from 10 back to the saved value; a saved
                                // value of 60 gives a run from 10 up to 60.
                                params.bottomMargin = (int) animation.getAnimatedValue() + 10;
                                child.setLayoutParams(params);
                            }
                        });
                    }
                }
                // The input bar is hidden only once the keyboard closes, and then the host's
                // onHiderBottomBar runs.
                setShowInputView(false);
                if (messageViewListener != null) {
                    messageViewListener.onHiderBottomBar();
                }
            }
        });
    }

    /**
     * Margins captured by keyBoardShow and read back by keyBoardHide.
     */
    private int barrageOriginMarginTop;
    private int giftOiginMarginBottom;

    /**
     * Given a single value, ValueAnimator.ofInt animates from 0 to that value, so each caller
     * passes the distance of the move and maps the animated value itself. Each call starts its own
     * animator, so overlapping show and hide events animate at the same time.
     */
    private void startAnimation(int values, int duration, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.addUpdateListener(listener);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Requires mContext to be an Activity.
     */
    public void hideKeyboard() {
        AppKeyBoardMgr.hideInputMethod((Activity) mContext);
    }

    /**
     * Hiding uses INVISIBLE, which keeps the bar's space in the layout.
     */
    public void setShowInputView(boolean showInputView) {
        if (showInputView) {
            sendContainer.setVisibility(View.VISIBLE);
        } else {
            sendContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Closes the keyboard and hides the input bar directly, without waiting for the keyboard
     * callback.
     */
    public void hideSoftKeyBoard() {
        hideKeyboard();
        setShowInputView(false);
    }

    /**
     * Comment adapter: row 0 is a fixed warning string and rows 1..n show
     * liveRoomMessage_news_pinglun, so the list index is the position minus 1.
     */
    private class ListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        EMMessage[] messages;
        private final Context context;

        public ListAdapter(Context context, EMConversation conversation) {
            messages = conversation.getAllMessages().toArray(new EMMessage[0]);
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_room_msgs_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Position 0 is the header row; every other position maps to item position − 1,
            // matching the extra slot in getItemCount.
            if (position == 0) {
                holder.name.setText(mContext.getString(R.string.em_live_warn));
            } else {
                showText(holder.name,
                        liveRoomMessage_news_pinglun.get(position - 1).getNickname(),
                        liveRoomMessage_news_pinglun.get(position - 1).getHead_url(),
                        liveRoomMessage_news_pinglun.get(position - 1).getLevel(),
                        liveRoomMessage_news_pinglun.get(position - 1).getMsg(),
                        liveRoomMessage_news_pinglun.get(position - 1).getIsHost(),
                        liveRoomMessage_news_pinglun.get(position - 1).getType(),
                        liveRoomMessage_news_pinglun.get(position - 1).getUser_id(),
                        liveRoomMessage_news_pinglun.get(position - 1).getSource(),
                        liveRoomMessage_news_pinglun.get(position - 1).getAssistantFlag(),
                        liveRoomMessage_news_pinglun.get(position - 1).getFanFlag(), "", holder.Li_Barragebackground
                );
                // Tapping a message passes the sender's id, nickname, avatar and type to
                // Callback_initialization.doClickonsubtitles, reading the backing list at click
                // time.
                holder.name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Callback_initialization.doClickonsubtitles(liveRoomMessage_news_pinglun.get(position - 1).getUser_id(),
                                liveRoomMessage_news_pinglun.get(position - 1).getNickname(),
                                liveRoomMessage_news_pinglun.get(position - 1).getHead_url(),
                                liveRoomMessage_news_pinglun.get(position - 1).getType());

                    }

                });
            }
        }


        /**
         * Colors the nickname and the following space with one color and the appended member-add
         * text with another. Example: nickName Ann gives indices 0..4 in white and 4 to the end in
         * text_cancel_color.
         */
        private void showMemberAddMsg(TextView name, String nickName, String content) {
            StringBuilder builder = new StringBuilder();
            builder.append(nickName).append(" ").append(context.getString(R.string.em_live_msg_member_add));
            SpannableString span = new SpannableString(builder.toString());
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }


        /**
         * Accepts only the exact string 1, whereas showText also accepts true.
         */
        private boolean isFanFlag(LiveRoomMessage msg) {
            return msg.getFanFlag() != null && msg.getFanFlag().equals("1");
        }

        /**
         * Builds the row text as level, two spaces, nickname, then msg. It overlays a badge image
         * on the first character, bold 1.05× colored styling on the msg part, and the king icon on
         * the second space for fans. Example: level 5, nickname Ann: and msg hi give "5  Ann:hi"
         * (9 chars), with the badge on index 0, the king icon on index 2 and the msg styling on
         * 7..9. Any exception is printed and the TextView keeps its previous text.
         */
        private void showText(TextView name, String nickname, String head_url,
                              String level, String msg, int isHost,
                              String type, String user_id,
                              String source, Boolean assistantFlag,
                              String fanFlag, String content, LinearLayout Li_Barragebackground) {

            // Nulls in these three become empty strings so the length arithmetic below works.
            // nickname and msg are not defaulted, so a null there throws into the outer catch.
            if (fanFlag == null) fanFlag = "";
            if (type == null) type = "";
            if (level == null) level = "";
            // assistantFlag renders as true, false or null here, so only a non-null true selects
            // the assistant badge.
            String aFlag = "";
            try {
                aFlag = "" + assistantFlag;
            } catch (Exception ex) {

            }

            try {
                StringBuilder builder = new StringBuilder();
                builder.append(level).append("  ").append(nickname)
                        .append("")
                        .append(msg);

                SpannableString span = new SpannableString(builder.toString());
                SpannableString spanlength = new SpannableString(level + " ");

                // Shared by every case below; each span object is attached only once per call.
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.05f);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//加粗

                // isHost 0 picks either the assistant badge or the level image file, and any other
                // value picks assistant or host. A missing file skips only the badge, and the rest
                // of the styling still applies.
                if (isHost == 0) {
                    try {
                        FileInputStream fis = null;
                        if (aFlag.equals("true") || aFlag.equals("1")) {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "assistant"));
                        } else {
                            fis = new FileInputStream(FileManager.getLevelImg(context, level));
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        // The image span covers index 0, which is the first character of level or
                        // a space when level is empty. spanlength only serves to measure the
                        // level-plus-space prefix.
                        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanlength.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FileInputStream fis = null;
                        if (aFlag.equals("true") || aFlag.equals("1")) {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "assistant"));
                        } else {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "host"));
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanlength.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Every branch styles the same msg range, from level+nickname+2 to the full text
                // length, and only the foreground color differs by type. Only text, 1 and the
                // default case (wx) reach this adapter, because refresh keeps only those types.
                switch (type) {
                    case "gift"://礼物
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_gift)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "redpacket"://红包
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_red)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "share"://分享
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_share)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "praise"://点赞
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "shoping"://购物
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_shopping)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "1":
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "text":
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                // Fans get the king icon over index level.length()+1, the second of the two
                // spaces, so it sits between the badge and the nickname.
                if (fanFlag.equals("1") || fanFlag.equals("true")) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_chat_king_icon);
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        span.setSpan(imageSpan, spanlength.length(), spanlength.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        Log.e("eeeeeeeeeeeeeeeeeeeee", "eeeee");


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Whichever branch runs, the base text color is msg_tv_color; the per-type
                    // colors apply only to the msg range.
                    if (type.equals("2")) {
                        name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                    } else {

                        name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                    }
                } else {
                    name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                }

                // Set only after all spans are attached, so an exception earlier skips this line.
                name.setText(span);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        /**
         * Formats the gift line from the gift id and count stored on the EMMessage, falling back
         * to a generic gift name when the id is unknown. The colors assume the formatted string
         * starts with the nickname: 0..len+1 white, the next three characters text_cancel_color,
         * and the rest a fixed color literal. Example: nickName Ann gives 0..4, 4..7 and 7 to the
         * end.
         */
        private void showGiftMessage(TextView name, String nickName, EMMessage message) {
            GiftBean bean = DemoHelper.getGiftById(DemoMsgHelper.getInstance().getMsgGiftId(message));
            int num = DemoMsgHelper.getInstance().getMsgGiftNum(message);
            String giftName = bean == null ? "礼物" : bean.getName();
            String content = context.getString(R.string.em_live_msg_gift, nickName, giftName, num);
            SpannableString span = new SpannableString(content);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, nickName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff68ff95")), nickName.length() + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }

        /**
         * Same layout as showGiftMessage, but the middle run is two characters long: nickName Ann
         * gives 0..4, 4..6 and 6 to the end. The count comes from the message's praise number.
         */
        private void showPraiseMessage(TextView name, String nickName, EMMessage message) {
            String content = context.getString(R.string.em_live_msg_like, nickName, DemoMsgHelper.getInstance().getMsgPraiseNum(message));
            SpannableString span = new SpannableString(content);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, nickName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff68ff95")), nickName.length() + 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }

        /**
         * One more than the data size because of the header row, so an empty list still shows the
         * header.
         */
        @Override
        public int getItemCount() {
            return liveRoomMessage_news_pinglun.size() + 1;
        }

        /**
         * Rebuilds the comment data from every message currently in the conversation, keeping only
         * types wx, text and 1. The new list replaces the old reference, then on the UI thread the
         * list scrolls to the last row and is fully rebound. The host must be an Activity.
         */
        public void refresh() {

            lists = new ArrayList<>();
            for (int i = 0; i < conversations.getAllMessages().toArray(new EMMessage[0]).length; i++) {
                EMMessage message = conversations.getAllMessages().toArray(new EMMessage[0])[i];
                // Only text bodies carry the JSON payload; any other body type is passed over.
                if (!(message.getBody() instanceof EMTextMessageBody)) continue;
                LiveRoomMessage msg;
                try {
                    msg = new Gson().fromJson(((EMTextMessageBody) message.getBody()).getMessage(), LiveRoomMessage.class);
                } catch (JsonSyntaxException e) {
                    continue;
                }
                // Bodies that fail to parse are skipped above. Valid JSON without a type, and the
                // JSON literal null, are dropped here.
                if (msg == null || msg.getType() == null) continue;
                if (msg.getType().equals("wx") || msg.getType().equals("text") || msg.getType().equals("1")) {
                    lists.add(new LiveRoomMessage_new_pinglun(msg.getNickname(), msg.getHead_url(), msg.getLevel(), msg.getMsg(), msg.getIsHost(), msg.getType(), msg.getUser_id(), msg.getSource(), msg.getAssistantFlag(), msg.getFanFlag()));
                }
            }

            // The reference is swapped on the caller's thread, before the UI-thread notify below.
            liveRoomMessage_news_pinglun = lists;
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Because of the header, scrollToPosition(size) targets the last row: 3
                    // messages give 4 rows, at positions 0..3.
                    listview.scrollToPosition(liveRoomMessage_news_pinglun.size());
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        LinearLayout Li_Barragebackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            Li_Barragebackground = itemView.findViewById(R.id.Li_Barragebackground);
        }
    }

    /**
     * onMessageSend receives the JSON of an outgoing LiveRoomMessage, with isGift false at both
     * calls in this class; onHiderBottomBar runs after the keyboard hides.
     */
    public interface MessageViewListener {
        void onMessageSend(String message, boolean isGift);

        void onHiderBottomBar();

        void onItemClickListener(EMMessage message);
    }

    public void setMessageViewListener(MessageViewListener messageViewListener) {
        this.messageViewListener = messageViewListener;
    }


    /**
     * Four public refresh entry points: refresh and refreshSelectLast_new rebuild the comment
     * list, while refresh_Xitong and refreshSelectLast rebuild the system list. Each does nothing
     * before init.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public void refresh_Xitong() {
        if (adapter_xitong != null) {
            adapter_xitong.refresh();
        }
    }

    public void refreshSelectLast() {
        if (adapter_xitong != null) {
            adapter_xitong.refresh();
        }
    }

    public void refreshSelectLast_new() {
        if (adapter != null) {
            adapter.refresh();
        }
    }


    /**
     * System-event adapter with no header row: positions map straight to liveRoomMessage_news.
     */
    private class ListAdapter_xitong extends RecyclerView.Adapter<MyViewHolder_xitong> {
        EMMessage[] messages_xitong;
        private final Context context;

        public ListAdapter_xitong(Context context, EMConversation conversation) {
            this.context = context;
            messages_xitong = conversation.getAllMessages().toArray(new EMMessage[0]);
        }

        @Override
        public RoomMessagesView.MyViewHolder_xitong onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoomMessagesView.MyViewHolder_xitong(LayoutInflater.from(context).inflate(R.layout.layout_room_msgs_item_new, parent, false));
        }

        @Override
        public void onBindViewHolder(RoomMessagesView.MyViewHolder_xitong holder, int position) {

            showText(holder.name_titong, liveRoomMessage_news.get(position).getNickname(),
                    liveRoomMessage_news.get(position).getHead_url(), liveRoomMessage_news.get(position).getLevel(),
                    liveRoomMessage_news.get(position).getMsg(), liveRoomMessage_news.get(position).getIsHost(),
                    liveRoomMessage_news.get(position).getType(), liveRoomMessage_news.get(position).getUser_id(),
                    liveRoomMessage_news.get(position).getSource(), liveRoomMessage_news.get(position).getAssistantFlag(),
                    liveRoomMessage_news.get(position).getFanFlag(), "", holder.Li_Barragebackground
            );

        }


        private void showMemberAddMsg_Xitong(TextView name, String nickName, String content) {
            StringBuilder builder = new StringBuilder();
            builder.append(nickName).append(" ").append(context.getString(R.string.em_live_msg_member_add));
            SpannableString span = new SpannableString(builder.toString());
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }

        private boolean isFanFlag(LiveRoomMessage msg) {
            return msg.getFanFlag() != null && msg.getFanFlag().equals("1");
        }

        /**
         * Same layout and spans as ListAdapter.showText, with two extra types that this list
         * actually receives: fan and 2 each get their own color on the msg range.
         */
        private void showText(TextView name, String nickname, String head_url,
                              String level, String msg, int isHost,
                              String type, String user_id,
                              String source, Boolean assistantFlag,
                              String fanFlag, String content, LinearLayout Li_Barragebackground) {
            if (fanFlag == null) fanFlag = "";
            if (type == null) type = "";
            if (level == null) level = "";
            String aFlag = "";
            try {
                aFlag = "" + assistantFlag;
            } catch (Exception e) {

            }

            try {
                StringBuilder builder = new StringBuilder();
                builder.append(level).append("  ").append(nickname)
                        .append("")
                        .append(msg);
                SpannableString span = new SpannableString(builder.toString());
                SpannableString spanlength = new SpannableString(level + " ");

                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.05f);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//加粗

                if (isHost == 0) {
                    try {
                        FileInputStream fis = null;
                        if (aFlag.equals("true") || aFlag.equals("1")) {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "assistant"));
                        } else {
                            fis = new FileInputStream(FileManager.getLevelImg(context, level));
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanlength.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        FileInputStream fis = null;
                        if (aFlag.equals("true") || aFlag.equals("1")) {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "assistant"));
                        } else {
                            fis = new FileInputStream(FileManager.getLevelImg(context, "host"));
                        }

                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanlength.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                }
                switch (type) {
                    case "gift"://礼物
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_gift)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "redpacket"://红包
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_red)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "share"://分享
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_share)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "praise"://点赞
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "shoping"://购物
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_shopping)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "1":
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "text":
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    // Fan events use msg_FF4799; type 2, which sendRoomAddMessage sends, uses
                    // msg_40ffef.
                    case "fan"://粉丝
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_FF4799)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "2"://进入直播间
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.msg_40ffef)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        span.setSpan(boldSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(relativeSizeSpan, level.length() + 1 + nickname.length() + 1, level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), level.length() + 1 + nickname.length() + 1,
                                level.length() + 1 + nickname.length() + msg.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                if (fanFlag.equals("1") || fanFlag.equals("true")) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_chat_king_icon);
                        VerticalImageSpan imageSpan = new VerticalImageSpan(getContext(), bitmap, 1);
                        span.setSpan(imageSpan, spanlength.length(), spanlength.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        Log.e("eeeeeeeeeeeeeeeeeeeee", "eeeee");


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (type.equals("2")) {
                        name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                    } else {
                        name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                    }
                } else {
                    name.setTextColor(ContextCompat.getColor(getContext(), R.color.msg_tv_color));
                }

                name.setText(span);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        private void showGiftMessage(TextView name, String nickName, EMMessage message) {
            GiftBean bean = DemoHelper.getGiftById(DemoMsgHelper.getInstance().getMsgGiftId(message));
            int num = DemoMsgHelper.getInstance().getMsgGiftNum(message);
            String giftName = bean == null ? "礼物" : bean.getName();
            String content = context.getString(R.string.em_live_msg_gift, nickName, giftName, num);
            SpannableString span = new SpannableString(content);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, nickName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff68ff95")), nickName.length() + 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }

        private void showPraiseMessage(TextView name, String nickName, EMMessage message) {
            String content = context.getString(R.string.em_live_msg_like, nickName, DemoMsgHelper.getInstance().getMsgPraiseNum(message));
            SpannableString span = new SpannableString(content);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_cancel_color)), nickName.length() + 1, nickName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff68ff95")), nickName.length() + 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(span);
        }

        private void showBarrageMessage(TextView name, String nickName, EMMessage message) {
        }

        @Override
        public int getItemCount() {
            return liveRoomMessage_news.size();
        }


        /**
         * Keeps types fan, 2, praise, shoping, share, gift and redpacket, skipping bodies by the
         * same rules as the comment refresh. Then, on the UI thread, it scrolls to the last item,
         * shows the list and starts or restarts the hide countdown.
         */
        public void refresh() {
            list_xitong = new ArrayList<>();
            // Records how many messages the conversation held at this scan.
            emmssageage = conversation.getAllMessages().toArray(new EMMessage[0]).length;
            for (int i1 = 0; i1 < (conversation.getAllMessages().toArray(new EMMessage[0])).length; i1++) {
                EMMessage message = conversation.getAllMessages().toArray(new EMMessage[0])[i1];
                if (!(message.getBody() instanceof EMTextMessageBody)) continue;
                LiveRoomMessage msg;
                try {
                    msg = new Gson().fromJson(((EMTextMessageBody) message.getBody()).getMessage(), LiveRoomMessage.class);
                } catch (JsonSyntaxException e) {
                    continue;
                }
                if (msg == null || msg.getType() == null) continue;
                if (msg.getType().equals("fan") || msg.getType().equals("2") || msg.getType().equals("praise")
                        || msg.getType().equals("shoping") || msg.getType().equals("share")
                        || msg.getType().equals("gift") || msg.getType().equals("redpacket")) {
                    list_xitong.add(new LiveRoomMessage_new(msg.getNickname(), msg.getHead_url(), msg.getLevel(), msg.getMsg(), msg.getIsHost(), msg.getType(), msg.getUser_id(), msg.getSource(), msg.getAssistantFlag(), msg.getFanFlag()));
                }
            }

            liveRoomMessage_news = list_xitong;
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No header here, so the last item is at size − 1.
                    listview_xitong.scrollToPosition(liveRoomMessage_news.size() - 1);
                    adapter_xitong.notifyDataSetChanged();

                    listview_xitong.setVisibility(VISIBLE);
                    // curTime 0 means no countdown is running, so a new one starts with an
                    // immediate first tick. Otherwise recLen is reset to 5 and the countdown
                    // restarts after a one-second delay, so each new event extends visibility.
                    // Example: a fresh start ticks 4, 3, 2, 1, 0 at 0–4 s and hides at about 4 s,
                    // while a restart hides about 5 s later.
                    if (curTime == 0) {
                        destroyTimer();
                        // A cancelled Timer cannot accept new tasks and a TimerTask cannot be
                        // scheduled twice, so a new pair is built before every schedule call.
                        initTimer();
                        mTimer.schedule(mTimerTask, 0, 1000);
                    } else {
                        recLen = 5;
                        mTimer.cancel();
                        destroyTimer();
                        initTimer();
                        mTimer.schedule(mTimerTask, 1000, 1000);
                    }

                }
            });
        }

    }

    private class MyViewHolder_xitong extends RecyclerView.ViewHolder {
        TextView name_titong;
        TextView content;
        LinearLayout Li_Barragebackground;

        public MyViewHolder_xitong(View itemView) {
            super(itemView);
            name_titong = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            // This row layout uses the Li_Barragebackgrounds id, unlike the comment row.
            Li_Barragebackground = itemView.findViewById(R.id.Li_Barragebackgrounds);
        }
    }

    /**
     * recLen counts the ticks left before the system list hides. curTime is 0 while no countdown
     * is active and 1000 after its first tick. Both are written on the Timer thread and on the
     * main thread.
     */
    private int recLen = 5;
    private long curTime = 0L;

    /**
     * Builds a task whose every tick marks the countdown active, decrements recLen and posts
     * message 1 to the handler, because views may only be changed on the main thread. Scheduling
     * is left to the caller.
     */
    public void initTimer() {
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (curTime == 0) {
                    curTime = 1000;
                }
                // Runs on the Timer thread; the handler reports the new count on the main thread.
                recLen--;
                //交给主线程的handler处理倒计时

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }
        };
        mTimer = new Timer();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the view. When
     * recLen reaches 0 it resets the count, hides the system list, stops the timer and clears
     * curTime, so the next refresh starts a fresh countdown.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    Log.e("倒计时", recLen + "");
                    // Checked after each tick; the ticks before zero only log the count.
                    if (recLen == 0) {
                        recLen = 5;
                        listview_xitong.setVisibility(GONE);
                        mTimer.cancel();
                        curTime = 0;
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Cancels and clears both the timer and its task, skipping any field that is already null, so
     * it also runs before initTimer has ever been called.
     */
    public void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

}
