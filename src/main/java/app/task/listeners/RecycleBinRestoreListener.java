package app.task.listeners;

import common.util.DateTimeUtils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.badge.TaskManager;
import app.util.CalendarHelper;

import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

public class RecycleBinRestoreListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;
    public final int position;

    public RecycleBinRestoreListener(RecycleBinAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TaskBean bean = adapter.taskList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        bean.isDel = false;

        TaskManager.getInstance().restoreTask(bean);

        if (bean.taskType == TaskType.TODO && (!TextUtils.isEmpty(bean.remindTime))) {

            long remindTime = DateTimeUtils.parseTimeMillis(adapter.context, bean.remindTime);
            // Example: a reminder 1,000 ms from now gives a positive difference, so the event is
            // added. A reminder that has already passed, or equals the current time, adds nothing.
            if (remindTime - System.currentTimeMillis() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CalendarHelper.addCalendarEvent(adapter.context, bean.title, bean.title, remindTime, 0);
                }
            }
        }

        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onDataChanged(adapter.taskList);
        }
        adapter.expandedPosition = -1;
    }
}
