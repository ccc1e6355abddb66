/*
 * Moves a task from the main list to the recycle bin. It removes the row's item and marks it
 * deleted, no longer a favourite, and stamped with the deletion time, then passes it to
 * TaskManager.deleteTask. If the task had a reminder, calendar events with its title are removed.
 * It then reports the shorter list to onTasksChangedListener, collapses the expanded row, records
 * an analytics event and posts an EventBus signal.
 */
package app.task.listeners;

import android.text.TextUtils;
import android.view.View;

import app.badge.TaskManager;
import app.util.CalendarHelper;

import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TaskDeleteListener implements View.OnClickListener {
    public final TaskListAdapter adapter;
    public final int position;
    public final TaskBean task;

    public TaskDeleteListener(TaskListAdapter adapter, int position, TaskBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        // The item removed at the position captured when the listener was built is the one
        // deleted, not the stored task field.
        TaskBean bean = adapter.taskList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        //存入回收站

        bean.isDel = true;
        bean.isFavourite = false;
        bean.delTime = System.currentTimeMillis();
        TaskManager.getInstance().deleteTask(bean);

        if (!TextUtils.isEmpty(bean.remindTime)) {
            CalendarHelper.deleteCalendarEvents(adapter.context, bean.getTitle());
        }

        if (adapter.onTasksChangedListener != null) {
            adapter.onTasksChangedListener.onTasksChanged(adapter.taskList);
        }
        adapter.expandedPosition = -1;
        //友盟自定义事件，统计长按删除使用次数
        MobclickAgent.onEvent(adapter.context, "freenote_longpress_del");

        //删除后发送事件
        EventBus.getDefault().post(new Object());
    }
}
