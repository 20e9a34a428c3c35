/*
 * Binds EditActivity's profile editor: the head image, eight text fields and eight clickable rows
 * or icons. All nine click listeners pass the tapped view to one onViewClicked(View), so the
 * activity chooses the action from that view's id. Each clickable view is kept in its own field
 * here only so unbind can detach its listener. unbind then nulls the activity's fields and refuses
 * a second call.
 */
package com.app.ailebo.home.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;

/**
 * ButterKnife binding for EditActivity: looks up its views and wires its click handlers.
 */
public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * Each of the nine View fields below matches one listener attached in the constructor and is
   * cleared in unbind.
   */
  private View ivHeadView;

  private View viewRlNickNameView;

  private View viewRlIntroView;

  private View viewIvBackView;

  private View viewRlBirthdayView;

  private View viewRlHobbyView;

  private View viewRlRegionView;

  private View viewRlAddressView;

  private View viewRlSexView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click target, so it is looked up once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are for display only and get no listener. A missing id or a different view
    // type throws here, with the field name in the message.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The rows from here on are click targets only, with no fields on the activity. The tapped row
    // reaches onViewClicked as p0 and must be told apart by its id.
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onViewClicked'");
    viewRlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro, "method 'onViewClicked'");
    viewRlIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon uses the same handler as the rows, not a separate method, so onViewClicked
    // must also handle the back id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewRlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'onViewClicked'");
    viewRlHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
    viewRlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    viewRlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewRlSexView = view;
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
    EditActivity target = this.target;
    // Reads the field into a local before nulling it, so a repeat call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity stops holding the views once the binding
    // ends.
    target.ivHead = null;
    target.tvNickName = null;
    target.tvIntro = null;
    target.tvBirthday = null;
    target.tvHobby = null;
    target.tvRegion = null;
    target.tvAddress = null;
    target.tvSex = null;
    target.tvTitle = null;

    // Each listener removed here captured the activity, so detaching them lets the views drop that
    // reference. The order of these pairs does not matter.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    viewRlNickNameView.setOnClickListener(null);
    viewRlNickNameView = null;
    viewRlIntroView.setOnClickListener(null);
    viewRlIntroView = null;
    viewIvBackView.setOnClickListener(null);
    viewIvBackView = null;
    viewRlBirthdayView.setOnClickListener(null);
    viewRlBirthdayView = null;
    viewRlHobbyView.setOnClickListener(null);
    viewRlHobbyView = null;
    viewRlRegionView.setOnClickListener(null);
    viewRlRegionView = null;
    viewRlAddressView.setOnClickListener(null);
    viewRlAddressView = null;
    viewRlSexView.setOnClickListener(null);
    viewRlSexView = null;
  }
}
