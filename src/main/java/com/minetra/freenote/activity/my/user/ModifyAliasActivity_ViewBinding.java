/*
 * Fills ModifyAliasActivity's navigation bar and text field from the views with those ids. The
 * required-view lookup fails early if either view is missing or of another type. unbind clears
 * both fields so the activity stops holding them.
 */
package com.minetra.freenote.activity.my.user;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class ModifyAliasActivity_ViewBinding implements Unbinder {
  public ModifyAliasActivity target;

  public ModifyAliasActivity_ViewBinding(ModifyAliasActivity target, View source) {
    this.target = target;

    target.modify_alias_bar = Utils.findRequiredViewAsType(source, R.id.modify_alias_bar, "field 'modify_alias_bar'", FreenoteNavigationBar.class);
    target.modify_alias = Utils.findRequiredViewAsType(source, R.id.modify_alias, "field 'modify_alias'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyAliasActivity target = this.target;
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modify_alias_bar = null;
    target.modify_alias = null;
  }
}
