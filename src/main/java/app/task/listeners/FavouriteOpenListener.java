/*
 * A tap opens a favourite task in FavouriteNoteActivity, started from the adapter's context. The
 * intent carries the task type under "type" and the whole task under "task_bean"; the activity it
 * opens reads its data from these two keys.
 */
package app.task.listeners;

import android.content.Intent;
import android.view.View;

import com.minetra.freenote.activity.home.FavouriteNoteActivity;
import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;

public class FavouriteOpenListener implements View.OnClickListener {
    public final FavouriteListAdapter adapter;
    public final TaskBean task;

    public FavouriteOpenListener(FavouriteListAdapter adapter, TaskBean bean) {
        this.adapter = adapter;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FavouriteNoteActivity.class);
        intent.putExtra("type", task.taskType);
        intent.putExtra("task_bean", task);
        adapter.context.startActivity(intent);
    }
}
