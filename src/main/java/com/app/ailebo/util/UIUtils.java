/*
 * Opens the code-login screen with an explicit intent from the caller's context.
 */
package com.app.ailebo.util;

import android.content.Context;
import android.content.Intent;

import com.app.ailebo.login.view.activity.LoginWithCodeActivity;

public class UIUtils {

   public static void toLogin(Context context){
       Intent intent = new Intent();
       intent.setClass(context, LoginWithCodeActivity.class);
       // No FLAG_ACTIVITY_NEW_TASK is set, so callers pass an Activity context.
       context.startActivity(intent);
   }

}
