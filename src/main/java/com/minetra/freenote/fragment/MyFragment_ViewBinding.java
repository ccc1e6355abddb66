/*
 * Binds MyFragment's ten view fields, the avatar, the name label and eight entry rows, from an
 * inflated layout, and clears them on unbind. The constructor has to run before MyFragment's
 * initData or loadOnResume, which dereference these fields and would meet null otherwise. unbind
 * nulls every field along with the stored target.
 */
package com.minetra.freenote.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Lookups fail at once on a missing id or a wrong class, naming the field from the quoted
    // string; the avatar must be a CircleImageView and every entry row a RelativeLayout.
    target.header_icon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'header_icon'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.person_info = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'person_info'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", RelativeLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", RelativeLayout.class);
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", RelativeLayout.class);
    target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", RelativeLayout.class);
    target.recycle_bin = Utils.findRequiredViewAsType(source, R.id.recycle_bin, "field 'recycle_bin'", RelativeLayout.class);
    target.favourite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favourite'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // The target reference doubles as the bound flag: null means the bindings were already
    // cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_icon = null;
    target.user_name = null;
    target.person_info = null;
    target.share = null;
    target.setting = null;
    target.suggestion = null;
    target.about = null;
    target.help = null;
    target.recycle_bin = null;
    target.favourite = null;
  }
}
