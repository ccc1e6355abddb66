/*
 * Shows task rows in a RecyclerView, one per TaskBean in taskList, all built from one row layout.
 * onBindViewHolder first resets every optional view. It then shows only what the bean holds:
 * reminder, content, up to three images and labels, creation time, and a type colour and icon. It
 * also shows either a done or a favourite checkbox, depending on the type. Clicks go to separate
 * listener classes that get this adapter plus the position, holder or bean. expandedPosition marks
 * the single row whose extra panel is open.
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

import app.task.listeners.FavouriteCancelListener;
import app.task.listeners.FavouriteDeleteListener;
import app.task.listeners.FavouriteDoneListener;
import app.task.listeners.FavouriteLongClickListener;
import app.task.listeners.FavouriteOpenListener;
import app.task.listeners.FavouriteStarListener;
import app.util.FileUtils;
import app.util.SpUtil;

import com.bumptech.glide.Glide;
import com.ddee.dfs.R;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.other.Const;

import java.io.File;
import java.util.List;

public class FavouriteListAdapter extends RecyclerView.Adapter {

	public Context context;
	/**
	 * The list is held by reference, not copied. It is read by position at bind time and for the
	 * item count.
	 */
	public List<TaskBean> taskList;

	public AdapterListener listener;
	/**
	 * Position of the row whose extra panel is shown. The value -1 matches no position, so it
	 * means no row is expanded.
	 */
	public int expandedPosition = -1;

	public FavouriteListAdapter(Context context, List<TaskBean> taskList) {
		this.context = context;
		this.taskList = taskList;
	}



	/**
	 * 显示额外的功能布局
	 * @param itemViewHoler
	 */
	public final void showExtraFunction(final TaskItemViewHoler itemViewHoler) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.extra_function_anmi_show);
		itemViewHoler.extra_function_container.startAnimation(animation);
		itemViewHoler.extra_function_container.setVisibility(View.VISIBLE);
		itemViewHoler.done_btn.setVisibility(View.GONE);
	}

	/* *********************************************************************************************
	 * *********************************************************************************************
	 * List Interface
	 * *********************************************************************************************
	 * *********************************************************************************************
	 */

	@Override
	public int getItemViewType(int position) {
		// Every row shares one view type, so any holder can be rebound to any task.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports NO_ID, so stable ids cannot tell rows apart.
		return RecyclerView.NO_ID;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false. RecyclerView attaches the row itself, while parent
		// still supplies the layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ry_task_list_item, parent, false);
		return new TaskItemViewHoler(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		TaskItemViewHoler itemViewHoler = (TaskItemViewHoler) holder;

		// Any exception during binding is printed and swallowed. Binding then stops midway, and
		// the remaining views keep the state the reset gave them.
		try {
			final TaskBean taskBean = taskList.get(position);

			// Holders are recycled, so the reset must run before any show step, or views shown for
			// an earlier task would stay visible. It must also come before showExtraFunction,
			// since the reset hides the panel.
			itemViewHoler.resetItemViews();
			if(expandedPosition == position){
				showExtraFunction(itemViewHoler);
			}

			//提醒时间
			if(taskBean.taskType==TaskType.TODO && !TextUtils.isEmpty(taskBean.remindTime)){
				itemViewHoler.item_remind_container.setVisibility(View.VISIBLE);
				itemViewHoler.item_remind_time_text.setText(taskBean.remindTime);
			}

			// The long-click and delete listeners keep the position from this bind until the row
			// is rebound.
			itemViewHoler.itemView.setOnLongClickListener(new FavouriteLongClickListener(this,position,itemViewHoler));
			itemViewHoler.itemView.setOnClickListener(new FavouriteOpenListener(this,taskBean));

			itemViewHoler.del_btn.setOnClickListener(new FavouriteDeleteListener(this,position,taskBean));
			itemViewHoler.cancel_btn.setOnClickListener(new FavouriteCancelListener(this,itemViewHoler,taskBean));

			itemViewHoler.item_title.setText(taskBean.title);

			if (!TextUtils.isEmpty(taskBean.content)) {
				itemViewHoler.item_content.setText(taskBean.content);
				itemViewHoler.item_content.setVisibility(View.VISIBLE);
			}

			List<String> imageList = taskBean.imageList;
			if (imageList != null && imageList.size() > 0) {
				// Only the first three paths are used, by index, for image_1 to image_3. An empty
				// path leaves its slot hidden: imageList ["", "p"] shows only image_2. The i < 3
				// guard admits only 0 to 2, so the default branch is never reached.
				for (int i = 0; i < imageList.size(); i++) {
					if (i < 3) {
						String path = imageList.get(i);
						if (!TextUtils.isEmpty(path)) {
							switch (i) {
								case 0:
									loadImageOrFile(itemViewHoler.image_1, path);
									break;
								case 1:
									loadImageOrFile(itemViewHoler.image_2, path);
									break;
								case 2:
									loadImageOrFile(itemViewHoler.image_3, path);
									break;
								default:
									loadImageOrFile(itemViewHoler.image_1, path);
									break;
							}
						}
					}
				}
			}

			List<LabelBean> labelBeanList = taskBean.labelBeanList;
			if (labelBeanList != null && labelBeanList.size() > 0) {
				// Labels follow the same index rule as images. A null entry leaves its slot
				// hidden, and each icon comes from DateTimeUtils using its labelNum.
				for (int i = 0; i < labelBeanList.size(); i++) {
					if (i < 3) {
						LabelBean labelBean = labelBeanList.get(i);
						if (labelBean != null) {
							int iconNum = labelBean.labelNum;
							Drawable labelIcon = DateTimeUtils.getLabelDrawable(context, iconNum);
							switch (i) {
								case 0:
									setLabelImage(itemViewHoler.lab_1,labelIcon);
									break;
								case 1:
									setLabelImage(itemViewHoler.lab_2,labelIcon);
									break;
								case 2:
									setLabelImage(itemViewHoler.lab_3,labelIcon);
									break;
								default:
									setLabelImage(itemViewHoler.lab_1,labelIcon);
									break;
							}
						}
					}
				}
			}

			String makeTime = taskBean.makeTime;
			if (!TextUtils.isEmpty(makeTime)) {
				// makeTime is split on spaces: the first part becomes the date text, and the
				// second follows the week text. For "A B" with week "W", the date shows "A" and
				// the time shows "WB".
				String[] dateAndTime = makeTime.split(" ");
				itemViewHoler.item_time_txt.setText(taskBean.week + dateAndTime[1]);
				String date =  dateAndTime[0];
				itemViewHoler.item_date_txt.setText(date);
			}

			applyTypeColor(taskBean.taskType,itemViewHoler);
			applyTypeIcon(taskBean.taskType,itemViewHoler);

			//待办完成状态
			if(taskBean.taskType==TaskType.TODO){
				// Checked state and card style both follow isDone, overriding the not-done style
				// set by the reset.
				itemViewHoler.done_btn.setChecked(taskBean.isDone);
				itemViewHoler.setDoneState(taskBean.isDone);
				itemViewHoler.done_btn.setOnClickListener(new FavouriteDoneListener(this, taskBean, itemViewHoler));
			}else{
				itemViewHoler.done_btn.setVisibility(View.GONE);
			}

			//收藏功能
			if(taskBean.taskType==TaskType.FREENOTE){
				// Only FREENOTE tasks keep the favourite checkbox; every other type hides it.
				itemViewHoler.favour_btn.setChecked(taskBean.isFavourite);
				itemViewHoler.favour_btn.setOnClickListener(new FavouriteStarListener(this, taskBean));
			}else{
				itemViewHoler.favour_btn.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置类型颜色
	 * @param taskType
	 * @param itemViewHoler
	 */
	public final void applyTypeColor(TaskType taskType,TaskItemViewHoler itemViewHoler) {
		switch (taskType.ordinal()) {
			case 0:
				itemViewHoler.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
				break;
			case 1:
				itemViewHoler.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.work_color));
				break;
			case 2:
				itemViewHoler.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.todo_color));
				break;
			default:
				itemViewHoler.task_type_view.setBackgroundColor(context.getResources().getColor(R.color.note_color));
				break;
		}
	}

	//设置类型图标
	public final void applyTypeIcon(TaskType taskType,TaskItemViewHoler itemViewHoler) {
		// Uses the same ordinal mapping as applyTypeColor (0 record, 1 work, 2 clock, others
		// record), so both switches must change together.
		switch (taskType.ordinal()) {
			case 0:
				itemViewHoler.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
				break;
			case 1:
				itemViewHoler.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.work));
				break;
			case 2:
				itemViewHoler.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.clock));
				break;
			default:
				itemViewHoler.task_type_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.record));
				break;
		}
	}
	//设置标签图标
	public void setLabelImage(ImageView labelImage,Drawable icon){
		// The slot is revealed here because resetItemViews hid it.
		labelImage.setImageDrawable(icon);
		if (labelImage.getVisibility()==View.GONE){
			labelImage.setVisibility(View.VISIBLE);
		}
	}

	//原路径不存在时从图片目录按文件名查找
	public void loadImageOrFile(ImageView imageView,String path){
		// If the stored path has no file, the method looks in Const.PICDIR for a file with the
		// same name. For "x/y/p.jpg" it checks PICDIR plus separator plus "p.jpg". A path without
		// '/' keeps its whole text, since lastIndexOf returns -1. If neither file exists, the view
		// stays hidden.
		if (FileUtils.fileExists(path)){
			loadImage(imageView,path);
		}else {
			String finalPath = Const.PICDIR+ File.separator+path.substring(path.lastIndexOf("/")+1,path.length());
			if (FileUtils.fileExists(finalPath)){
				loadImage(imageView,finalPath);
			}
		}
	}
	public final void loadImage(ImageView imageView,String filePath){
		// The Glide request is started and the view is shown at once, without waiting for the
		// image.
		Glide.with(context).load(filePath).into(imageView);
		if (imageView.getVisibility()!=View.VISIBLE)
			imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public int getItemCount() {
		return taskList.size();
	}

	public interface AdapterListener {
		void onDataChanged(List<TaskBean> data);
	}

	/**
	 * The constructor fills these fields through ButterKnife, which looks each one up by id.
	 */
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
		//类型颜色和类型图标
		public View task_type_view;
		public ImageView task_type_icon;
		public TextView del_btn;
		public TextView cancel_btn;
		public CheckBox done_btn;
		public CheckBox favour_btn;

		public LinearLayout item_remind_container;
		public TextView item_remind_time_text;
		public FrameLayout extra_function_container;

		public TaskItemViewHoler(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}



		/**
		 * Returns every optional view to its default: content, images, labels, reminder and extra
		 * panel hidden, done and favourite buttons visible, and the open-task style.
		 */
		public void resetItemViews(){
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
			extra_function_container.setVisibility(View.GONE);
			setDoneState(false);
		}

		/**
		 * Done rows get a grey container and 1dp card elevation; open rows get white and 3dp.
		 * Elevation is set only from Lollipop on, where View.setElevation exists.
		 */
		public void setDoneState(boolean isDone) {
			if (isDone) {
				task_container.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color_f4f4f4));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					task_card.setElevation(SpUtil.dp2px(itemView.getContext(),1.0f));
				}
			} else {
				task_container.setBackgroundColor(Color.WHITE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					task_card.setElevation(SpUtil.dp2px(itemView.getContext(),3.0f));
				}
			}
		}
	}
}
