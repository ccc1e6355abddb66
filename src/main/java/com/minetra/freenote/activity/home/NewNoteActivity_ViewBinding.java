/*
 * Binds the note screen's layout views to NewNoteActivity's public fields and clears them again.
 * The constructor looks up each id in the given root view with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has another type, so the layout must contain every listed id
 * with the matching class. unbind sets the same fields and the stored activity to null, and a
 * second unbind throws.
 */
package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.SelectButton;
import com.minetra.freenote.view.font_color_selector.FontColorSelector;
import com.minetra.freenote.view.freenote_bar.FreenoteImgBtnSelectorBar;
import com.minetra.freenote.view.picker.DateTimePickerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioView;
import com.minetra.freenote.view.richer_editor.RichTextEditor;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder so the owner can drop all view references with a single unbind call.
 */
public class NewNoteActivity_ViewBinding implements Unbinder {
  /**
   * Target of the bindings; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public NewNoteActivity activity;

  /**
   * view is the root of the inflated layout; the quoted field text in each lookup is used only in
   * the error message when a lookup fails.
   */
  public NewNoteActivity_ViewBinding(NewNoteActivity activity, View view) {
    this.activity = activity;

    // Assignments follow the field order in NewNoteActivity; a new view field needs a lookup here
    // and a matching null assignment in unbind.
    activity.ct_task_container = Utils.findRequiredViewAsType(view, R.id.ct_task_container, "field 'ct_task_container'", ScrollView.class);
    activity.ct_title_bar = Utils.findRequiredViewAsType(view, R.id.ct_title_bar, "field 'ct_title_bar'", FreenoteImgBtnSelectorBar.class);
    activity.ct_sub_title = Utils.findRequiredViewAsType(view, R.id.ct_sub_title, "field 'ct_sub_title'", EditText.class);
    activity.rich_editor = Utils.findRequiredViewAsType(view, R.id.rich_editor, "field 'rich_editor'", RichTextEditor.class);
    activity.ct_label_btn = Utils.findRequiredViewAsType(view, R.id.ct_label_btn, "field 'ct_label_btn'", ImageView.class);
    activity.ct_font_btn = Utils.findRequiredViewAsType(view, R.id.ct_font_btn, "field 'ct_font_btn'", SelectButton.class);
    activity.ct_camera_btn = Utils.findRequiredViewAsType(view, R.id.ct_camera_btn, "field 'ct_camera_btn'", ImageView.class);
    activity.ct_photos_btn = Utils.findRequiredViewAsType(view, R.id.ct_photos_btn, "field 'ct_photos_btn'", ImageView.class);
    activity.ct_record_btn = Utils.findRequiredViewAsType(view, R.id.ct_record_btn, "field 'ct_record_btn'", ImageView.class);
    activity.label_container = Utils.findRequiredViewAsType(view, R.id.label_container, "field 'label_container'", TagFlowLayout.class);
    activity.date_text = Utils.findRequiredViewAsType(view, R.id.date_text, "field 'date_text'", TextView.class);
    activity.date_selector = Utils.findRequiredViewAsType(view, R.id.date_selector, "field 'date_selector'", LinearLayout.class);
    activity.ct_record_function_box = Utils.findRequiredViewAsType(view, R.id.ct_record_function_box, "field 'ct_record_function_box'", RecordAudioView.class);
    activity.font_color_selector = Utils.findRequiredViewAsType(view, R.id.font_color_selector, "field 'font_color_selector'", FontColorSelector.class);
    activity.date_picker = Utils.findRequiredViewAsType(view, R.id.date_picker, "field 'date_picker'", DateTimePickerView.class);
    activity.date_cancel = Utils.findRequiredViewAsType(view, R.id.date_cancel, "field 'date_cancel'", TextView.class);
    activity.date_confirm = Utils.findRequiredViewAsType(view, R.id.date_confirm, "field 'date_confirm'", TextView.class);
    activity.mul_nav = Utils.findRequiredViewAsType(view, R.id.mul_nav, "field 'mul_nav'", LinearLayout.class);
    activity.remind_container = Utils.findRequiredViewAsType(view, R.id.remind_container, "field 'remind_container'", LinearLayout.class);
    activity.remind_img = Utils.findRequiredViewAsType(view, R.id.remind_img, "field 'remind_img'", ImageView.class);
    activity.create_time_text = Utils.findRequiredViewAsType(view, R.id.create_time_text, "field 'create_time_text'", TextView.class);
    activity.drawing_board = Utils.findRequiredViewAsType(view, R.id.drawing_board, "field 'drawing_board'", Button.class);
  }

  @Override
  public void unbind() {
    NewNoteActivity target = this.activity;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call reaches the
    // check above.
    this.activity = null;

    // Each field set in the constructor is cleared here, so after unbind the activity holds no
    // views and any use of them throws NullPointerException.
    target.ct_task_container = null;
    target.ct_title_bar = null;
    target.ct_sub_title = null;
    target.rich_editor = null;
    target.ct_label_btn = null;
    target.ct_font_btn = null;
    target.ct_camera_btn = null;
    target.ct_photos_btn = null;
    target.ct_record_btn = null;
    target.label_container = null;
    target.date_text = null;
    target.date_selector = null;
    target.ct_record_function_box = null;
    target.font_color_selector = null;
    target.date_picker = null;
    target.date_cancel = null;
    target.date_confirm = null;
    target.mul_nav = null;
    target.remind_container = null;
    target.remind_img = null;
    target.create_time_text = null;
    target.drawing_board = null;
  }
}
