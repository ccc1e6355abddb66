/*
 * Runs the screen for writing or editing one note. initViews either takes the TaskBean passed in
 * the intent or builds a new one stamped with the current time, then fills the title, rich editor,
 * reminder text and label strip from it. Each listener class is handed this activity, which
 * exposes its state through public fields. saveChanges copies the edited working fields back onto
 * the task, and saveTask passes the task to TaskManager. Camera, gallery and label results return
 * through onActivityResult as request codes 1, 2 and 3. Calendar and camera permissions go through
 * RxPermissions before the date panel opens or the camera starts.
 */
package com.minetra.freenote.activity.home;

import common.util.DateTimeUtils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.task.listeners.LabelFlowAdapter;
import app.badge.TaskManager;
import app.note.listener.FavouriteBottomBarListener;
import app.note.listener.FavouriteCameraClickListener;
import app.note.listener.FavouriteDateConfirmListener;
import app.note.listener.FavouriteDateHideListener;
import app.note.listener.FavouriteLabelClickListener;
import app.note.listener.FavouritePhotoClickListener;
import app.note.listener.FavouriteSaveClickListener;
import app.note.listener.FavouriteTagListener;
import app.note.listener.FavouriteTitleWatcher;
import app.util.CalendarHelper;
import app.util.FileUtils;
import app.util.KeyboardHelper;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.minetra.freenote.view.picker.DateTimePickerView;
import com.minetra.freenote.view.richer_editor.RichTextEditor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FavouriteNoteActivity extends BaseActivity{
    /**
     * The view fields here are assigned by FavouriteNoteActivity_ViewBinding from the layout's
     * ids, and unbind sets them back to null.
     */
    public FreenoteNavigationBar favour_title_bar;
    public EditText favour_sub_title;
    public RichTextEditor favour_rich_editor;
    public ImageView favour_label_btn;
    public ImageView favour_camera_btn;
    public ImageView favour_photos_btn;


    /**
     * Holds the same list object as task.labelBeanList, so labels added or edited in
     * onActivityResult change the task directly.
     */
    public List<LabelBean> labels;
    public TagFlowLayout favour_label_container;
    public LabelFlowAdapter labelAdapter;

    public TextView favour_date_text;
    public LinearLayout favour_date_selector;
    public DateTimePickerView favour_date_picker;
    public TextView favour_date_cancel;
    public TextView favour_date_confirm;

    public LinearLayout favour_mul_nav;

    public LinearLayout favour_remind_container;
    public ImageView favour_remind_img;
    //创建时间
    public TextView favour_create_time_text;

    /**
     * taskType starts as the intent's "type" extra and, for an existing task, is reset to that
     * task's type. saveChanges compares it with task.taskType to detect a type change.
     */
    public TaskBean task;
    public TaskType taskType;
    public String title;

    /**
     * These are working copies of the task's time and reminder values; saveChanges writes them
     * back onto task.
     */
    public long createTime;
    public String makeTime, week;
    public long remindTimeLong;
    public String remindTime;

    public String extraText;
    public long extraTime;
    /**
     * Filled in initViews from the freenote_type string array.
     */
    public List<String> typeNames;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favour_note;
    }

    @Override
    public void initViews() {
        try {
            // The list is created before the lookup, so a failing resource leaves typeNames empty
            // rather than null; the error is only logged.
            typeNames = new ArrayList<>();
            String[] typeArray = getResources().getStringArray(R.array.freenote_type);
            if (typeArray != null && typeArray.length > 0) {
                for (String type : typeArray) {
                    typeNames.add(type);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // Whenever the soft keyboard appears, an open date panel is hidden. onDestroy detaches
        // this listener.
        KeyboardHelper.getInstance().attach(this, new KeyboardHelper.KeyboardListener() {

            @Override
            public void onKeyboardHidden() {
            }

            @Override
            public void onKeyboardShown() {
                if (favour_date_selector.getVisibility() == View.VISIBLE) {
                    favour_date_selector.setVisibility(View.GONE);
                }
            }
        });

        Intent intent = getIntent();
        taskType =(TaskType) intent.getSerializableExtra("type");
        task = (TaskBean) intent.getSerializableExtra("task_bean");
        // createTime and makeTime are taken from the current time even for an existing task; the
        // else branch then replaces them with the task's own values.
        createTime = System.currentTimeMillis();

        makeTime = DateTimeUtils.formatTime(this, createTime);
        week = DateTimeUtils.getWeek(makeTime);
        if (task == null) {
            task = new TaskBean();
            task.taskType = taskType;
            task.createTime = createTime;
            if (!TextUtils.isEmpty(makeTime)) {
                task.makeTime = makeTime;
                // The numeric date fields are parsed from the formatted makeTime string;
                // Integer.parseInt throws NumberFormatException on any non-numeric part.
                task.year = Integer.parseInt(DateTimeUtils.getYear(makeTime));
                task.month = Integer.parseInt(DateTimeUtils.getMonth(makeTime));
                task.day = Integer.parseInt(DateTimeUtils.getDay(makeTime));
                task.hour = Integer.parseInt(DateTimeUtils.getHour(makeTime));
                task.min = Integer.parseInt(DateTimeUtils.getMinute(makeTime));
                task.week = week;
            }
            // A new task gets an empty list that it shares with labels, so labels added later also
            // land on the task.
            labels = new ArrayList<>();
            task.labelBeanList = labels;
        } else {
            // For an existing task the working fields are copied from it, so title and time edits
            // stay local until saveChanges.
            title = task.title;
            labels = task.labelBeanList;
            makeTime = task.makeTime;
            week = task.week;
            createTime = task.createTime;
            remindTimeLong = task.remindTimeLong;
            remindTime = task.remindTime;

            // Because taskType now equals task.taskType, saveChanges only sees a type change after
            // taskType is reassigned later.
            taskType = task.taskType;
        }
        favour_create_time_text.setText(new StringBuilder("创建时间 ：").append(makeTime).toString());

       favour_title_bar.setOnActionListener(new FavouriteBottomBarListener(this));

        favour_rich_editor.setTask(task);
       favour_rich_editor.render();

        if (!TextUtils.isEmpty(title)) {
            favour_sub_title.setText(title);
        }
        favour_sub_title.addTextChangedListener(new FavouriteTitleWatcher(this));

        if (task.taskType == TaskType.TODO) {
            favour_remind_container.setVisibility(View.VISIBLE);
        } else {
            favour_remind_container.setVisibility(View.GONE);
        }
        // The date text is visible only when remindTime is non-empty. setText still runs
        // afterwards, so a null remindTime shows empty text.
        if (!TextUtils.isEmpty(remindTime)) {
            favour_date_text.setVisibility(View.VISIBLE);
        } else {
            favour_date_text.setVisibility(View.GONE);
        }
        favour_date_text.setText(remindTime);

        favour_remind_container.setOnClickListener(new FavouriteSaveClickListener(this));
        favour_camera_btn.setOnClickListener(new FavouriteCameraClickListener(this));
        favour_photos_btn.setOnClickListener(new FavouritePhotoClickListener(this));

        favour_date_cancel.setOnClickListener(new FavouriteDateHideListener(this));

        favour_date_confirm.setOnClickListener(new FavouriteDateConfirmListener(this));

        favour_date_picker.setType(DateTimePickerView.TYPE_DATE_TIME);

        // The adapter is built on the shared labels list, which onActivityResult edits before
        // calling notifyDataChanged.
        labelAdapter = new LabelFlowAdapter(labels);
        favour_label_container.setAdapter(labelAdapter);
        favour_label_btn.setOnClickListener(new FavouriteLabelClickListener(this));
        favour_label_container.setOnTagClickListener(new FavouriteTagListener(this));
    }

    /**
     * openCamera sets photoFile and photoUri; onActivityResult reads them for request code 1 to
     * get the saved photo's path.
     */
    public File photoFile;
    public Uri photoUri;
    public String imagePath;

    /**
     * 打开相册
     */
    public final void openGallery() {
        // Marks "isCamera" true in the camera_file preferences before leaving for the picker.
        SpUtil.putBoolean(this, "camera_file", "isCamera", true);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 sends the picked image to the gallery branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * 打开相机
     */
    public final void openCamera() {
        try {
            SpUtil.putBoolean(this, "camera_file", "isCamera", true);
            // The file name is the current time in milliseconds, for example 1700000000000.jpg,
            // placed in the root of external storage.
            photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, this.getApplicationInfo().packageName + ".FreenoteProvider", photoFile);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 1 selects the camera branch of onActivityResult.
            startActivityForResult(cameraIntent, 1);
        } catch (Exception ee) {
            ee.printStackTrace();
            SpUtil.putBoolean(this, "camera_file", "isCamera", false);
        }
    }

    /**
     * RxPermissions emits a single Boolean for both permissions, true only if all are granted.
     * Only then does the date panel open and an analytics event get logged; on refusal nothing
     * happens.
     */
    public final void requestCalendarPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            favour_date_selector.setVisibility(View.VISIBLE);
                            MobclickAgent.onEvent(getApplicationContext(), "freenote_time_picker");
                        }
                    }
                });
    }

    /**
     * The camera opens only once the CAMERA permission is granted.
     */
    public final void requestCameraPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    openCamera();
                }
            }
        });
    }


    /**
     * Adds the task as it stands. The working fields reach the task only through saveChanges, so
     * that call must come first for edits to be included.
     */
    public void saveTask() {
        TaskManager.getInstance().addTask(task);
    }

    public final void saveChanges() {
        if (task.taskType != taskType) {
            if (task.taskType == TaskType.TODO) {
                deleteCalendarEvents(task.title);
            }
            TaskManager.getInstance().changeTaskType(task.taskType, taskType, task);
        }
        // The date parts are recomputed only when makeTime is non-empty and differs from the
        // task's value. Otherwise the task keeps its existing year, month, day, hour, minute and
        // week.
        if (!TextUtils.isEmpty(makeTime) && !makeTime.equals(task.makeTime)) {
            task.makeTime = makeTime;
            task.year = Integer.parseInt(DateTimeUtils.getYear(makeTime));
            task.month = Integer.parseInt(DateTimeUtils.getMonth(makeTime));
            task.day = Integer.parseInt(DateTimeUtils.getDay(makeTime));
            task.hour = Integer.parseInt(DateTimeUtils.getHour(makeTime));
            task.min = Integer.parseInt(DateTimeUtils.getMinute(makeTime));
            task.week = DateTimeUtils.getWeek(makeTime);
        }
        // These four fields are written unconditionally, so a null working title clears the task's
        // title.
        task.title = title;
        task.createTime = createTime;
        task.remindTime = remindTime;
        task.remindTimeLong = remindTimeLong;
    }

    /**
     * 回调
     * 都是添加记事内容时 打开 相机  相册 的回调
     * 以及添加标签时 跳转 标签界面 的 回调
     *
     * @param requestCode  请求码  打开相机 时的 requestCode = 1
     *                    打开相册 时的 requestCode = 2
     *                    打开标签界面时的requestCode = 3
     * @param resultCode   结果码  默认 为 0  意为 未接收到结果  为 -1 意为 接收到相关结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through and nothing is inserted.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imagePath = String.valueOf(photoFile);
            } else {
                imagePath = photoUri.getEncodedPath();
            }
           favour_rich_editor.getMeasuredWidth();
           favour_rich_editor.insertImage(imagePath);

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Gallery results carry a content Uri in data, which FileUtils turns into a file path
            // before it is inserted.
            imagePath = FileUtils.getFilePathFromUri(this, data.getData());
           favour_rich_editor.getMeasuredWidth();
           favour_rich_editor.insertImage(imagePath);

        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A label equal to one already in the list is updated in place at the position named
            // by its own index field; any other label is appended.
            LabelBean middleLabel = (LabelBean) data.getSerializableExtra("label");
            if (labels.contains(middleLabel)) {
                LabelBean label = labels.get(middleLabel.index);
                label.title = middleLabel.title;
                label.labelNum = middleLabel.labelNum;
                label.index = middleLabel.index;
            } else {
                labels.add(middleLabel);
            }
            // Redraws the tag strip after the shared list has changed.
            labelAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach call in initViews.
        KeyboardHelper.getInstance().detach();
    }

    /**
     * For example, a time 90000 ms ahead gives duration 90000 > 0, so the toast shows
     * formatRemindDuration's text plus "后提醒". A duration of exactly 0 counts as already past.
     */
    public final void showRemindTime(long time) {
        long duration = time - System.currentTimeMillis();
        if (duration > 0) {
            DateTimeUtils.showToast(FavouriteNoteActivity.this, DateTimeUtils.formatRemindDuration(duration) + "后提醒", Toast.LENGTH_SHORT);
        } else {
            DateTimeUtils.showToast(FavouriteNoteActivity.this, "提醒时间已过时", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Deletes calendar events matching title. It does nothing for an empty title or below API 24,
     * and any exception is only logged.
     */
    public final void deleteCalendarEvents(String title) {
        try {
            if (!TextUtils.isEmpty(title)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CalendarHelper.deleteCalendarEvents(FavouriteNoteActivity.this, title);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


    /**
     * Parses the time string to epoch milliseconds and adds a calendar event with title for both
     * text arguments and 0 as the last argument. This runs only on API 24 and up; parse or
     * calendar failures are logged and swallowed.
     */
    public final void scheduleReminder(String time, String title) {
        try {
            long reminderTime = DateTimeUtils.parseTimeMillis(FavouriteNoteActivity.this,time);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CalendarHelper.addCalendarEvent(FavouriteNoteActivity.this, title, title, reminderTime, 0);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
