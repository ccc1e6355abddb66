/*
 * Binds LabelActivity's fifteen view fields to their layout views and clears them in unbind. The
 * field names match their view ids except for three: tag_name_edit, tag_yes and tag_no come from
 * label_name_edit, label_yes and label_no. Each lookup throws when its view is missing or of
 * another class, so the layout must provide every id.
 */
package com.minetra.freenote.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class LabelActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public LabelActivity target;

    /**
     * Lookups run in field order; the first missing view stops binding with an error that names
     * its field.
     */
    public LabelActivity_ViewBinding(LabelActivity target, View source) {
        this.target = target;

        target.label_parent_view = Utils.findRequiredViewAsType(source, R.id.label_parent_view, "field 'label_parent_view'", RelativeLayout.class);
        // The field name differs from the view id here, so renaming either one means updating this
        // line.
        target.tag_name_edit = Utils.findRequiredViewAsType(source, R.id.label_name_edit, "field 'tag_name_edit'", EditText.class);
        target.tag_yes = Utils.findRequiredViewAsType(source, R.id.label_yes, "field 'tag_yes'", TextView.class);
        target.tag_no = Utils.findRequiredViewAsType(source, R.id.label_no, "field 'tag_no'", TextView.class);
        target.selected_label = Utils.findRequiredViewAsType(source, R.id.selected_label, "field 'selected_label'", ImageView.class);
        target.label_icon_1 = Utils.findRequiredViewAsType(source, R.id.label_icon_1, "field 'label_icon_1'", ImageView.class);
        target.label_icon_2 = Utils.findRequiredViewAsType(source, R.id.label_icon_2, "field 'label_icon_2'", ImageView.class);
        target.label_icon_3 = Utils.findRequiredViewAsType(source, R.id.label_icon_3, "field 'label_icon_3'", ImageView.class);
        target.label_icon_4 = Utils.findRequiredViewAsType(source, R.id.label_icon_4, "field 'label_icon_4'", ImageView.class);
        target.label_icon_5 = Utils.findRequiredViewAsType(source, R.id.label_icon_5, "field 'label_icon_5'", ImageView.class);
        target.label_icon_6 = Utils.findRequiredViewAsType(source, R.id.label_icon_6, "field 'label_icon_6'", ImageView.class);
        target.label_icon_7 = Utils.findRequiredViewAsType(source, R.id.label_icon_7, "field 'label_icon_7'", ImageView.class);
        target.label_icon_8 = Utils.findRequiredViewAsType(source, R.id.label_icon_8, "field 'label_icon_8'", ImageView.class);
        target.label_icon_9 = Utils.findRequiredViewAsType(source, R.id.label_icon_9, "field 'label_icon_9'", ImageView.class);
        target.label_icon_10 = Utils.findRequiredViewAsType(source, R.id.label_icon_10, "field 'label_icon_10'", ImageView.class);
    }

    @Override
    public void unbind() {
        LabelActivity target = this.target;
        // Calling unbind twice throws rather than nulling fields on an activity that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.label_parent_view = null;
        target.tag_name_edit = null;
        target.tag_yes = null;
        target.tag_no = null;
        target.selected_label = null;
        target.label_icon_1 = null;
        target.label_icon_2 = null;
        target.label_icon_3 = null;
        target.label_icon_4 = null;
        target.label_icon_5 = null;
        target.label_icon_6 = null;
        target.label_icon_7 = null;
        target.label_icon_8 = null;
        target.label_icon_9 = null;
        target.label_icon_10 = null;
    }
}
