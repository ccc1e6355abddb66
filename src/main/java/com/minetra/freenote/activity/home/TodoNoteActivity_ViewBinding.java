package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.minetra.freenote.view.picker.DateTimePickerView;
import com.minetra.freenote.view.richer_editor.RichTextEditor;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TodoNoteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the binding as cleared.
     */
    public TodoNoteActivity target;

    /**
     * findRequiredViewAsType fails when an id is absent from view or the view found is not of the
     * given class, so the layout passed in must contain all thirteen ids. The quoted field name is
     * the text used in that failure message.
     */
    public TodoNoteActivity_ViewBinding(TodoNoteActivity todoNoteActivity, View view) {
        this.target = todoNoteActivity;
        todoNoteActivity.ct_title_bar = Utils.findRequiredViewAsType(view, R.id.ct_title_bar, "field 'ct_title_bar'", FreenoteNavigationBar.class);
        todoNoteActivity.ct_sub_title = Utils.findRequiredViewAsType(view, R.id.ct_sub_title, "field 'ct_sub_title'", EditText.class);
        todoNoteActivity.rich_editor = Utils.findRequiredViewAsType(view, R.id.rich_editor, "field 'rich_editor'", RichTextEditor.class);
        todoNoteActivity.ct_label_btn = Utils.findRequiredViewAsType(view, R.id.ct_label_btn, "field 'ct_label_btn'", ImageView.class);
        todoNoteActivity.ct_camera_btn = Utils.findRequiredViewAsType(view, R.id.ct_camera_btn, "field 'ct_camera_btn'", ImageView.class);
        todoNoteActivity.ct_photos_btn = Utils.findRequiredViewAsType(view, R.id.ct_photos_btn, "field 'ct_photos_btn'", ImageView.class);
        todoNoteActivity.label_container = Utils.findRequiredViewAsType(view, R.id.label_container, "field 'label_container'", TagFlowLayout.class);
        todoNoteActivity.date_text = Utils.findRequiredViewAsType(view, R.id.date_text, "field 'date_text'", TextView.class);
        todoNoteActivity.date_selector = Utils.findRequiredViewAsType(view, R.id.date_selector, "field 'date_selector'", LinearLayout.class);
        todoNoteActivity.date_picker = Utils.findRequiredViewAsType(view, R.id.date_picker, "field 'date_picker'", DateTimePickerView.class);
        todoNoteActivity.date_cancel = Utils.findRequiredViewAsType(view, R.id.date_cancel, "field 'date_cancel'", TextView.class);
        todoNoteActivity.date_confirm = Utils.findRequiredViewAsType(view, R.id.date_confirm, "field 'date_confirm'", TextView.class);
        todoNoteActivity.mul_nav = Utils.findRequiredViewAsType(view, R.id.mul_nav, "field 'mul_nav'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reads target into a local and clears target before touching the fields, so any later
        // unbind sees null and reaches the exception.
        TodoNoteActivity todoNoteActivity = this.target;
        if (todoNoteActivity != null) {
            this.target = null;
            // Each field assigned in the constructor is nulled here, so the activity keeps no view
            // references after unbinding.
            todoNoteActivity.ct_title_bar = null;
            todoNoteActivity.ct_sub_title = null;
            todoNoteActivity.rich_editor = null;
            todoNoteActivity.ct_label_btn = null;
            todoNoteActivity.ct_camera_btn = null;
            todoNoteActivity.ct_photos_btn = null;
            todoNoteActivity.label_container = null;
            todoNoteActivity.date_text = null;
            todoNoteActivity.date_selector = null;
            todoNoteActivity.date_picker = null;
            todoNoteActivity.date_cancel = null;
            todoNoteActivity.date_confirm = null;
            todoNoteActivity.mul_nav = null;
            return;
        }
        // Reached only on a repeated unbind, after target was already set to null by the first
        // call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
