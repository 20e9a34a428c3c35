/*
 * Connects a RedPacketDialog to its views. The constructor looks up each required view by id,
 * writes four of them into the dialog's fields, and gives five views click listeners that all call
 * onItemsClick. Each view that gets a listener is also kept in its own field so unbind can remove
 * the listener later. unbind nulls the dialog's fields and clears every listener, and works only
 * once.
 */
package com.app.ailebo.activity.live.dailog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View view2131297179;

  private View view2131297176;

  private View view2131297207;

  private View view2131297183;

  private View view2131297186;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is not found under source; the quoted string only names the field
    // or method in that error.
    target.hbEted = Utils.findRequiredViewAsType(source, R.id.hbEt, "field 'hbEted'", EditText.class);
    target.hbEted2 = Utils.findRequiredViewAsType(source, R.id.hbEt2, "field 'hbEted2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2' and method 'onItemsClick'");
    target.redpacketTemplateNowTypeView2 = Utils.castView(view, R.id.redpacket_template_now_type2, "field 'redpacketTemplateNowTypeView2'", ImageView.class);
    view2131297179 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // onItemsClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1' and method 'onItemsClick'");
    target.redpacketTemplateMinuteTypeView1 = Utils.castView(view, R.id.redpacket_template_minute_type2, "field 'redpacketTemplateMinuteTypeView1'", ImageView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    // The send image and the two label views get only the click handler, with no field on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.repacket_template_send_img, "method 'onItemsClick'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext12, "method 'onItemsClick'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redpacket_template_typetext23, "method 'onItemsClick'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbEted = null;
    target.hbEted2 = null;
    target.redpacketTemplateNowTypeView2 = null;
    target.redpacketTemplateMinuteTypeView1 = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer hold on to the dialog.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
