/*
 * Flips the favourite flag of a task in the favourite list and saves it through
 * TaskManager.updateTask. This listener does not redraw the row.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;

public class FavouriteStarListener implements View.OnClickListener {
    public final TaskBean task;

    public FavouriteStarListener(FavouriteListAdapter adapter, TaskBean bean) {
        task = bean;
    }

    @Override
    public void onClick(View v) {
        if (task.isFavourite) task.isFavourite = false;
        else task.isFavourite = true;
        TaskManager.getInstance().updateTask(task);
    }
}
