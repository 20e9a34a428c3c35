/*
 * Callback that receives a clicked view plus one integer argument.
 */
package com.app.ailebo.activity.live;

import android.view.View;

public interface RaisClickLinster {
    void myOnclick(View view,int x);
}
