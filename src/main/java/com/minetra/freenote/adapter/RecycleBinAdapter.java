/*
 * Displays a list of TaskBean items as cards with restore, delete and cancel actions, all rows
 * sharing one layout. onCreateViewHolder inflates a row and wraps it in a RecycleBinHolder.
 * onBindViewHolder first resets that holder, then fills in text, up to three images and three
 * labels, reminder and audio details, type colour and icon. It also attaches listener objects that
 * receive this adapter, the row position and sometimes the holder or the task. The task list, the
 * context and expandedPosition are public and shared with those listeners, and a row shows its
 * extra function panel only when expandedPosition equals its position.
 */
package com.minetra.freenote.adapter;

import common.util.DateTimeUtils;

import android.content.Context;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import app.task.listeners.RecycleBinDeleteListener;
import app.task.listeners.RecycleBinDoneListener;
import app.task.listeners.RecycleBinLongClickListener;
import app.task.listeners.RecycleBinCancelListener;
import app.task.listeners.RecycleBinRestoreListener;
import app.task.listeners.RecycleBinStarListener;
import app.task.listeners.RecycleBinTipListener;
import app.util.FileUtils;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.other.Const;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.io.File;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to
 * RecycleBinHolder. Every holder comes from onCreateViewHolder, so the cast holds.
 */
public class RecycleBinAdapter extends RecyclerView.Adapter {
    public List<TaskBean> taskList;
    public Context context;
    public ItemClickListener itemClickListener;
    public ItemLongClickListener itemLongClickListener;

    /**
     * -1 means no row is expanded, since positions start at 0; any other value is compared with
     * the position being bound.
     */
    public int expandedPosition = -1;

