package app.task.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.umeng.analytics.MobclickAgent;

public class RecycleBinCancelListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.RecycleBinHolder holder;
    public final TaskBean task;

    public RecycleBinCancelListener(RecycleBinAdapter adapter, RecycleBinAdapter.RecycleBinHolder holder, TaskBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.task = bean;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.extra_function_anmi_hide);
        holder.rybin_extra_function_container.startAnimation(animation);
        holder.rybin_extra_function_container.setVisibility(View.GONE);
        if (task.taskType == TaskType.TODO) {
            holder.rybin_done_btn.setVisibility(View.VISIBLE);
        }
        // -1 means no row is expanded, which undoes the position set by the recycle-bin long-click
        // listener.
        adapter.expandedPosition = -1;

        MobclickAgent.onEvent(adapter.context, "freenote_longpress_cancel");
    }
}
