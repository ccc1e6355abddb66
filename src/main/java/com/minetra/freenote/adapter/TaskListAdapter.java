/*
 * Feeds a RecyclerView with task rows, turning each task bean in a list into one card that shows
 * its title, content, up to three images and labels, time, reminder, audio duration, and type
 * colour and icon. onBindViewHolder first resets the recycled row to a default hidden state, then
 * turns parts on according to the task's fields. It hands clicks to listener objects that receive
 * this adapter together with the position, holder or task. The done checkbox is handled inline:
 * toggling it updates the bean, restyles the card, saves the task through TaskManager and adds or
 * removes a calendar reminder. expandedPosition picks the one row that shows its extra-function
 * panel.
 */
package com.minetra.freenote.adapter;

import common.util.DateTimeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.task.listeners.TaskCancelListener;
import app.task.listeners.TaskDeleteListener;
import app.task.listeners.TaskLongClickListener;
import app.task.listeners.TaskOpenListener;
import app.task.listeners.TaskStarListener;
import app.badge.TaskManager;
import app.util.CalendarHelper;
import app.util.FileUtils;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.other.Const;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskItemViewHoler> {


    public Context context;
    /**
     * Read by position on every bind and by getItemCount, so it must be non-null. The caller's
     * list reference is kept as is, so changes made through it show once the RecyclerView is
     * notified.
     */
    public List<TaskBean> taskList;
    /**
     * Callback slot for a changed task list. The constructor leaves it null, so it is assigned
     * from outside.
     */
    public OnTasksChangedListener onTasksChangedListener;

    public TaskListAdapter(Context context, List<TaskBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    /**
     * Position of the row that shows its extra-function panel. The value -1 matches no adapter
     * position, so by default no row is expanded.
     */
    public int expandedPosition = -1;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type covers all of them.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // No stable ids are reported, so RecyclerView tracks rows by position only.
        return RecyclerView.NO_ID;
    }

    @Override
    public TaskItemViewHoler onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ry_task_list_item, parent, false);
        return new TaskItemViewHoler(v);
    }

    @Override
    public void onBindViewHolder(TaskItemViewHoler holder, final int position) {
        // The whole bind runs inside one try. Any exception is printed, and the row keeps whatever
        // state resetViews and the steps before the failure left.
        try {

            // Recycled holders keep the visibility set for their previous task, so resetViews
            // hides every optional part before this task turns on only the ones it uses.
            final TaskBean entity = taskList.get(position);
            // 重置布局
            holder.resetViews();

            // This runs after the reset, so only the expanded row ends up with the panel visible.
            // It also hides done_btn, and setupDoneButton never shows it again, so an expanded row
            // keeps the checkbox hidden.
            if (expandedPosition == position) {
                // 设置展开动画效果
                showExtraFunction(holder);
            }

            if (entity.taskType == TaskType.TODO) {
                if (!TextUtils.isEmpty(entity.remindTime)) {
                    // 提醒
                    holder.item_remind_container.setVisibility(View.VISIBLE);
                    holder.item_remind_time_text.setText(entity.remindTime);
                }
            }

            // The position is captured at bind time and passed to the long-click and delete
            // listeners.
            holder.itemView.setOnLongClickListener(new TaskLongClickListener(this, position, holder));

            holder.itemView.setOnClickListener(new TaskOpenListener(this, entity));
            // 删除监听
            holder.del_btn.setOnClickListener(new TaskDeleteListener(this, position, entity));
            // 取消监听
            holder.cancel_btn.setOnClickListener(new TaskCancelListener(this, holder, entity));
            // 设置标题
            holder.item_title.setText(entity.title);
            // 设置内容
            if (!TextUtils.isEmpty(entity.content)) {
                holder.item_content.setText(entity.content);
                holder.item_content.setVisibility(View.VISIBLE);
            }

            // 设置图片
            List<String> imageList = entity.imageList;
            // Only the first three entries fill image_1 to image_3. An empty path is skipped, and
            // a file that cannot be found also leaves its slot hidden (see setImageFromPath).
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (i < 3) {
                        String imagePath = imageList.get(i);
                        if (!TextUtils.isEmpty(imagePath)) {
                            switch (i) {
                                case 0:
                                    setImageFromPath(holder.image_1, imagePath);
                                    break;
                                case 1:
                                    setImageFromPath(holder.image_2, imagePath);
                                    break;
                                case 2:
                                    setImageFromPath(holder.image_3, imagePath);
                                    break;
                                default:
                                    setImageFromPath(holder.image_1, imagePath);
                                    break;
                            }
                        }
                    }
                }
            }

            // 设置标签
            List<LabelBean> labelBeanList = entity.labelBeanList;
            // Labels follow the same three-slot rule as images. A null entry leaves its slot
            // hidden, and each drawable is chosen from the label's labelNum.
            if (labelBeanList != null && labelBeanList.size() > 0) {
                for (int i = 0; i < labelBeanList.size(); i++) {
                    if (i < 3) {
                        LabelBean labelBean = labelBeanList.get(i);
                        if (labelBean != null) {
                            int labelNum = labelBean.labelNum;
                            Drawable labelDrawable = DateTimeUtils.getLabelDrawable(context, labelNum);
                            switch (i) {
                                case 0:
                                    showLabel(holder.lab_1, labelDrawable);
                                    break;
                                case 1:
                                    showLabel(holder.lab_2, labelDrawable);
                                    break;
                                case 2:
                                    showLabel(holder.lab_3, labelDrawable);
                                    break;
                                default:
                                    showLabel(holder.lab_1, labelDrawable);
                                    break;
                            }
                        }
                    }
                }
            }

            // 时间
            String makeTime = entity.makeTime;
            if (!TextUtils.isEmpty(makeTime)) {
                // 年月日 时间
                String[] splitTimeArr = makeTime.split(" ");

                // makeTime is split at spaces into a date part and a time part. For example, "D T"
                // gives the date text "D" and the time text week + "T", and any further pieces are
                // ignored. A value with no space makes index 1 throw, which the catch turns into a
                // printed trace with the rest of the row unbound.
                String formatTime = entity.week + splitTimeArr[1];

                // 设置周期和时间
                holder.item_time_txt.setText(formatTime);

                // 年月日
                String formatDate = splitTimeArr[0];

                holder.item_date_txt.setText(formatDate);

            }


            List<RecordAudioBean> recordAudioBeanList = entity.recordAudioBeanList;
            // Only the first recording's duration is shown, however many recordings the task
            // holds.
            if (recordAudioBeanList != null && recordAudioBeanList.size() > 0) {
                RecordAudioBean recordAudioBean = recordAudioBeanList.get(0);
                // 显示
                holder.record_audio_container.setVisibility(View.VISIBLE);

                String formatTime = DateTimeUtils.formatDuration(recordAudioBean.audioDuration);
                holder.audio_duration_text.setText(formatTime);
            }
            // 设置任务类型颜色
            setTaskTypeColor(entity.taskType, holder);
            // 设置任务类型图标
            setTaskTypeIcon(entity.taskType, holder);
            // 设置完成按钮
            setupDoneButton(entity, holder);
            // 设置收藏按钮
            if (entity.taskType == TaskType.FREENOTE) {
                // Favourite state and click handling exist only for FREENOTE tasks; other types
                // hide the star.
                holder.favour_btn.setChecked(entity.isFavourite);
                holder.favour_btn.setOnClickListener(new TaskStarListener(this, entity));
            } else {
                holder.favour_btn.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the show animation on the panel and makes it visible, and hides done_btn in the same
     * row.
     */
    public final void showExtraFunction(TaskItemViewHoler holder) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.extra_function_anmi_show);
        holder.extra_function_container.startAnimation(animation);
        holder.extra_function_container.setVisibility(View.VISIBLE);
        holder.done_btn.setVisibility(View.GONE);

    }

    public final void setupDoneButton(final TaskBean task, final TaskItemViewHoler holder) {
        holder.applyDoneStyle(task.isDone);
        if (task.taskType == TaskType.TODO) {
            holder.done_btn.setChecked(task.isDone);
            holder.applyDoneStyle(task.isDone);
            // The listener captures task and holder rather than a position, so it acts on the bean
            // bound here. Rebinding the holder replaces the listener.
            holder.done_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task.isDone) {
                        task.isDone = false;
                    } else {
                        task.isDone = true;
                    }
                    holder.applyDoneStyle(task.isDone);

                    TaskManager.getInstance().updateTask(task);

                    scheduleReminder(task);
                }
            });
        } else {
            holder.done_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing below API 24 or when remindTime is empty. delay is the trigger time minus now.
     * A finished task with a future reminder has its calendar events under its title deleted; an
     * unfinished one gets an event added at triggerTime, with the title passed for both text
     * arguments. For example, a reminder 60000 ms ahead gives delay 60000 > 0 and a change, while
     * a past one gives delay ≤ 0 and none. A plain Object is posted to the default EventBus
     * whenever remindTime is non-empty, whichever branch ran.
     */
    public final void scheduleReminder(TaskBean task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String remindTime = task.remindTime;
            if (!TextUtils.isEmpty(remindTime)) {
                long triggerTime = DateTimeUtils.parseTimeMillis(context, remindTime);

                long currentTime = System.currentTimeMillis();
                long delay = triggerTime - currentTime;
                if (task.isDone) {
                    // 取消
                    if (delay > 0) {
                        CalendarHelper.deleteCalendarEvents(context, task.getTitle());
                    }
                } else {
                    // 只有延迟的任务才会有通知
                    if (delay > 0) {
                        // 时间未过才触发
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            CalendarHelper.addCalendarEvent(context, task.getTitle(), task.getTitle(), triggerTime, 0);
                        }
                    }
                }
                EventBus.getDefault().post(new Object());
            }
        }
    }

    public final void setTaskTypeIcon(TaskType taskType, TaskItemViewHoler holder) {
        // Choices follow the enum ordinal, so the mapping depends on TaskType's declaration order.
        // Ordinals 0, 1 and 2 get the record, work and clock drawables, and any later constant
        // falls back to record.
        switch (taskType.ordinal()) {
            case 0:
                holder.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
                break;
            case 1:
                holder.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.work));
                break;
            case 2:
                holder.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.clock));
                break;
            default:
                holder.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
                break;

        }
    }

    public final void setTaskTypeColor(TaskType taskType, TaskItemViewHoler holder) {
        switch (taskType.ordinal()) {
            case 0:
                holder.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
                break;
            case 1:
                holder.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.work_color));
                break;
            case 2:
                holder.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.todo_color));
                break;
            default:
                holder.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Throws if taskList is null, since it is dereferenced directly.
        return taskList.size();
    }

    /**
     * Sets the drawable and makes a GONE view visible; a view that is INVISIBLE stays invisible.
     */
    public void showLabel(ImageView labelImageView, Drawable labelDrawable) {
        labelImageView.setImageDrawable(labelDrawable);
        if (labelImageView.getVisibility() == View.GONE) {
            labelImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tries the stored path first. If that file is absent, it retries with just the file name
     * under Const.PICDIR; for example, "a/b/c.jpg" becomes PICDIR + separator + "c.jpg". A path
     * with no '/' gives lastIndexOf -1, so the whole path is used as the name. If neither file
     * exists, the view stays hidden from resetViews.
     */
    public void setImageFromPath(ImageView imageView, String path) {
        if (FileUtils.fileExists(path)) {
            loadImage(imageView, path);
        } else {
            String newPath = Const.PICDIR + File.separator + path.substring(path.lastIndexOf("/") + 1, path.length());
            if (FileUtils.fileExists(newPath)) {
                loadImage(imageView, newPath);
            }
        }
    }

    public final void loadImage(ImageView imageView, String path) {
        // Glide loads into the view asynchronously, so the view is made visible at once and the
        // image appears when loading finishes.
        Glide.with(context).load(path).into(imageView);
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public class TaskItemViewHoler extends RecyclerView.ViewHolder {

        public CardView task_card;

        public LinearLayout task_container;

        public TextView item_time_txt;

        public TextView item_date_txt;

        public TextView item_title;

        public TextView item_content;

        public ImageView image_1;

        public ImageView image_2;

        public ImageView image_3;

        public ImageView lab_1;

        public ImageView lab_2;

        public ImageView lab_3;

        public View task_type_view;

        public ImageView task_type_icon;

        public TextView del_btn;

        public TextView cancel_btn;

        public CheckBox done_btn;

        public CheckBox favour_btn;

        public LinearLayout item_remind_container;

        public TextView item_remind_time_text;

        public LinearLayout record_audio_container;

        public TextView audio_duration_text;

        public FrameLayout extra_function_container;

        public TaskItemViewHoler(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the view binding for this holder class and fills every view
            // field, so they are all non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * @desc 设置块样式
         */
        public void applyDoneStyle(boolean isDone) {
            // Done cards get the grey background and elevation from dp2px of 1; open cards get the
            // list background and dp2px of 3. Elevation is set only on API 21 and above.
            if (isDone) {
                task_container.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_f4f4f4));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    task_card.setElevation(SpUtil.dp2px(itemView.getContext(), 1));
                }
            } else {
                task_container.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.freenote_list_item_background));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    task_card.setElevation(SpUtil.dp2px(itemView.getContext(), 3));
                }
            }
        }

        /**
         * @desc 重置布局
         */
        public void resetViews() {
            // Hides every optional part and makes done_btn and favour_btn visible again. Any view
            // that onBindViewHolder toggles must be reset here, or it carries over to the next
            // task bound to this holder.
            item_content.setVisibility(View.GONE);
            image_1.setVisibility(View.GONE);
            image_2.setVisibility(View.GONE);
            image_3.setVisibility(View.GONE);
            lab_1.setVisibility(View.GONE);
            lab_2.setVisibility(View.GONE);
            lab_3.setVisibility(View.GONE);
            done_btn.setVisibility(View.VISIBLE);
            favour_btn.setVisibility(View.VISIBLE);
            item_remind_container.setVisibility(View.GONE);
            record_audio_container.setVisibility(View.GONE);
            extra_function_container.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for handing over a changed task list.
     */
    public interface OnTasksChangedListener {
        public void onTasksChanged(List<TaskBean> taskList);
    }
}
