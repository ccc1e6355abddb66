/*
 * Flips the favourite flag of a task in the recycle bin and saves it through
 * TaskManager.updateTask; the row view is not redrawn here.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;

public class RecycleBinStarListener implements View.OnClickListener {
    public final TaskBean task;

    public RecycleBinStarListener(RecycleBinAdapter adapter, TaskBean bean) {
        task = bean;
    }

    @Override
    public void onClick(View v) {
        if (task.isFavourite) task.isFavourite = false;
        else task.isFavourite = true;
        TaskManager.getInstance().updateTask(task);
    }
}
