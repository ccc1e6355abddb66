/*
 * A long press on a task row stores that row's position as the adapter's expanded position, shows
 * the row's extra-function panel and refreshes the list. Returning true consumes the press, so no
 * ordinary click follows.
 */
package app.task.listeners;

import android.view.View;

import com.minetra.freenote.adapter.TaskListAdapter;

//长按实现展开
public class TaskLongClickListener implements View.OnLongClickListener {
    public final TaskListAdapter adapter;
    public final int position;
    public final TaskListAdapter.TaskItemViewHoler holder;

    public TaskLongClickListener(TaskListAdapter adapter, int position, TaskListAdapter.TaskItemViewHoler holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.expandedPosition = position;
        adapter.showExtraFunction(holder);
        adapter.notifyDataSetChanged();
        return true;
    }
}