    public RecycleBinAdapter(Context context, List<TaskBean> taskList) {
        this.context = context;
        // The list is kept by reference, so the adapter and the listeners it hands itself to all
        // work on the caller's list.
        this.taskList = taskList;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0: every row uses the same layout, so any holder can be reused for any position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // With no stable ids, RecyclerView tracks rows by position only.
        return RecyclerView.NO_ID;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RecycleBinHolder holder = (RecycleBinHolder) viewHolder;
        // Any exception while binding is caught and printed, and the row keeps whatever was set
        // before the failing step. For example, a null taskType makes the switch in
        // setTaskTypeColor throw, so the icon, done and favourite boxes stay as resetItemViews
        // left them.
        try {
            final TaskBean taskBean = taskList.get(position);

            // Holders are reused for other positions, so the reset runs before anything else.
            // Without it, images, labels, panels and hidden boxes from the earlier task would
            // remain.
            holder.resetItemViews();

            if (expandedPosition == position) {
                showExtraFunctions(holder);
            }


            if (taskBean.taskType == TaskType.TODO) {
                if (!TextUtils.isEmpty(taskBean.remindTime)) {
                    holder.rybin_item_remind_container.setVisibility(View.VISIBLE);
                    holder.rybin_item_remind_time_text.setText(taskBean.remindTime);
                }
            }

            // The listeners capture position as it was at bind time and are replaced on every
            // bind.
            holder.itemView.setOnLongClickListener(new RecycleBinLongClickListener(this, position, holder));

            holder.itemView.setOnClickListener(new RecycleBinTipListener(this));

            //还原
            holder.rybin_restore_btn.setOnClickListener(new RecycleBinRestoreListener(this, position));
            //删除
            holder.rybin_del_btn.setOnClickListener(new RecycleBinDeleteListener(this, position));

            holder.rybin_cancel_btn.setOnClickListener(new RecycleBinCancelListener(this, holder, taskBean));

            holder.rybin_item_title.setText(taskBean.title);
            if (!TextUtils.isEmpty(taskBean.content)) {
                holder.rybin_item_content.setText(taskBean.content);
                holder.rybin_item_content.setVisibility(View.VISIBLE);
            }
            // Only indexes 0 to 2 are used, each with its own slot. An empty path leaves its slot
            // hidden, so a list holding an empty string and then a path fills only the second
            // image.
            List<String> imageList = taskBean.imageList;
            if (imageList != null && imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    if (i < 3) {
                        String imgPath = imageList.get(i);
                        if (!TextUtils.isEmpty(imgPath)) {
                            switch (i) {
                                case 0:
                                    loadImageWithFallback(holder.rybin_image_1, imgPath);
                                    break;
                                case 1:
                                    loadImageWithFallback(holder.rybin_image_2, imgPath);
                                    break;
                                case 2:
                                    loadImageWithFallback(holder.rybin_image_3, imgPath);
                                    break;
                                default:
                                    loadImageWithFallback(holder.rybin_image_1, imgPath);
                                    break;
                            }


                        }
                    }
                }
            }

            // Labels follow the same three-slot rule as the images. A null entry leaves its slot
            // hidden, and labels past the third are ignored.
            List<LabelBean> labelBeanList = taskBean.labelBeanList;
            if (labelBeanList != null && labelBeanList.size() > 0) {
                for (int i = 0; i < labelBeanList.size(); i++) {
                    if (i < 3) {
                        LabelBean labelBean = labelBeanList.get(i);
                        if (labelBean != null) {
                            int labelNum = labelBean.labelNum;
                            Drawable labelDrawable = DateTimeUtils.getLabelDrawable(context, labelNum);
                            switch (i) {
                                case 0:
                                    setLabelDrawable(holder.rybin_lab_1, labelDrawable);
                                    break;
                                case 1:
                                    setLabelDrawable(holder.rybin_lab_2, labelDrawable);
                                    break;
                                case 2:
                                    setLabelDrawable(holder.rybin_lab_3, labelDrawable);
                                    break;
                                default:
                                    setLabelDrawable(holder.rybin_lab_1, labelDrawable);
                                    break;
                            }

                        }
                    }
                }
            }

            // 设置创建时间和日期
            String makeTime = taskBean.makeTime;
            // makeTime is split into a date, then a space, then a time. A value without a space
            // throws at index 1, and the outer catch absorbs it, which skips the audio, type and
            // box steps for this row. The week string is put straight before the time, with no
            // separator.
            if (!TextUtils.isEmpty(makeTime)) {
                String[] timeStrArray = makeTime.split(" ");
                String time = timeStrArray[1];
                holder.rybin_item_time_txt.setText(taskBean.week + time);
                String date = timeStrArray[0];

                holder.rybin_item_date_txt.setText(date);
            }

            // 录音
            List<RecordAudioBean> recordAudioBeanList = taskBean.recordAudioBeanList;
            // Only the first recording's duration is shown, however many recordings the task has.
            if (recordAudioBeanList != null && recordAudioBeanList.size() > 0) {
                RecordAudioBean audioBean = recordAudioBeanList.get(0);
                holder.rybin_record_audio_container.setVisibility(View.VISIBLE);
                holder.rybin_audio_duration_text.setText(DateTimeUtils.formatDuration(audioBean.audioDuration));
            }

            setTaskTypeColor(taskBean.taskType, holder);
            // 设置任务类型icon
            setTaskTypeIcon(taskBean.taskType, holder);

            // The checked state is set before setDoneState so the box and the card's look agree.
            // setChecked does not fire the OnClickListener, which is attached afterwards.
            if (taskBean.taskType == TaskType.TODO) {
                holder.rybin_done_btn.setChecked(taskBean.isDone);
                holder.setDoneState(taskBean.isDone);
                holder.rybin_done_btn.setOnClickListener(new RecycleBinDoneListener(this, taskBean, holder));
            } else {
                holder.rybin_done_btn.setVisibility(View.GONE);
            }
            // 是否喜欢,只有在便签类型的时候
            if (taskBean.taskType == TaskType.FREENOTE) {
                // Favourite applies only to FREENOTE tasks; other types hide the box that
                // resetItemViews made visible.
                holder.rybin_favour_btn.setChecked(taskBean.isFavourite);
                holder.rybin_favour_btn.setOnClickListener(new RecycleBinStarListener(this, taskBean));
            } else {
                // 工作和备忘录没有
                holder.rybin_favour_btn.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showExtraFunctions(RecycleBinHolder holder) {
        // The animation is loaded from resources on every call and plays on the panel once it is
        // made visible.
        Animation showAnimation = AnimationUtils.loadAnimation(context, R.anim.extra_function_anmi_show);
        holder.rybin_extra_function_container.setVisibility(View.VISIBLE);
        holder.rybin_extra_function_container.startAnimation(showAnimation);
        holder.rybin_done_btn.setVisibility(View.GONE);
    }

    public final void setTaskTypeIcon(TaskType taskType, RecycleBinHolder holder) {
        // Any type other than the three named ones falls back to the FREENOTE icon, and a null
        // taskType throws a NullPointerException at this switch.
        switch (taskType) {
            case FREENOTE:
                holder.rybin_task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
                break;
            case WORK:
                holder.rybin_task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.work));
                break;
            case TODO:
                holder.rybin_task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.clock));
                break;
            default:
                holder.rybin_task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
                break;
        }
    }

    public final void setTaskTypeColor(TaskType taskType, RecycleBinHolder holder) {
        // Uses the same mapping as setTaskTypeIcon, with FREENOTE as the default, to colour the
        // type strip.
        switch (taskType) {
            case FREENOTE:
                holder.rybin_task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
                break;
            case WORK:
                holder.rybin_task_type_view.setBackgroundColor(context.getResources().getColor(R.color.work_color));
                break;
            case TODO:
                holder.rybin_task_type_view.setBackgroundColor(context.getResources().getColor(R.color.todo_color));
                break;
            default:
                holder.rybin_task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
                break;
        }
    }

    public void setLabelDrawable(ImageView labelImageView, Drawable drawable) {
        labelImageView.setImageDrawable(drawable);
        // Only GONE is turned into VISIBLE; a view left INVISIBLE stays invisible.
        if (labelImageView.getVisibility() == View.GONE) {
            labelImageView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadImage(ImageView imageView, String imageUrl) {
        // Glide fills the view through its own request, and the visibility change below does not
        // wait for that load to finish.
        Glide.with(context).load(imageUrl).into(imageView);
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so a null taskList throws here.
        return taskList.size();
    }

    /**
     * A non-static inner holder, so each instance keeps a reference to its adapter. All its view
     * fields are null until ButterKnife fills them in the constructor.
     */
    public class RecycleBinHolder extends RecyclerView.ViewHolder {

        public CardView rybin_task_card;
        public LinearLayout rybin_task_container;

        // 时间
        public TextView rybin_item_time_txt;
        // 日期
        public TextView rybin_item_date_txt;

        // 标题
        public TextView rybin_item_title;
        // 内容
        public TextView rybin_item_content;


        //最多显示三张图片
        public ImageView rybin_image_1;

        public ImageView rybin_image_2;

        public ImageView rybin_image_3;

        //最多显示3个标签
        public ImageView rybin_lab_1;

        public ImageView rybin_lab_2;

        public ImageView rybin_lab_3;

        // 任务类型的view
        public View rybin_task_type_view;

        // 备忘录icon、工作icon、和代办icon
        public ImageView rybin_task_type_icon;

        public TextView rybin_restore_btn;

        public TextView rybin_del_btn;

        public TextView rybin_cancel_btn;

        public CheckBox rybin_done_btn;
        public CheckBox rybin_favour_btn;

        public LinearLayout rybin_item_remind_container;
        public TextView rybin_item_remind_time_text;

        // 录音
        public LinearLayout rybin_record_audio_container;
        public TextView rybin_audio_duration_text;

        /**
         * A panel that showExtraFunctions reveals and that every reset hides again.
         */
        public FrameLayout rybin_extra_function_container;

        /**
         * A done task gets a grey background and 1dp elevation; otherwise it gets white
         * and 3dp. Below Lollipop only the background changes, because setElevation is not
         * available.
         */
        public void setDoneState(boolean isDone) {
            if (isDone) {
                rybin_task_container.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_f4f4f4));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rybin_task_card.setElevation(SpUtil.dp2px(itemView.getContext(), 1.0F));
                }
            } else {
                rybin_task_container.setBackgroundColor(Color.WHITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rybin_task_card.setElevation(SpUtil.dp2px(itemView.getContext(), 3.0F));
                }
            }
        }

        /**
         * Restores each optional view to its default: content, images, labels, reminder, audio and
         * the extra panel are hidden, while the done and favourite boxes are shown, and
         * onBindViewHolder then hides those boxes per task type. The title is not cleared here
         * because every bind overwrites it.
         */
        public void resetItemViews() {
            rybin_item_content.setVisibility(View.GONE);
            rybin_image_1.setVisibility(View.GONE);
            rybin_image_2.setVisibility(View.GONE);
            rybin_image_3.setVisibility(View.GONE);
            rybin_lab_1.setVisibility(View.GONE);
            rybin_lab_2.setVisibility(View.GONE);
            rybin_lab_3.setVisibility(View.GONE);

            rybin_done_btn.setVisibility(View.VISIBLE);
            rybin_favour_btn.setVisibility(View.VISIBLE);

            rybin_item_remind_container.setVisibility(View.GONE);
            rybin_record_audio_container.setVisibility(View.GONE);

            rybin_extra_function_container.setVisibility(View.GONE);
        }

        /**
         * ButterKnife.bind fills the fields through the matching _ViewBinding class, and a view id
         * missing from the layout makes construction fail.
         */
        public RecycleBinHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed so the row gets the right layout parameters, but attachToRoot is
        // false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.ry_recyclebin_task_list_item, viewGroup, false);
        return new RecycleBinHolder(view);
    }

    /**
     * A callback that is handed the complete task list.
     */
    public interface ItemClickListener {
        void onDataChanged(List<TaskBean> data);
    }

    public interface ItemLongClickListener {
        void onDataChanged(List<TaskBean> data);
    }

    public void loadImageWithFallback(ImageView imageView, String path) {
        // First tries the stored path as it is. If that file does not exist, it retries with only
        // the file name under Const.PICDIR: a path ending in /a.jpg becomes PICDIR, the separator,
        // then a.jpg. If neither file exists, the slot stays hidden.
        if (FileUtils.fileExists(path)) {
            loadImage(imageView, path);
        } else {
            // 原路径不存在时，按文件名到图片目录查找
            String imgPicPath = Const.PICDIR + File.separator + path.substring(path.lastIndexOf("/") + 1, path.length());
            if (FileUtils.fileExists(imgPicPath)) {
                loadImage(imageView, imgPicPath);
            }
        }
    }
}
