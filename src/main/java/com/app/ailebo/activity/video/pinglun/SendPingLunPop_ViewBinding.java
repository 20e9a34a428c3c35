/*
 * Binds SendPingLunPop's four view fields by id from a source view, checking each view's type, and
 * clears them again on unbind.
 */
package com.app.ailebo.activity.video.pinglun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class SendPingLunPop_ViewBinding implements Unbinder {
  private SendPingLunPop target;

  @UiThread
  public SendPingLunPop_ViewBinding(SendPingLunPop target, View source) {
    this.target = target;

    target.pinglunEdittext = Utils.findRequiredViewAsType(source, R.id.pinglun_edittext, "field 'pinglunEdittext'", EditText.class);
    target.pinglunEmoji = Utils.findRequiredViewAsType(source, R.id.pinglun_emoji, "field 'pinglunEmoji'", ImageView.class);
    target.pinglunSend = Utils.findRequiredViewAsType(source, R.id.pinglun_send, "field 'pinglunSend'", TextView.class);
    target.pinglunMask = Utils.findRequiredViewAsType(source, R.id.pinglun_mask, "field 'pinglunMask'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPingLunPop target = this.target;
    // A binding can be cleared once; calling unbind again throws instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinglunEdittext = null;
    target.pinglunEmoji = null;
    target.pinglunSend = null;
    target.pinglunMask = null;
  }
}
