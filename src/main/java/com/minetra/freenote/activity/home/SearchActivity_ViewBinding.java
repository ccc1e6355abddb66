/*
 * Binds SearchActivity's view fields to views in an inflated layout and releases them again. The
 * constructor looks up each id under source and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws an exception naming the field when a view is missing or has
 * another type. unbind nulls the same seven fields, and a second call throws because target has
 * already been cleared.
 */
package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null marks a released binding.
   */
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.del_search_text = Utils.findRequiredViewAsType(source, R.id.del_search_text, "field 'del_search_text'", ImageView.class);
    target.search_edit_text = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'search_edit_text'", EditText.class);
    target.clear_btn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clear_btn'", ImageView.class);
    target.search_label_bar = Utils.findRequiredViewAsType(source, R.id.search_label_bar, "field 'search_label_bar'", TagFlowLayout.class);
    target.search_content_list = Utils.findRequiredViewAsType(source, R.id.search_content_list, "field 'search_content_list'", RecyclerView.class);
    target.mRlTodoNoSearch = Utils.findRequiredViewAsType(source, R.id.mRlTodoNoSearch, "field 'mRlTodoNoSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    // After this the activity holds no view references, and any of its listeners that touches
    // these fields would meet null.
    target.tv_cancle = null;
    target.del_search_text = null;
    target.search_edit_text = null;
    target.clear_btn = null;
    target.search_label_bar = null;
    target.search_content_list = null;
    target.mRlTodoNoSearch = null;
  }
}
