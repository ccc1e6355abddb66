/*
 * Flips the done flag of a favourite task when its done button is tapped. It redraws the row's
 * done state from the new value and saves the task through TaskManager.updateTask.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;

/**
 * 完成按钮点击事件的监听
 */
public class FavouriteDoneListener implements View.OnClickListener {
    public final TaskBean task;
    public final FavouriteListAdapter.TaskItemViewHoler holder;

    public FavouriteDoneListener(FavouriteListAdapter adapter, TaskBean bean, FavouriteListAdapter.TaskItemViewHoler holder) {
        this.task = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (task.isDone) task.isDone = false;
        else task.isDone = true;
        // The row is redrawn from the flag just flipped, so the view and the saved task show the
        // same state.
        holder.setDoneState(task.isDone);

        TaskManager.getInstance().updateTask(task);
    }
}
