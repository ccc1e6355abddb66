/*
 * Connects each view field of a recycle-bin row holder to the view with the matching id inside
 * that row's layout, and later detaches them again. The constructor runs once per holder, when
 * ButterKnife.bind is given the holder, and fills all twenty-four fields. unbind clears those
 * fields and the stored target, so the holder no longer references the row's views. The two calls
 * must happen in that order, and unbind can succeed only once.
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

/**
 * ButterKnife.bind finds this class by taking the holder's binary class name and appending
 * _ViewBinding, so renaming either the holder or this class breaks the lookup.
 */
public class RecycleBinAdapter$RecycleBinHolder_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until unbind, and unbind uses null here as its sign
     * that the bindings were already cleared.
     */
    public RecycleBinAdapter.RecycleBinHolder target;

    
    /**
     * Each lookup searches source for the id and casts the view to the given class. A missing id,
     * or a view of another type, makes ButterKnife throw an IllegalStateException whose message
     * includes the quoted field description, so the row layout and these ids must stay in step.
     */
    public RecycleBinAdapter$RecycleBinHolder_ViewBinding(RecycleBinAdapter.RecycleBinHolder target, View source) {
        this.target = target;
        target.rybin_task_card = Utils.findRequiredViewAsType(source, R.id.rybin_task_card, "field 'rybin_task_card'", CardView.class);
        target.rybin_task_container = Utils.findRequiredViewAsType(source, R.id.rybin_task_container, "field 'rybin_task_container'", LinearLayout.class);
        target.rybin_item_time_txt = Utils.findRequiredViewAsType(source, R.id.rybin_item_time_txt, "field 'rybin_item_time_txt'", TextView.class);
        target.rybin_item_date_txt = Utils.findRequiredViewAsType(source, R.id.rybin_item_date_txt, "field 'rybin_item_date_txt'", TextView.class);
        target.rybin_item_title = Utils.findRequiredViewAsType(source, R.id.rybin_item_title, "field 'rybin_item_title'", TextView.class);
        target.rybin_item_content = Utils.findRequiredViewAsType(source, R.id.rybin_item_content, "field 'rybin_item_content'", TextView.class);
        target.rybin_image_1 = Utils.findRequiredViewAsType(source, R.id.rybin_image_1, "field 'rybin_image_1'", ImageView.class);
        target.rybin_image_2 = Utils.findRequiredViewAsType(source, R.id.rybin_image_2, "field 'rybin_image_2'", ImageView.class);
        target.rybin_image_3 = Utils.findRequiredViewAsType(source, R.id.rybin_image_3, "field 'rybin_image_3'", ImageView.class);
        target.rybin_lab_1 = Utils.findRequiredViewAsType(source, R.id.rybin_lab_1, "field 'rybin_lab_1'", ImageView.class);
        target.rybin_lab_2 = Utils.findRequiredViewAsType(source, R.id.rybin_lab_2, "field 'rybin_lab_2'", ImageView.class);
        target.rybin_lab_3 = Utils.findRequiredViewAsType(source, R.id.rybin_lab_3, "field 'rybin_lab_3'", ImageView.class);
        // This one is kept as a plain View, so any widget type is accepted for the strip whose
        // background the adapter colours by task type.
        target.rybin_task_type_view = Utils.findRequiredView(source, R.id.rybin_task_type_view, "field 'rybin_task_type_view'");
        target.rybin_task_type_icon = Utils.findRequiredViewAsType(source, R.id.rybin_task_type_icon, "field 'rybin_task_type_icon'", ImageView.class);
        target.rybin_restore_btn = Utils.findRequiredViewAsType(source, R.id.rybin_restore_btn, "field 'rybin_restore_btn'", TextView.class);
        target.rybin_del_btn = Utils.findRequiredViewAsType(source, R.id.rybin_del_btn, "field 'rybin_del_btn'", TextView.class);
        target.rybin_cancel_btn = Utils.findRequiredViewAsType(source, R.id.rybin_cancel_btn, "field 'rybin_cancel_btn'", TextView.class);
        target.rybin_done_btn = Utils.findRequiredViewAsType(source, R.id.rybin_done_btn, "field 'rybin_done_btn'", CheckBox.class);
        target.rybin_favour_btn = Utils.findRequiredViewAsType(source, R.id.rybin_favour_btn, "field 'rybin_favour_btn'", CheckBox.class);
        target.rybin_item_remind_container = Utils.findRequiredViewAsType(source, R.id.rybin_item_remind_container, "field 'rybin_item_remind_container'", LinearLayout.class);
        target.rybin_item_remind_time_text = Utils.findRequiredViewAsType(source, R.id.rybin_item_remind_time_text, "field 'rybin_item_remind_time_text'", TextView.class);
        target.rybin_record_audio_container = Utils.findRequiredViewAsType(source, R.id.rybin_record_audio_container, "field 'rybin_record_audio_container'", LinearLayout.class);
        target.rybin_audio_duration_text = Utils.findRequiredViewAsType(source, R.id.rybin_audio_duration_text, "field 'rybin_audio_duration_text'", TextView.class);
        target.rybin_extra_function_container = Utils.findRequiredViewAsType(source, R.id.rybin_extra_function_container, "field 'rybin_extra_function_container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RecycleBinAdapter.RecycleBinHolder target = this.target;
        // A second call finds null here and throws, rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so the holder must
        // not touch them after this.
        target.rybin_task_card = null;
        target.rybin_task_container = null;
        target.rybin_item_time_txt = null;
        target.rybin_item_date_txt = null;
        target.rybin_item_title = null;
        target.rybin_item_content = null;
        target.rybin_image_1 = null;
        target.rybin_image_2 = null;
        target.rybin_image_3 = null;
        target.rybin_lab_1 = null;
        target.rybin_lab_2 = null;
        target.rybin_lab_3 = null;
        target.rybin_task_type_view = null;
        target.rybin_task_type_icon = null;
        target.rybin_restore_btn = null;
        target.rybin_del_btn = null;
        target.rybin_cancel_btn = null;
        target.rybin_done_btn = null;
        target.rybin_favour_btn = null;
        target.rybin_item_remind_container = null;
        target.rybin_item_remind_time_text = null;
        target.rybin_record_audio_container = null;
        target.rybin_audio_duration_text = null;
        target.rybin_extra_function_container = null;
    }
}
