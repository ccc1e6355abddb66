/*
 * Shows the favourites empty view when the adapter reports a change that leaves its list empty.
 */
package app.ui.personal.listeners;

import android.view.View;

import com.minetra.freenote.activity.my.personal_data.FavouriteActivity;
import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;

import java.util.List;

public class FavouriteListListener implements FavouriteListAdapter.AdapterListener {
    public final FavouriteActivity activity;

    public FavouriteListListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged(List<TaskBean> data) {
        // A size of 0 shows the view; a non-empty list leaves its visibility unchanged.
        if (data.size() <= 0) {
            activity.favour_empty_view.setVisibility(View.VISIBLE);
        }
    }
}
