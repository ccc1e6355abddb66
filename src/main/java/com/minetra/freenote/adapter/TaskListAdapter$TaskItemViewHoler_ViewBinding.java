/*
 * Wires each view field of a task-list row holder to the child view with the matching id inside
 * the row's root view, and clears those fields again on request. The constructor resolves every id
 * through ButterKnife's Utils helpers and assigns the result straight into the holder's public
 * fields, so the holder's field names and types must match the layout. unbind releases the same
 * fields and can succeed only once per binding, because it drops its own reference to the holder
 * first.
 */
package com.minetra.freenote.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ddee.dfs.R;

public class TaskListAdapter$TaskItemViewHoler_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is non-null from construction until unbind, which sets it
     * to null and later uses that null to detect a second call.
     */
    public TaskListAdapter.TaskItemViewHoler target;

    /**
     * Each lookup searches source by id and fails with an exception naming the quoted field if the
     * view is absent or not of the requested class. A layout missing any of these ids therefore
     * cannot yield a half-bound holder through this constructor.
     */
    public TaskListAdapter$TaskItemViewHoler_ViewBinding(TaskListAdapter.TaskItemViewHoler target, View source) {
        this.target = target;
        target.task_card = Utils.findRequiredViewAsType(source, R.id.task_card, "field 'task_card'", CardView.class);
        target.task_container = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'task_container'", LinearLayout.class);
        target.item_time_txt = Utils.findRequiredViewAsType(source, R.id.item_time_txt, "field 'item_time_txt'", TextView.class);
        target.item_date_txt = Utils.findRequiredViewAsType(source, R.id.item_date_txt, "field 'item_date_txt'", TextView.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_content = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'item_content'", TextView.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
        target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
        target.lab_1 = Utils.findRequiredViewAsType(source, R.id.lab_1, "field 'lab_1'", ImageView.class);
        target.lab_2 = Utils.findRequiredViewAsType(source, R.id.lab_2, "field 'lab_2'", ImageView.class);
        target.lab_3 = Utils.findRequiredViewAsType(source, R.id.lab_3, "field 'lab_3'", ImageView.class);
        // Fetched as a plain View without a type check, since the adapter only sets its background
        // colour.
        target.task_type_view = Utils.findRequiredView(source, R.id.task_type_view, "field 'task_type_view'");
        target.task_type_icon = Utils.findRequiredViewAsType(source, R.id.task_type_icon, "field 'task_type_icon'", ImageView.class);
        target.del_btn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'del_btn'", TextView.class);
        target.cancel_btn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
        target.done_btn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'done_btn'", CheckBox.class);
        target.favour_btn = Utils.findRequiredViewAsType(source, R.id.favour_btn, "field 'favour_btn'", CheckBox.class);
        target.item_remind_container = Utils.findRequiredViewAsType(source, R.id.item_remind_container, "field 'item_remind_container'", LinearLayout.class);
        target.item_remind_time_text = Utils.findRequiredViewAsType(source, R.id.item_remind_time_text, "field 'item_remind_time_text'", TextView.class);
        target.record_audio_container = Utils.findRequiredViewAsType(source, R.id.record_audio_container, "field 'record_audio_container'", LinearLayout.class);
        target.audio_duration_text = Utils.findRequiredViewAsType(source, R.id.audio_duration_text, "field 'audio_duration_text'", TextView.class);
        target.extra_function_container = Utils.findRequiredViewAsType(source, R.id.extra_function_container, "field 'extra_function_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets the method null this.target first while still reaching
        // the holder's fields below.
        TaskListAdapter.TaskItemViewHoler target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Every field assigned in the constructor is nulled below, so the holder stops
            // referencing the row's views. A field added to the constructor needs a matching line
            // here.
            this.target = null;
            target.task_card = null;
            target.task_container = null;
            target.item_time_txt = null;
            target.item_date_txt = null;
            target.item_title = null;
            target.item_content = null;
            target.image_1 = null;
            target.image_2 = null;
            target.image_3 = null;
            target.lab_1 = null;
            target.lab_2 = null;
            target.lab_3 = null;
            target.task_type_view = null;
            target.task_type_icon = null;
            target.del_btn = null;
            target.cancel_btn = null;
            target.done_btn = null;
            target.favour_btn = null;
            target.item_remind_container = null;
            target.item_remind_time_text = null;
            target.record_audio_container = null;
            target.audio_duration_text = null;
            target.extra_function_container = null;
        }
    }
}
