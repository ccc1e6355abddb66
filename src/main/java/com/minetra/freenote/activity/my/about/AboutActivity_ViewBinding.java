/*
 * Connects an AboutActivity to its layout by finding the bar, the suggestion entry and the version
 * label by id and storing them in the activity's fields. unbind nulls those fields again and
 * throws if called a second time.
 */
package com.minetra.freenote.activity.my.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ddee.dfs.R;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        aboutActivity.about_bar = Utils.findRequiredViewAsType(view, R.id.about_bar, "field 'about_bar'", FreenoteNavigationBar.class);
        aboutActivity.do_suggestion = Utils.findRequiredViewAsType(view, R.id.do_suggestion, "field 'do_suggestion'", TextView.class);
        aboutActivity.ver_text = Utils.findRequiredViewAsType(view, R.id.ver_text, "field 'ver_text'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AboutActivity aboutActivity = this.target;
        if (aboutActivity != null) {
            // Clearing target first makes any later unbind take the exception path below.
            this.target = null;
            aboutActivity.about_bar = null;
            aboutActivity.do_suggestion = null;
            aboutActivity.ver_text = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
