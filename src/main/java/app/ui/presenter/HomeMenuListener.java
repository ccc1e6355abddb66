/*
 * Toolbar menu handler for the home fragment: the calendar item opens the calendar and logs an
 * analytics event, the search item opens search, and other items do nothing.
 */
package app.ui.presenter;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ddee.dfs.R;
import com.minetra.freenote.fragment.HomeFragment;
import com.umeng.analytics.MobclickAgent;

public class HomeMenuListener implements Toolbar.OnMenuItemClickListener{
    public final HomeFragment fragment;

    public HomeMenuListener(HomeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch(menuItem.getItemId()){
            case R.id.calendar_item:
                HomeFragment.showCalendar(fragment);
                MobclickAgent.onEvent(fragment.getContext(), "freenote_main_calendar");
                break;
            case R.id.search_item:
                HomeFragment.showSearch(fragment);
                break;
        }
        // Reports every click as unhandled to the toolbar, whichever item it was.
        return false;
    }
}
