/*
 * Binds ForgetPwdActivity's eight view fields to the views with matching ids under the given root,
 * and clears them again on unbind. Lookups use ButterKnife's required-view helper, so a missing id
 * or a wrong view type fails at construction instead of leaving a null field.
 */
package com.minetra.freenote.activity.my.settings.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. unbind sets it to null, which also marks that the bindings
   * are gone.
   */
  public ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.forget_pwd_bar = Utils.findRequiredViewAsType(source, R.id.forget_pwd_bar, "field 'forget_pwd_bar'", FreenoteNavigationBar.class);
    target.forget_input_phone = Utils.findRequiredViewAsType(source, R.id.forget_input_phone, "field 'forget_input_phone'", EditText.class);
    target.forget_error_phone_num = Utils.findRequiredViewAsType(source, R.id.forget_error_phone_num, "field 'forget_error_phone_num'", TextView.class);
    target.forget_input_vcode = Utils.findRequiredViewAsType(source, R.id.forget_input_vcode, "field 'forget_input_vcode'", EditText.class);
    target.forget_second_num = Utils.findRequiredViewAsType(source, R.id.forget_second_num, "field 'forget_second_num'", TextView.class);
    target.forget_error_vcode_num = Utils.findRequiredViewAsType(source, R.id.forget_error_vcode_num, "field 'forget_error_vcode_num'", TextView.class);
    target.forget_confirm_btn = Utils.findRequiredViewAsType(source, R.id.forget_confirm_btn, "field 'forget_confirm_btn'", Button.class);
    target.forget_vcode_timer = Utils.findRequiredViewAsType(source, R.id.forget_vcode_timer, "field 'forget_vcode_timer'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding ends.
    target.forget_pwd_bar = null;
    target.forget_input_phone = null;
    target.forget_error_phone_num = null;
    target.forget_input_vcode = null;
    target.forget_second_num = null;
    target.forget_error_vcode_num = null;
    target.forget_confirm_btn = null;
    target.forget_vcode_timer = null;
  }
}
