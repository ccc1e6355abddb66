/*
 * Binds the note fragment's two EditText fields to views found in the given layout, and nulls them
 * again on unbind. The constructor has to run before the fragment's initData, which dereferences
 * both fields.
 */
package com.minetra.freenote.fragment.create;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class FreenoteCreatedFragment_ViewBinding implements Unbinder {
  public FreenoteCreatedFragment target;

  public FreenoteCreatedFragment_ViewBinding(FreenoteCreatedFragment target, View source) {
    this.target = target;

    // A lookup fails with an exception if the id is absent from source or the view is not an
    // EditText.
    target.ctf_title = Utils.findRequiredViewAsType(source, R.id.ctf_title, "field 'ctf_title'", EditText.class);
    target.ctf_content = Utils.findRequiredViewAsType(source, R.id.ctf_content, "field 'ctf_content'", EditText.class);
  }

  @Override
  public void unbind() {
    FreenoteCreatedFragment target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctf_title = null;
    target.ctf_content = null;
  }
}
