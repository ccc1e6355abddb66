/*
 * Routes taps on the calendar screen's toolbar menu to the activity. The add item starts a new
 * note and the search item opens search, and each one then logs an analytics event.
 */
package app.note.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.CalendarActivity;
import com.umeng.analytics.MobclickAgent;

public class CalendarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final CalendarActivity activity;

    public CalendarMenuListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cl_add:
                CalendarActivity.addNote(activity);
                MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_calendar_add");
                break;
            case R.id.cl_search:
                CalendarActivity.openSearch(activity);
                MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_calendar_search");
                break;
            default:
                break;
        }
        // Returns false for every item, including the two it handles, so the toolbar is told the
        // click was not consumed.
        return false;
    }

}
