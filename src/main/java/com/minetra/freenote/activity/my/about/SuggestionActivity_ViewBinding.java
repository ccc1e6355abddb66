/*
 * Connects a SuggestionActivity to its layout. The constructor finds five views by id, casts them
 * to LinearLayout, EditText or TextView and stores them in the activity's fields, and unbind nulls
 * them again. target holds the activity between the two calls, so a second unbind throws.
 */
package com.minetra.freenote.activity.my.about;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
    public SuggestionActivity target;

    public SuggestionActivity_ViewBinding(SuggestionActivity suggestionActivity, View view) {
        this.target = suggestionActivity;
        suggestionActivity.clent_btn = Utils.findRequiredViewAsType(view, R.id.clent_btn, "field 'clent_btn'", LinearLayout.class);
        suggestionActivity.feedback_content = Utils.findRequiredViewAsType(view, R.id.feedback_content, "field 'feedback_content'", EditText.class);
        // The field feedback_contract is filled from the feedback_contact id, so renaming either
        // side must keep this pairing.
        suggestionActivity.feedback_contract = Utils.findRequiredViewAsType(view, R.id.feedback_contact, "field 'feedback_contract'", EditText.class);
        suggestionActivity.feedback_btn = Utils.findRequiredViewAsType(view, R.id.feedback_btn, "field 'feedback_btn'", TextView.class);
        suggestionActivity.suggest_back = Utils.findRequiredViewAsType(view, R.id.suggest_back, "field 'suggest_back'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SuggestionActivity suggestionActivity = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (suggestionActivity != null) {
            this.target = null;
            suggestionActivity.clent_btn = null;
            suggestionActivity.feedback_content = null;
            suggestionActivity.feedback_contract = null;
            suggestionActivity.feedback_btn = null;
            suggestionActivity.suggest_back = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
