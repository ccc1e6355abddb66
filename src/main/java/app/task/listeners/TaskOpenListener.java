/*
 * A tap opens a task in NewNoteActivity, started from the adapter's context. The intent carries
 * the task type under "type" and the whole task under "task_bean", the same keys used for
 * favourites.
 */
package app.task.listeners;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;

public class TaskOpenListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final TaskBean task;

    public TaskOpenListener(TaskListAdapter adapter, TaskBean bean) {
        this.adapter = adapter;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewNoteActivity.class);
        intent.putExtra("type", task.taskType);
        intent.putExtra("task_bean", task);
        adapter.context.startActivity(intent);
    }
}
