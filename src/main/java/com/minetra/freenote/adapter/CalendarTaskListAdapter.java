/*
 * Turns a list of TaskBean items into calendar rows. Each row shows a circle coloured by task
 * type, a date:time stamp from the task's make time, and the title. The adapter keeps the caller's
 * list reference and reads it at bind time, so changes to that list show only after the usual
 * RecyclerView notify calls.
 */
package com.minetra.freenote.adapter;

import common.util.DateTimeUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.view.CircleView;

import java.util.List;

public class CalendarTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TaskBean> tasks;

    public CalendarTaskListAdapter(Context context,List<TaskBean> tasks){
        this.context = context;
        this.tasks = tasks;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ry_calendar_task_list,viewGroup, false);
        return new CalTaskItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final CalTaskItemViewHolder holder = (CalTaskItemViewHolder) viewHolder;
        // The adapter position indexes the list directly, so list order is display order.
        final TaskBean item = tasks.get(position);
        // Switching on a null enum value throws NullPointerException; any type not listed below
        // falls back to the note colour, the same colour FREENOTE uses.
        switch (item.taskType){
            case TODO:{
                holder.circleview.setCircleColor(context.getResources().getColor(R.color.todo_paint_color));
            }break;
            case FREENOTE:{
                holder.circleview.setCircleColor(context.getResources().getColor(R.color.note_paint_color));
            }break;
            case WORK:{
                holder.circleview.setCircleColor(context.getResources().getColor(R.color.work_paint_color));
            }break;
            default:{
                holder.circleview.setCircleColor(context.getResources().getColor(R.color.note_paint_color));
            }break;
        }
        // Date and time both come from the same make time and are joined with ":".
        String date = DateTimeUtils.formatDate(item.getMakeTime());
        String time = DateTimeUtils.formatTime(item.getMakeTime());
        holder.cal_date_text.setText(date+":"+time);
        holder.cal_task_text.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
    public static class CalTaskItemViewHolder extends RecyclerView.ViewHolder{
        public CircleView circleview;
        public TextView cal_date_text;
        public TextView cal_task_text;
        public CalTaskItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three public fields through the generated
            // CalTaskItemViewHolder_ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
