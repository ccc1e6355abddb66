/*
 * Connects a LoginActivity to its layout. The constructor finds six views by id in the root view,
 * casts each to EditText or TextView and assigns it to the matching activity field, and unbind
 * sets those fields back to null. target holds the activity between the two calls, so unbind works
 * once and throws on any later call.
 */
package com.minetra.freenote.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    /**
     * Each lookup fails if its id is missing or its view has another type, so the layout passed in
     * must hold all six ids.
     */
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.inout_phone_num = Utils.findRequiredViewAsType(view, R.id.inout_phone_num, "field 'inout_phone_num'", EditText.class);
        loginActivity.input_vcode_num = Utils.findRequiredViewAsType(view, R.id.input_vcode_num, "field 'input_vcode_num'", EditText.class);
        loginActivity.get_vcode = Utils.findRequiredViewAsType(view, R.id.get_vcode, "field 'get_vcode'", TextView.class);
        loginActivity.login_btn = Utils.findRequiredViewAsType(view, R.id.login_btn, "field 'login_btn'", TextView.class);
        loginActivity.second_num = Utils.findRequiredViewAsType(view, R.id.second_num, "field 'second_num'", TextView.class);
        loginActivity.privacy_text = Utils.findRequiredViewAsType(view, R.id.privacy_text, "field 'privacy_text'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind finds null and throws.
        LoginActivity loginActivity = this.target;
        if (loginActivity != null) {
            this.target = null;
            loginActivity.inout_phone_num = null;
            loginActivity.input_vcode_num = null;
            loginActivity.get_vcode = null;
            loginActivity.login_btn = null;
            loginActivity.second_num = null;
            loginActivity.privacy_text = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
