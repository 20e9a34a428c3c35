/*
 * Looks up each widget of the new-live-room screen inside a root view, stores it in the matching
 * NewLiveRoomActivity field, and sends clicks on fourteen views to that activity's single
 * onViewClicked(View) handler. The constructor does every lookup at once and throws if any
 * required view is missing or has the wrong type, so the layout must already be inflated. Each
 * clickable view is also kept in this object's own fields so that unbind can later detach its
 * listener. unbind then nulls every activity field and may run only once per binding.
 */
package com.app.ailebo.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewLiveRoomActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. unbind sets this to null, which is how it detects a
     * second call.
     */
    private NewLiveRoomActivity target;
    /**
     * These View fields hold clickable views only so that unbind can remove their listeners. The
     * activity's own fields are nulled separately, and ll_reserve_time has no activity field at
     * all.
     */
    private View newLiveCloseView;
    private View newLiveImgRelaView;
    private View newLiveRoomView;
    private View newLiveTypeView;
    private View newLiveRuleView;
    private View liveWxView;
    private View liveWxpyqView;
    private View liveQqView;
    private View liveQqzoneView;
    private View newLiveBtnView;
    private View btnReserveLiveView;
    private View llReserveSigninView;
    private View llReserveAreaView;
    private View llReserveTimeView;

    /**
     * Binds against the window's decor view, the root of the whole window, so any view added by
     * setContentView can be found. If it is called before the content is set, the first lookup
     * fails and the constructor throws.
     */
    @UiThread
    public NewLiveRoomActivity_ViewBinding(NewLiveRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the target's fields within source, which may be any view that contains the layout. The
     * target parameter is final because every anonymous click listener below captures it.
     */
    @UiThread
    public NewLiveRoomActivity_ViewBinding(final NewLiveRoomActivity target, View source) {
        this.target = target;

        // Reused reference for clickable views: it holds the untyped lookup so the same object can
        // be cast into the activity field, saved for unbind and given a listener.
        View view;
        // The description string only appears in the exception message when R.id.new_live_close is
        // absent from source, so it names both the field and the method that need this view.
        view = Utils.findRequiredView(source, R.id.new_live_close, "field 'newLiveClose' and method 'onViewClicked'");
        // castView throws if the view it found is not an ImageView, and the message names the
        // field.
        target.newLiveClose = Utils.castView(view, R.id.new_live_close, "field 'newLiveClose'", ImageView.class);
        newLiveCloseView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread after the previous click, so a quick double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All listeners in this constructor forward to the same handler, which can tell
                // the views apart only through the passed view p0, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // A view with no click handler is bound in one typed lookup and is not kept here, because
        // unbind has no listener to remove from it.
        target.newLiveAddImg = Utils.findRequiredViewAsType(source, R.id.new_live_add_img, "field 'newLiveAddImg'", ImageView.class);
        target.newLiveImg = Utils.findRequiredViewAsType(source, R.id.new_live_img, "field 'newLiveImg'", SimpleDraweeView.class);
        target.newLiveAddTv = Utils.findRequiredViewAsType(source, R.id.new_live_add_tv, "field 'newLiveAddTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.new_live_img_rela, "field 'newLiveImgRela' and method 'onViewClicked'");
        target.newLiveImgRela = Utils.castView(view, R.id.new_live_img_rela, "field 'newLiveImgRela'", RelativeLayout.class);
        newLiveImgRelaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newLiveTitle = Utils.findRequiredViewAsType(source, R.id.new_live_title, "field 'newLiveTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_live_room, "field 'newLiveRoom' and method 'onViewClicked'");
        target.newLiveRoom = Utils.castView(view, R.id.new_live_room, "field 'newLiveRoom'", EditText.class);
        newLiveRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newLiveRoomRela = Utils.findRequiredViewAsType(source, R.id.new_live_room_rela, "field 'newLiveRoomRela'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.new_live_type, "field 'newLiveType' and method 'onViewClicked'");
        target.newLiveType = Utils.castView(view, R.id.new_live_type, "field 'newLiveType'", EditText.class);
        newLiveTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newLiveTypeRela = Utils.findRequiredViewAsType(source, R.id.new_live_type_rela, "field 'newLiveTypeRela'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.new_live_rule, "field 'newLiveRule' and method 'onViewClicked'");
        target.newLiveRule = Utils.castView(view, R.id.new_live_rule, "field 'newLiveRule'", EditText.class);
        newLiveRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newLiveRuleRela = Utils.findRequiredViewAsType(source, R.id.new_live_rule_rela, "field 'newLiveRuleRela'", RelativeLayout.class);
        // The four LinearLayouts from live_wx through live_qqzone get listeners. The TextViews
        // bound further down with similar names are separate views and receive no clicks.
        view = Utils.findRequiredView(source, R.id.live_wx, "field 'liveWx' and method 'onViewClicked'");
        target.liveWx = Utils.castView(view, R.id.live_wx, "field 'liveWx'", LinearLayout.class);
        liveWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_wxpyq, "field 'liveWxpyq' and method 'onViewClicked'");
        target.liveWxpyq = Utils.castView(view, R.id.live_wxpyq, "field 'liveWxpyq'", LinearLayout.class);
        liveWxpyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_qq, "field 'liveQq' and method 'onViewClicked'");
        target.liveQq = Utils.castView(view, R.id.live_qq, "field 'liveQq'", LinearLayout.class);
        liveQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_qqzone, "field 'liveQqzone' and method 'onViewClicked'");
        target.liveQqzone = Utils.castView(view, R.id.live_qqzone, "field 'liveQqzone'", LinearLayout.class);
        liveQqzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_live_btn, "field 'newLiveBtn' and method 'onViewClicked'");
        target.newLiveBtn = Utils.castView(view, R.id.new_live_btn, "field 'newLiveBtn'", Button.class);
        newLiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup order carries no meaning, because each call searches the whole source tree
        // independently.
        target.liveWxTv = Utils.findRequiredViewAsType(source, R.id.live_wx_tv, "field 'liveWxTv'", TextView.class);
        target.liveWxpyqTv = Utils.findRequiredViewAsType(source, R.id.live_wxpyq_tv, "field 'liveWxpyqTv'", TextView.class);
        target.liveQqTv = Utils.findRequiredViewAsType(source, R.id.live_qq_tv, "field 'liveQqTv'", TextView.class);
        target.liveQqzoneTv = Utils.findRequiredViewAsType(source, R.id.live_qqzone_tv, "field 'liveQqzoneTv'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        // The id reserve_live_btn and the field btnReserveLive differ, and the description names
        // the field, so a failure message points at the Java member rather than the layout id.
        view = Utils.findRequiredView(source, R.id.reserve_live_btn, "field 'btnReserveLive' and method 'onViewClicked'");
        target.btnReserveLive = Utils.castView(view, R.id.reserve_live_btn, "field 'btnReserveLive'", Button.class);
        btnReserveLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectSigninName = Utils.findRequiredViewAsType(source, R.id.tv_select_signin_name, "field 'tvSelectSigninName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reserve_signin, "field 'llReserveSignin' and method 'onViewClicked'");
        target.llReserveSignin = Utils.castView(view, R.id.ll_reserve_signin, "field 'llReserveSignin'", RelativeLayout.class);
        llReserveSigninView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectAreaName = Utils.findRequiredViewAsType(source, R.id.tv_select_area_name, "field 'tvSelectAreaName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reserve_area, "field 'llReserveArea' and method 'onViewClicked'");
        target.llReserveArea = Utils.castView(view, R.id.ll_reserve_area, "field 'llReserveArea'", RelativeLayout.class);
        llReserveAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_reserve_time is bound only for its click. No activity field receives it, so the
        // description names just the method, and unbind only removes its listener.
        view = Utils.findRequiredView(source, R.id.ll_reserve_time, "method 'onViewClicked'");
        llReserveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before the field is cleared, so the rest of the method can
        // still reach the activity once this.target is null.
        NewLiveRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other work means a repeated call hits the check above and
        // throws, instead of trying to run the cleanup a second time.
        this.target = null;

        // Nulls all 27 activity fields set in the constructor, including non-clickable ones such
        // as newLiveAddImg, so the activity no longer holds these views.
        target.newLiveClose = null;
        target.newLiveAddImg = null;
        target.newLiveImg = null;
        target.newLiveAddTv = null;
        target.newLiveImgRela = null;
        target.newLiveTitle = null;
        target.newLiveRoom = null;
        target.newLiveRoomRela = null;
        target.newLiveType = null;
        target.newLiveTypeRela = null;
        target.newLiveRule = null;
        target.newLiveRuleRela = null;
        target.liveWx = null;
        target.liveWxpyq = null;
        target.liveQq = null;
        target.liveQqzone = null;
        target.newLiveBtn = null;
        target.liveWxTv = null;
        target.liveWxpyqTv = null;
        target.liveQqTv = null;
        target.liveQqzoneTv = null;
        target.tvSelectTime = null;
        target.btnReserveLive = null;
        target.tvSelectSigninName = null;
        target.llReserveSignin = null;
        target.tvSelectAreaName = null;
        target.llReserveArea = null;

        // Each listener is removed before its reference is dropped. The listener captures the
        // activity, so leaving it on the view would keep the activity reachable from that view.
        newLiveCloseView.setOnClickListener(null);
        newLiveCloseView = null;
        newLiveImgRelaView.setOnClickListener(null);
        newLiveImgRelaView = null;
        newLiveRoomView.setOnClickListener(null);
        newLiveRoomView = null;
        newLiveTypeView.setOnClickListener(null);
        newLiveTypeView = null;
        newLiveRuleView.setOnClickListener(null);
        newLiveRuleView = null;
        liveWxView.setOnClickListener(null);
        liveWxView = null;
        liveWxpyqView.setOnClickListener(null);
        liveWxpyqView = null;
        liveQqView.setOnClickListener(null);
        liveQqView = null;
        liveQqzoneView.setOnClickListener(null);
        liveQqzoneView = null;
        newLiveBtnView.setOnClickListener(null);
        newLiveBtnView = null;
        btnReserveLiveView.setOnClickListener(null);
        btnReserveLiveView = null;
        llReserveSigninView.setOnClickListener(null);
        llReserveSigninView = null;
        llReserveAreaView.setOnClickListener(null);
        llReserveAreaView = null;
        // ll_reserve_time's listener is cleared here even though it had no activity field to null
        // above.
        llReserveTimeView.setOnClickListener(null);
        llReserveTimeView = null;
    }
}
