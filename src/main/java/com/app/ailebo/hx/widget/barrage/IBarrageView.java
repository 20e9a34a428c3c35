/*
 * Contract a barrage container offers: timing, repetition, per-type cached views and adding items.
 */
package com.app.ailebo.hx.widget.barrage;

import android.view.View;

public interface IBarrageView {
    long getInterval();

    int getRepeat();

    View getCacheView(int type);

    void addBarrageItem(View item);
}
