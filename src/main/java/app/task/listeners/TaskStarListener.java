/*
 * Flips the favourite flag of a task in the main list and saves it through TaskManager.updateTask;
 * the row itself is not redrawn here.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;

public class TaskStarListener implements View.OnClickListener {
    public final TaskBean task;

    public TaskStarListener(TaskListAdapter adapter, TaskBean bean) {
        task = bean;
    }

    @Override
    public void onClick(View v) {
        if (task.isFavourite) task.isFavourite = false;
        else task.isFavourite = true;
        TaskManager.getInstance().updateTask(task);
    }
}
