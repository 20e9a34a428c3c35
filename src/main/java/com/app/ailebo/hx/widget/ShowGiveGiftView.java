/*
 * Adds nothing to LinearLayout except vertical orientation, so children stack top to bottom; its
 * place on screen comes from the surrounding layout.
 */
package com.app.ailebo.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 直播间送礼展示区。放在与 RoomMessagesView 同一个 ConstraintLayout 里，
 * 软键盘弹出时 RoomMessagesView 会调整它的 bottomMargin。
 */
public class ShowGiveGiftView extends LinearLayout {

    public ShowGiveGiftView(Context context) {
        this(context, null);
    }

    public ShowGiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
