/*
 * Moves a favourite task to the recycle bin instead of erasing it. It removes the row's item from
 * the adapter list and marks the task deleted, no longer a favourite, and stamped with the
 * deletion time, then passes it to TaskManager.deleteTask. If the task had a reminder, its
 * calendar events are removed. Finally it reports the shorter list to the adapter's listener,
 * collapses the expanded row and records an analytics event.
 */
package app.task.listeners;

import android.text.TextUtils;
import android.view.View;

import app.badge.TaskManager;
import app.util.CalendarHelper;

import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.umeng.analytics.MobclickAgent;

public class FavouriteDeleteListener implements View.OnClickListener {
    public final FavouriteListAdapter adapter;
    public final int position;
    public final TaskBean task;

    public FavouriteDeleteListener(FavouriteListAdapter adapter, int position, TaskBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        // The item removed at the position captured when the listener was built is the one that
        // gets deleted, not the stored task field.
        TaskBean bean = adapter.taskList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        //存入回收站
        bean.isDel = true;
        bean.isFavourite = false;
        bean.delTime = System.currentTimeMillis();
        TaskManager.getInstance().deleteTask(bean);

        // Calendar events are removed by the task title, and only when a reminder time was set.
        if (!TextUtils.isEmpty(bean.remindTime)) {
            CalendarHelper.deleteCalendarEvents(adapter.context, bean.getTitle());
        }

        if (adapter.listener != null) {
            adapter.listener.onDataChanged(adapter.taskList);
        }
        adapter.expandedPosition = -1;
        //友盟自定义事件，统计长按删除使用次数
        MobclickAgent.onEvent(adapter.context, "freenote_longpress_del");
    }
}
