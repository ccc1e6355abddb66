/*
 * Looks up the work fragment's two text fields, two image buttons and content container in the
 * given view and assigns them to its public fields. unbind clears all five. The fragment's
 * initData dereferences the text fields and buttons, so this constructor has to run first.
 */
package com.minetra.freenote.fragment.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class WorkCreatedFragment_ViewBinding implements Unbinder {
  public WorkCreatedFragment target;

  public WorkCreatedFragment_ViewBinding(WorkCreatedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. A layout lacking
    // any of these five views therefore fails at bind time.
    target.ctf_title = Utils.findRequiredViewAsType(source, R.id.ctf_title, "field 'ctf_title'", EditText.class);
    target.ctf_content = Utils.findRequiredViewAsType(source, R.id.ctf_content, "field 'ctf_content'", EditText.class);
    target.camera_btn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'camera_btn'", ImageView.class);
    target.photos_btn = Utils.findRequiredViewAsType(source, R.id.photos_btn, "field 'photos_btn'", ImageView.class);
    target.ctf_content_container = Utils.findRequiredViewAsType(source, R.id.ctf_content_container, "field 'ctf_content_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkCreatedFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctf_title = null;
    target.ctf_content = null;
    target.camera_btn = null;
    target.photos_btn = null;
    target.ctf_content_container = null;
  }
}
