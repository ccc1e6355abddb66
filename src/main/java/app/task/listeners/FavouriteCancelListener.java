package app.task.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.umeng.analytics.MobclickAgent;

public class FavouriteCancelListener implements View.OnClickListener {
    public final FavouriteListAdapter adapter;
    public final FavouriteListAdapter.TaskItemViewHoler holder;
    public final TaskBean task;

    public FavouriteCancelListener(FavouriteListAdapter adapter, FavouriteListAdapter.TaskItemViewHoler holder, TaskBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.extra_function_anmi_hide);
        holder.extra_function_container.startAnimation(animation);
        holder.extra_function_container.setVisibility(View.GONE);
        if (task.taskType == TaskType.TODO) {
            holder.done_btn.setVisibility(View.VISIBLE);
        }
        // Setting -1 means no row is expanded, which undoes the position stored by the long-click
        // listener.
        adapter.expandedPosition = -1;

        MobclickAgent.onEvent(adapter.context, "freenote_longpress_cancel");
    }
}
