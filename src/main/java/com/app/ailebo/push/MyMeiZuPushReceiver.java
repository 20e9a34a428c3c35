/*
 * Subclasses the agoo library's Meizu push receiver and adds nothing.
 */
package com.app.ailebo.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MyMeiZuPushReceiver extends MeizuPushReceiver {
}
