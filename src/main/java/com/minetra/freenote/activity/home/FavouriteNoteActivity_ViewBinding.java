/*
 * Binds FavouriteNoteActivity's sixteen view fields to their layout views by id and clears them
 * again in unbind. The constructor looks up each view with Utils.findRequiredViewAsType, which
 * throws when a view is missing or has the wrong type, so the layout must contain every one of
 * these ids. unbind nulls the same fields and may run only once per binding.
 */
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

public class FavouriteNoteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public FavouriteNoteActivity target;

    /**
     * Each lookup's description string names the field in the error message if its view is absent
     * or of another class.
     */
    public FavouriteNoteActivity_ViewBinding(FavouriteNoteActivity target, View source) {
        this.target = target;

        target.favour_title_bar = Utils.findRequiredViewAsType(source, R.id.favour_title_bar, "field 'favour_title_bar'", FreenoteNavigationBar.class);
        target.favour_sub_title = Utils.findRequiredViewAsType(source, R.id.favour_sub_title, "field 'favour_sub_title'", EditText.class);
        target.favour_rich_editor = Utils.findRequiredViewAsType(source, R.id.favour_rich_editor, "field 'favour_rich_editor'", RichTextEditor.class);
        target.favour_label_btn = Utils.findRequiredViewAsType(source, R.id.favour_label_btn, "field 'favour_label_btn'", ImageView.class);
        target.favour_camera_btn = Utils.findRequiredViewAsType(source, R.id.favour_camera_btn, "field 'favour_camera_btn'", ImageView.class);
        target.favour_photos_btn = Utils.findRequiredViewAsType(source, R.id.favour_photos_btn, "field 'favour_photos_btn'", ImageView.class);
        target.favour_label_container = Utils.findRequiredViewAsType(source, R.id.favour_label_container, "field 'favour_label_container'", TagFlowLayout.class);
        target.favour_date_text = Utils.findRequiredViewAsType(source, R.id.favour_date_text, "field 'favour_date_text'", TextView.class);
        target.favour_date_selector = Utils.findRequiredViewAsType(source, R.id.favour_date_selector, "field 'favour_date_selector'", LinearLayout.class);
        target.favour_date_picker = Utils.findRequiredViewAsType(source, R.id.favour_date_picker, "field 'favour_date_picker'", DateTimePickerView.class);
        target.favour_date_cancel = Utils.findRequiredViewAsType(source, R.id.favour_date_cancel, "field 'favour_date_cancel'", TextView.class);
        target.favour_date_confirm = Utils.findRequiredViewAsType(source, R.id.favour_date_confirm, "field 'favour_date_confirm'", TextView.class);
        target.favour_mul_nav = Utils.findRequiredViewAsType(source, R.id.favour_mul_nav, "field 'favour_mul_nav'", LinearLayout.class);
        target.favour_remind_container = Utils.findRequiredViewAsType(source, R.id.favour_remind_container, "field 'favour_remind_container'", LinearLayout.class);
        target.favour_remind_img = Utils.findRequiredViewAsType(source, R.id.favour_remind_img, "field 'favour_remind_img'", ImageView.class);
        target.favour_create_time_text = Utils.findRequiredViewAsType(source, R.id.favour_create_time_text, "field 'favour_create_time_text'", TextView.class);
    }

    @Override
    public void unbind() {
        FavouriteNoteActivity target = this.target;
        // A second unbind throws instead of silently nulling the fields of an activity that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.favour_title_bar = null;
        target.favour_sub_title = null;
        target.favour_rich_editor = null;
        target.favour_label_btn = null;
        target.favour_camera_btn = null;
        target.favour_photos_btn = null;
        target.favour_label_container = null;
        target.favour_date_text = null;
        target.favour_date_selector = null;
        target.favour_date_picker = null;
        target.favour_date_cancel = null;
        target.favour_date_confirm = null;
        target.favour_mul_nav = null;
        target.favour_remind_container = null;
        target.favour_remind_img = null;
        target.favour_create_time_text = null;
    }
}
