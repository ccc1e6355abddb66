/*
 * Permanently removes a task from the recycle bin. It takes the item at the stored position out of
 * the adapter list and passes it to TaskManager.purgeTask. It then reports the shorter list to the
 * adapter's itemClickListener and clears the expanded position. No calendar cleanup happens here.
 */
package app.task.listeners;

import android.view.View;

import app.badge.TaskManager;

import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;

public class RecycleBinDeleteListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;
    public final int position;

    public RecycleBinDeleteListener(RecycleBinAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TaskBean bean = adapter.taskList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();

        TaskManager.getInstance().purgeTask(bean);

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onDataChanged(adapter.taskList);
        }
        adapter.expandedPosition = -1;
    }
}
