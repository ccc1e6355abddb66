package app.common.core.listener;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.NewNoteActivity;

/**
 * The add button of the main screen: opens the note editor for the type of the current page. The
 * editor answers RESULT_OK for channel "main", and MainActivity then shows the home tab again.
 */
public class AddButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        // The editor opens with the type of the page shown at the moment of the click.
        intent.putExtra("type", activity.currentPageType);
        intent.putExtra("channel", "main");
        // Request code 1 marks this result for MainActivity.
        activity.startActivityForResult(intent, 1);
    }
}
