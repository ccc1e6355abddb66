/*
 * Bar listener for the help screen. Back closes the activity; the save callback is left empty.
 */
package app.ui.help.bar;

import com.minetra.freenote.activity.my.about.help.HelpActivity;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;

public class HelpBarListener implements AbsFreenoteBar.OnActionListener {
    public final HelpActivity activity;

    public HelpBarListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
