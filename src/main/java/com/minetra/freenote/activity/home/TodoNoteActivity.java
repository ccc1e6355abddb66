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

import androidx.core.content.FileProvider;

import app.task.listeners.LabelFlowAdapter;
import app.badge.TaskManager;
import app.note.listener.TodoBottomBarListener;
import app.note.listener.TodoCameraClickListener;
import app.note.listener.TodoDateConfirmListener;
import app.note.listener.TodoDateHideListener;
import app.note.listener.TodoDateShowListener;
import app.note.listener.TodoLabelClickListener;
import app.note.listener.TodoLabelTagListener;
import app.note.listener.TodoPhotoClickListener;
import app.note.listener.TodoTitleWatcher;
import app.util.FileUtils;
import app.util.KeyboardHelper;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.minetra.freenote.view.picker.DateTimePickerView;
import com.minetra.freenote.view.richer_editor.RichTextEditor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TodoNoteActivity extends BaseActivity {
    /**
     * Read from the "type" extra; the title switch in initViews dereferences it, so a missing
     * extra would throw there.
     */
    public TaskType taskType;
    public String imagePath;

    public Uri photoUri;
    /**
     * Target file of a camera capture; onActivityResult reads it on API 24 and above, while older
     * versions read photoUri instead.
     */
    public File cameraFile;

    /**
     * The note being edited. In both branches of initViews labelList and task.labelBeanList are
     * the same list, so label changes reach the task directly.
     */
    public TaskBean task;
    public String title;

    /**
     * Filled in initViews from the current time; for an existing task they are overwritten with
     * the task's own values, so the shown date is when the note was made, not when it was
     * reopened.
     */
    public long createTime;
    public String dateString;
    public String weekString;
    public long remindTimeLong;
    public String remindTime;

    public FreenoteNavigationBar ct_title_bar;
    public EditText ct_sub_title;
    public TextView date_text;

    public RichTextEditor rich_editor;
    public LinearLayout date_selector;
    public TextView date_confirm;
    public TextView date_cancel;
    public ImageView ct_camera_btn;
    public ImageView ct_photos_btn;
    public ImageView ct_label_btn;
    public TagFlowLayout label_container;
    public DateTimePickerView date_picker;
    public LinearLayout mul_nav;


    public List<LabelBean> labelList;
    public LabelFlowAdapter labelAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_todo;
    }

    @Override
    public void initViews() {
        KeyboardHelper.getInstance().attach(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {

            }

            @Override
            public void onKeyboardShown() {
                // The date panel closes whenever the keyboard opens, so the two are never shown
                // together.
                if (date_selector.getVisibility() == View.VISIBLE) {
                    date_selector.setVisibility(View.GONE);
                }
            }
        });

        Intent intent = getIntent();
        taskType = (TaskType) intent.getSerializableExtra("type");
        task = (TaskBean) intent.getSerializableExtra("task_bean");
        // Computed on every launch, with weekString derived from the formatted date string.
        createTime = System.currentTimeMillis();
        dateString = DateTimeUtils.formatTime(this, createTime);
        weekString = DateTimeUtils.getWeek(dateString);

        if (task == null) {
            task = new TaskBean();
            task.taskType = taskType;
            task.createTime = createTime;

            // The numeric date fields are cut out of the formatted string with the DateTimeUtils
            // getters; Integer.parseInt throws NumberFormatException if any piece is not a plain
            // integer.
            if (!TextUtils.isEmpty(dateString)) {
                task.makeTime = dateString;
                task.year = Integer.parseInt(DateTimeUtils.getYear(task.makeTime));
                task.month = Integer.parseInt(DateTimeUtils.getMonth(dateString));
                task.day = Integer.parseInt(DateTimeUtils.getDay(dateString));
                task.hour = Integer.parseInt(DateTimeUtils.getHour(dateString));
                task.min = Integer.parseInt(DateTimeUtils.getMinute(dateString));
                task.week = weekString;
            }

            // A new note starts with an empty label list shared by the task and labelAdapter.
            labelList = new ArrayList<>();
            task.labelBeanList = labelList;
        } else {
            // An existing note keeps its own timestamps and reminder; its title goes into
            // ct_sub_title below, and only when it is non-empty.
            title = task.title;
            labelList = task.labelBeanList;
            dateString = task.makeTime;
            weekString = task.week;
            createTime = task.createTime;
            remindTimeLong = task.remindTimeLong;
            remindTime = task.remindTime;
        }

        String titleText;
        switch (taskType) {
            case WORK:
                titleText = "工作";
                break;
            case TODO:
                titleText = "待办";
                break;
            default:
                titleText = "随记";
                break;
        }
        ct_title_bar.setTitleText(titleText);
        ct_title_bar.setOnActionListener(new TodoBottomBarListener(this));
        // setTask comes before render, so render works on this task.
        rich_editor.setTask(task);
        rich_editor.render();

        if (!TextUtils.isEmpty(title)) {
            ct_sub_title.setText(title);
        }
        // The watcher is added after the initial setText, so loading an existing title does not
        // trigger it.
        ct_sub_title.addTextChangedListener(new TodoTitleWatcher(this));
        String makeTime = dateString + " " + weekString;
        date_text.setText(makeTime);
        date_text.setOnClickListener(new TodoDateShowListener(this));
        ct_camera_btn.setOnClickListener(new TodoCameraClickListener(this));
        ct_photos_btn.setOnClickListener(new TodoPhotoClickListener(this));
        date_cancel.setOnClickListener(new TodoDateHideListener(this));
        date_confirm.setOnClickListener(new TodoDateConfirmListener(this));
        date_picker.setType(DateTimePickerView.TYPE_DATE_TIME);
        // Shares labelList, which onActivityResult updates before calling notifyDataChanged.
        labelAdapter = new LabelFlowAdapter(labelList);
        label_container.setAdapter(labelAdapter);
        ct_label_btn.setOnClickListener(new TodoLabelClickListener(this));
        label_container.setOnTagClickListener(new TodoLabelTagListener(this));
    }

    public void goToMain() {
        Intent intent = new Intent(TodoNoteActivity.this, MainActivity.class);
        startActivity(intent);
    }

    public final void requestCameraPermission() {
        // takePhoto runs only when CAMERA is granted; a denial does nothing and shows nothing.
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            takePhoto();
                        }
                    }
                });
    }

    public final void takePhoto() {
        try {
            // The isCamera preference flag is set before launching and reset to false only if
            // preparing the capture intent throws.
            SpUtil.putBoolean(this, "camera_file", "isCamera", true);
            // The name is the current time in milliseconds plus .jpg, placed at the external
            // storage root.
            cameraFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(this, this.getApplicationInfo().packageName + ".FreenoteProvider", cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                photoUri = Uri.fromFile(cameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            SpUtil.putBoolean(this, "camera_file", "isCamera", false);
        }

    }

    public final void pickImage() {
        // Gallery picks set the same flag; request code 2 returns the chosen uri in data.
        SpUtil.putBoolean(this, "camera_file", "isCamera", true);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled or failed requests fall through every
        // branch.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24+ photoUri is a content uri, so the path comes from cameraFile, whose
                // String.valueOf is its path; below that the file uri's encoded path is used.
                imagePath = String.valueOf(cameraFile);
            } else {
                imagePath = photoUri.getEncodedPath();
            }
            rich_editor.getMeasuredWidth();
            rich_editor.insertImage(imagePath);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri fileUri = data.getData();
            // The picked content uri is turned into a file path by FileUtils.getFilePathFromUri
            // before it is inserted.
            imagePath = FileUtils.getFilePathFromUri(this, fileUri);
            rich_editor.getMeasuredWidth();
            rich_editor.insertImage(imagePath);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A returned label already in labelList, judged by LabelBean.equals, is updated at the
            // position given by its own index field, e.g. index 2 overwrites title, labelNum and
            // index of labelList.get(2), so index must match its list position; any other label is
            // appended.
            LabelBean labelBean = (LabelBean) data.getSerializableExtra("label");
            if (labelList.contains(labelBean)) {
                LabelBean existing = labelList.get(labelBean.index);
                existing.title = labelBean.title;
                existing.labelNum = labelBean.labelNum;
                existing.index = labelBean.index;
            } else {
                labelList.add(labelBean);
            }
            labelAdapter.notifyDataChanged();
        }
    }

    public void saveTask() {
        // Passes the shared task, including labels added here, to the TaskManager singleton.
        TaskManager.getInstance().addTask(task);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener that initViews attached to the KeyboardHelper singleton.
        KeyboardHelper.getInstance().detach();
    }
}
