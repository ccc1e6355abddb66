/*
 * Flips the done flag of a task shown in the recycle bin. It redraws the row's done state from the
 * new value and saves the task through TaskManager.updateTask.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;

/**
 * 完成按钮点击事件的监听
 */
public class RecycleBinDoneListener implements View.OnClickListener {
    public final TaskBean task;
    public final RecycleBinAdapter.RecycleBinHolder holder;

    public RecycleBinDoneListener(RecycleBinAdapter adapter, TaskBean bean, RecycleBinAdapter.RecycleBinHolder holder) {
        this.task = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (task.isDone) task.isDone = false;
        else task.isDone = true;
        holder.setDoneState(task.isDone);

        TaskManager.getInstance().updateTask(task);
    }
}
