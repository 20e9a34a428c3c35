/*
 * Stand-in for the Umeng push SDK's Meizu channel receiver (org.android.agoo.mezu), which no
 * registry here serves. Own code, written from the app's calls: no Meizu push service exists here,
 * so whatever reaches this receiver is only logged.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MeizuPushReceiver", "received " + (intent == null ? null : intent.getAction()));
    }
}
