/*
 * Screen for writing a new note, or for editing a TaskBean passed in the intent. initViews builds
 * or restores the task, copies its title, times, labels and type into activity fields, and wires
 * the views to listener objects. The date selector, font selector and record panel hide one
 * another when one opens, and showing the keyboard hides all three. Camera, gallery, label and
 * drawing results come back through onActivityResult into the rich editor or the label list.
 * Saving runs saveAndExit, then prepareTaskForSave, then saveTask, then sets a result or opens
 * MainActivity, and ends in releaseAndFinish.
 */
package com.minetra.freenote.activity.home;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.note.listener.NewNoteCameraClickListener;
import app.note.listener.NewNoteDateConfirmListener;
import app.note.listener.NewNoteDateHideListener;
import app.note.listener.NewNotePhotoClickListener;
import app.note.listener.NewNoteSaveClickListener;
import app.note.listener.NewNoteSelectListener;
import app.note.listener.NoteAudioListener;
import app.note.listener.NoteBarListener;
import app.note.listener.NoteDrawBoardClickListener;
import app.note.listener.NoteImageBarListener;
import app.note.listener.NoteLabelAddClickListener;
import app.note.listener.NoteLabelItemClickListener;
import app.note.listener.NoteRecordAudioClickListener;
import app.note.listener.NoteRichEditorStyleListener;
import app.note.listener.NoteSelectorListener;
import app.note.listener.NoteSubTitleWatcher;
import app.task.listeners.LabelFlowAdapter;
import app.badge.BadgeManager;
import app.badge.TaskManager;
import app.util.CalendarHelper;
import app.util.FileUtils;
import app.util.KeyboardHelper;
import app.util.SpUtil;
import app.note.core.widget.EmptyTitleDialog;
import app.media.recorder.AudioRecorder;
import app.media.recorder.RecorderController;
import app.text.TextUtils2;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.SelectButton;
import com.minetra.freenote.view.font_color_selector.FontColorSelector;
import com.minetra.freenote.view.freenote_bar.FreenoteImgBtnSelectorBar;
import com.minetra.freenote.view.picker.DateTimePickerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;
import com.minetra.freenote.view.record_audio_view.RecordAudioView;
import com.minetra.freenote.view.richer_editor.RichTextEditor;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewNoteActivity extends BaseActivity{

    public ScrollView ct_task_container;
    public FreenoteImgBtnSelectorBar ct_title_bar;
    public EditText ct_sub_title;
    public RichTextEditor rich_editor;
    public ImageView ct_label_btn;
    public SelectButton ct_font_btn;
    public ImageView ct_camera_btn;
    public ImageView ct_photos_btn;
    public ImageView ct_record_btn;
    public TagFlowLayout label_container;
    public TextView date_text;
    public LinearLayout date_selector;
    public RecordAudioView ct_record_function_box;
    public FontColorSelector font_color_selector;
    public DateTimePickerView date_picker;
    public TextView date_cancel;
    public TextView date_confirm;
    public LinearLayout mul_nav;
    public LinearLayout remind_container;
    public ImageView remind_img;
    public TextView create_time_text;
    public Button drawing_board;

    /**
     * Type the note will be saved as. It can differ from task.taskType until prepareTaskForSave
     * hands both to TaskManager.changeTaskType.
     */
    public TaskType taskType;
    /**
     * Names read from R.array.freenote_type, in array order, used to turn the task type into the
     * title bar's selected index.
     */
    public List<String> typeNames;

    /**
     * When this is "main", saving ends with setResult(RESULT_OK) instead of starting MainActivity.
     */
    public String channel;
    /**
     * Note being edited; saveAndExit replaces it with the bean returned by
     * rich_editor.buildTaskBean().
     */
    public TaskBean task;
    /**
     * Read by saveAndExit, where an empty value blocks saving and shows the empty-title dialog.
     */
    public String title;
    public List<LabelBean> labelList;
    /**
     * Formatted creation time; the task's year, month, day, hour, minute and week are parsed from
     * this string.
     */
    public String makeTime;
    public String week;
    public long createTime;
    public String remindTime;
    public long remindTimeLong;
    public String extraText;
    public long extraTime;
    public RecordAudioBean recordAudio;
    public LabelFlowAdapter labelAdapter;

    /**
     * Stays null until record permission is granted and initRecordPanel runs, so hideRecordPanel
     * and releaseAndFinish check for null first.
     */
    public RecorderController audioRecorder;

    /**
     * imagePath, imageUri and cameraFile carry the camera target from takePhoto to the request
     * code 1 branch of onActivityResult.
     */
    public String imagePath;
    public Uri imageUri;
    public File cameraFile;

    /**
     * Each of these static methods forwards to one instance method, so code holding only an
     * activity reference can drive the screen.
     */
    public static void applyTaskType(NewNoteActivity activity, String name) {
        activity.setTaskType(name);
    }

    public static void closeRecordPanel(NewNoteActivity activity) {
        activity.hideRecordPanel();
    }

    public static void askCameraPermission(NewNoteActivity activity) {
        activity.requestCameraPermission();
    }

    public static void openImagePicker(NewNoteActivity activity) {
        activity.pickImage();
    }

    public static void askRecordPermission(NewNoteActivity activity) {
        activity.requestRecordPermission();
    }

    public static void openCamera(NewNoteActivity activity) {
        activity.takePhoto();
    }

    public static void closeNote(NewNoteActivity activity) {
        activity.releaseAndFinish();
    }

    public static void saveNote(NewNoteActivity activity) {
        activity.saveAndExit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_task;
    }

    @Override
    public void initViews() {
        // Any failure while reading the array is printed and leaves typeNames empty or partial;
        // indexOf below then returns -1.
        try {
            typeNames = new ArrayList<>();
            String[] categories= getResources().getStringArray(R.array.freenote_type);
            if (categories != null && categories.length > 0) {
                for (String category : categories) {
                    typeNames.add(category);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyboardHelper.getInstance().attach(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {

            }

            @Override
            public void onKeyboardShown() {
                // Showing the keyboard closes the date selector, the record panel and the font
                // selector, so only one panel is open at a time.
                closeDateSelector(NewNoteActivity.this);
                hideRecordPanel();
                hideFontSelector();
            }
        });

        // Intent extras read here: "channel", "type" (a TaskType, FREENOTE when absent) and
        // "task_bean" (an existing note, or null for a new one).
        Intent intent =getIntent();
        channel = intent.getStringExtra("channel");
        taskType = (TaskType) intent.getSerializableExtra("type");
        if (taskType == null){
            taskType = TaskType.FREENOTE;
        }
        task = (TaskBean) intent.getSerializableExtra("task_bean");

        // The current time is used for a new note; for an existing note these values are
        // overwritten from the task below.
        createTime = System.currentTimeMillis();
        makeTime = DateTimeUtils.formatTime(this, createTime);
        week = DateTimeUtils.getWeek(makeTime);
        // For a new note the date fields are parsed from makeTime; Integer.parseInt throws
        // NumberFormatException if any DateTimeUtils getter returns text that is not a number.
        if (task == null) {
            task = new TaskBean();
            task.taskType = taskType;
            task.createTime = createTime;
            if (!TextUtils.isEmpty(makeTime)) {
                task.makeTime = makeTime;
                task.year = Integer.parseInt(DateTimeUtils.getYear(makeTime));
                task.month = Integer.parseInt(DateTimeUtils.getMonth(makeTime));
                task.day = Integer.parseInt(DateTimeUtils.getDay(makeTime));
                task.hour = Integer.parseInt(DateTimeUtils.getHour(makeTime));
                task.min = Integer.parseInt(DateTimeUtils.getMinute(makeTime));
                task.week = week;
            }
            labelList = new ArrayList<>();
            task.labelBeanList = labelList;
        } else {
            task.getContent();
            title = task.title;
            labelList = task.labelBeanList;
            makeTime = task.makeTime;
            week = task.week;
            createTime = task.createTime;
            remindTimeLong = task.remindTimeLong;
            remindTime = task.remindTime;
            taskType = task.taskType;
        }
        create_time_text.setText(TextUtils2.startBuilder("创建时间 ：").append(makeTime).toString());
        // The type becomes one of three names, and that name's position in typeNames is the bar's
        // index. For example WORK gives "工作", and its index in the array; a name missing from the
        // array gives -1.
        int selectIndex =0;
        String typeName = "随记";
        switch (taskType){
            case FREENOTE:
                typeName = "随记";
                break;
            case WORK:
                typeName = "工作";
                break;
            case TODO:
                typeName = "待办";
                break;
        }
        selectIndex = typeNames.indexOf(typeName);
        ct_title_bar.setSelectIndex(selectIndex);
        ct_title_bar.setOnImageClickListener(new NoteImageBarListener(this));
        ct_title_bar.setOnActionListener(new NoteBarListener(this));
        ct_title_bar.setOnItemSelectedListener(new NoteSelectorListener(this));

        // The task is handed to the editor before render so existing content is drawn.
        rich_editor.setTask(task);
        rich_editor.render();

        // The title is set before the watcher is added, so this setText does not reach the
        // watcher.
        if (!TextUtils.isEmpty(title)) {
            ct_sub_title.setText(title);
        }
        ct_sub_title.addTextChangedListener(new NoteSubTitleWatcher(this));

        if (task.taskType == TaskType.TODO){
            remind_container.setVisibility(View.VISIBLE);
        }else {
            remind_container.setVisibility(View.GONE);
        }

        // The reminder date text is visible only when a reminder time exists.
        if (!TextUtils.isEmpty(remindTime)){
            date_text.setVisibility(View.VISIBLE);
        }else {
            date_text.setVisibility(View.GONE);
        }
        date_text.setText(remindTime);
        remind_container.setOnClickListener(new NewNoteSaveClickListener(this));

        ct_font_btn.setOnSelectedListener(new NewNoteSelectListener(this));
        ct_camera_btn.setOnClickListener(new NewNoteCameraClickListener(this));
        ct_photos_btn.setOnClickListener(new NewNotePhotoClickListener(this));
        ct_record_btn.setOnClickListener(new NoteRecordAudioClickListener(this));
        date_cancel.setOnClickListener(new NewNoteDateHideListener(this));
        date_confirm.setOnClickListener(new NewNoteDateConfirmListener(this));
        date_picker.setType(DateTimePickerView.TYPE_DATE_TIME);
        font_color_selector.setFontInterface(new NoteRichEditorStyleListener(this));
        // The adapter is built from labelList; onActivityResult later edits labelList and calls
        // notifyDataChanged to redraw the tags.
        labelAdapter = new LabelFlowAdapter(labelList);
        label_container.setAdapter(labelAdapter);
        ct_label_btn.setOnClickListener(new NoteLabelAddClickListener(this));
        label_container.setOnTagClickListener(new NoteLabelItemClickListener(this));
        drawing_board.setOnClickListener(new NoteDrawBoardClickListener(this));

        // While the preference flag is true, the drawing board button's badge is reset and the
        // flag is cleared, so later launches take the hideBadges branch.
        boolean isEditNewFunction = SpUtil.getBoolean(this,"freenote_config","isEditNewFunction",false);
        BadgeManager badgeManager = BadgeManager.getInstance();
        if (isEditNewFunction){
            List<View> list = new ArrayList<>();
            list.add(drawing_board);
            badgeManager.resetBadges(list);
            SpUtil.putBoolean(this,"freenote_config","isEditNewFunction", false);
        }else {
            badgeManager.hideBadges();
        }

    }
    /**
     * Only a visible selector is changed; calling this when it is already hidden does nothing.
     */
    public final void hideDateSelector() {
        if (date_selector.getVisibility() == View.VISIBLE) {
            date_selector.setVisibility(View.GONE);
        }
    }

    /**
     * Static counterpart of hideDateSelector, used by the keyboard listener in initViews.
     */
    public static void closeDateSelector(NewNoteActivity activity) {
        if (activity.date_selector.getVisibility() == View.VISIBLE) {
            activity.date_selector.setVisibility(View.GONE);
        }
    }

    /**
     * The font button is unchecked together with the panel so its checked state matches the hidden
     * selector.
     */
    public final void hideFontSelector() {
        if (font_color_selector.getVisibility() == View.VISIBLE) {
            font_color_selector.setVisibility(View.GONE);
            ct_font_btn.setChecked(false);
        }
    }

    /**
     * The recorder is reset only when the panel was visible and a recorder has been created.
     */
    public final void hideRecordPanel() {
        if (ct_record_function_box.getVisibility() == View.VISIBLE) {
            if (audioRecorder != null) {
                audioRecorder.reset();
            }
            ct_record_function_box.setVisibility(View.GONE);
        }
    }

    /**
     * The other two panels are hidden first. Each call creates a new RecorderController, replacing
     * any earlier one, and attaches the action listener before the panel is shown.
     */
    public static void initRecordPanel(NewNoteActivity activity) {
        activity.hideDateSelector();
        activity.hideFontSelector();
        activity.audioRecorder = new RecorderController(activity, activity.ct_record_function_box);
        activity.ct_record_function_box.setOnRecordAudioViewActionListener(new NoteAudioListener(activity));
        activity.ct_record_function_box.setVisibility(View.VISIBLE);
    }

    /**
     * finish() runs whether or not a recorder exists; an error from stop() is printed and skipped
     * so the later reset and release steps still run.
     */
    public final void releaseAndFinish() {
        if (audioRecorder != null) {
            // stop the recording and reset the recorder state before leaving
            AudioRecorder recorder = audioRecorder.recorder;
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.listener = null;
            recorder.filePath = null;
            recorder.mediaRecorder.release();
            // elapsedMillis and startTime are returned to their starting values (0 and -1).
            recorder.elapsedMillis = 0L;
            recorder.startTime = -1L;
        }
        finish();
    }


    /**
     * Requests calendar read and write together; the date picker opens only when the result is
     * true, and a denial does nothing.
     */
    public final void requestCalendarPermission() {
        new RxPermissions(this).request("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            showDatePicker(NewNoteActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // From API 24 imageUri is a FileProvider content Uri, so the path is taken from
            // cameraFile; below that the encoded path of the file Uri is the file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7
                imagePath = cameraFile+"";
            } else {
                imagePath = imageUri.getEncodedPath();
            }
            //将图片显示到界面上
            rich_editor.getMeasuredWidth();
            rich_editor.insertImage(imagePath);
            // Camera and gallery images get a background thumbnail; drawing results (code 4) do
            // not.
            generateThumbnail(imagePath);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The gallery returns a Uri, which FileUtils turns into a file path before insertion.
            imagePath = FileUtils.getFilePathFromUri(this, data.getData());
            rich_editor.getMeasuredWidth();
            rich_editor.insertImage(imagePath);
            generateThumbnail(imagePath);
        } else if (requestCode == 3 && resultCode == RESULT_OK){
            LabelBean labelBean = (LabelBean)data.getSerializableExtra("label");
            // contains uses LabelBean equality; a match is updated in place at the position given
            // by the returned label's index, otherwise the label is appended.
            if (labelList.contains(labelBean)){
                LabelBean localBean = labelList.get(labelBean.index);
                localBean.title = labelBean.title;
                localBean.labelNum = labelBean.labelNum;
                localBean.index = labelBean.index;
            }else {
                labelList.add(labelBean);
            }
            labelAdapter.notifyDataChanged();
        }else if (requestCode == 4 && resultCode == RESULT_OK){
            imagePath = data.getStringExtra("paint_path");
            rich_editor.getMeasuredWidth();
            rich_editor.insertImage(imagePath);
        }
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    @Override
    public void onDestroy() {
        // detach pairs with the attach call made in initViews.
        super.onDestroy();
        KeyboardHelper.getInstance().detach();
    }

    /**
     * Camera permission leads to openCamera and then takePhoto; a denial does nothing.
     */
    public final void requestCameraPermission(){
        new RxPermissions(this).request("android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            openCamera(NewNoteActivity.this);
                        }
                    }
                });
    }

    /**
     * Record permission leads to initRecordPanel, which creates the recorder and shows the panel.
     */
    public final void requestRecordPermission(){
        new RxPermissions(this).request("android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            initRecordPanel(NewNoteActivity.this);
                        }
                    }
                });
    }

    public void saveTask(){
        // The finished task is handed to the TaskManager singleton.
        TaskManager.getInstance().addTask(task);
    }

    public final void saveAndExit() {
        if (!TextUtils.isEmpty(title)) {
            if (taskType != TaskType.TODO) {
                task = rich_editor.buildTaskBean();
                // Here the note has no content, no images and no audio: the dialog shows, an
                // analytics event is sent, and the method returns with the screen still open.
                if (TextUtils.isEmpty(task.content) && (task != null
                        && (task.imageList == null || task.imageList.size() == 0))
                        && (task != null
                        && (task.recordAudioBeanList == null
                        || task.recordAudioBeanList.size() == 0))) {
                    showEmptyTitleDialog();
                    MobclickAgent.onEvent(this, "freenote_empty_title_content");
                    return;
                }
                prepareTaskForSave();
                saveTask();
            } else {
                task = rich_editor.buildTaskBean();
                prepareTaskForSave();
                saveTask();
            }
            // Opened from the main screen, the result is set for the caller; otherwise
            // MainActivity is started. Either way releaseAndFinish closes this screen.
            if (!TextUtils.isEmpty(channel) && "main".equals(channel)){
                setResult(RESULT_OK);
            } else {
                openMainActivity();
            }
            releaseAndFinish();
        } else {
            showEmptyTitleDialog();
            MobclickAgent.onEvent(this, "freenote_empty_title_content");
        }
    }

    public void openMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The confirm callback is empty, so the dialog only informs and the user stays on the note.
     */
    public final void showEmptyTitleDialog() {
        EmptyTitleDialog emptyTitleDialog = new EmptyTitleDialog(this);
        emptyTitleDialog.listener = new EmptyTitleDialog.DialogListener() {
            public void onConfirm() {

            }
        };
        emptyTitleDialog.show();
    }


    public final void prepareTaskForSave() {
        if (task.taskType != taskType) {
            if (task.taskType == TaskType.TODO) {
                deleteCalendarEvents(task.title);
            }
            TaskType oldType = task.taskType;
            TaskType newType = taskType;
            TaskManager.getInstance().changeTaskType(oldType, newType, task);
        }
        // The favourite flag is kept only for FREENOTE notes.
        if (task.taskType != TaskType.FREENOTE) {
            task.isFavourite = false;
        }
        // Date fields are parsed again only when makeTime is non-empty and differs from the task's
        // stored value.
        if (!TextUtils.isEmpty(makeTime) && !makeTime.equals(task.makeTime)) {
            task.makeTime = makeTime;
            task.year =Integer.parseInt(DateTimeUtils.getYear(makeTime));
            task.month = Integer.parseInt(DateTimeUtils.getMonth(makeTime));
            task.day = Integer.parseInt(DateTimeUtils.getDay(makeTime));
            task.hour = Integer.parseInt(DateTimeUtils.getHour(makeTime));
            task.min = Integer.parseInt(DateTimeUtils.getMinute(makeTime));
            task.week = DateTimeUtils.getWeek(makeTime);
        }
        // Values held by the activity are copied last, overwriting what buildTaskBean put into the
        // task.
        task.title = title;
        task.createTime = createTime;
        task.remindTime = remindTime;
        task.remindTimeLong = remindTimeLong;
        rich_editor.buildTaskBean();
    }

    /**
     * For example, a remindTime 90000 ms after now gives diffTime 90000, which is formatted and
     * shown with a suffix; a diff of 0 or less shows the time-passed message instead.
     */
    public final void showRemindToast(long remindTime) {
        long currentTime = System.currentTimeMillis();
        long diffTime = remindTime - currentTime;
        if (diffTime > 0) {
            DateTimeUtils.showToast(this, DateTimeUtils.formatRemindDuration(diffTime) + "后提醒", Toast.LENGTH_SHORT);
        } else {
            DateTimeUtils.showToast(this, "提醒时间已过时", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Deletes calendar events matching the name. It does nothing for an empty name or below
     * API 24, and it never throws.
     */
    public final void deleteCalendarEvents(String name) {
        try {
            if (!TextUtils.isEmpty(name)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CalendarHelper.deleteCalendarEvents(this, name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the time string to milliseconds and, from API 24, adds an event passing the name
     * twice, that begin time and 0. A parse or calendar failure is printed and swallowed; below
     * API 24 nothing is added.
     */
    public final void addCalendarEvent(String time, String name) {
        try {
            long beginTime = DateTimeUtils.parseTimeMillis(this, time);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CalendarHelper.addCalendarEvent(this, name, name, beginTime, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps the three bar names to TaskType, with any other name giving FREENOTE; a null name
     * throws NullPointerException because a string switch calls hashCode.
     */
    public final void setTaskType(String name) {
        switch (name) {
            case "随记":
                taskType = TaskType.FREENOTE;
                break;
            case "工作":
                taskType = TaskType.WORK;
                break;
            case "待办":
                taskType = TaskType.TODO;
                break;
            default:
                taskType = TaskType.FREENOTE;
                break;
        }
    }

    /**
     * Decodes and saves on a new thread so the UI does not wait. The saved name is the text after
     * the last "/", so "/dir/123.jpg" gives "123.jpg", and a path without "/" is used whole.
     */
    public final void generateThumbnail(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                FileUtils.saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.length()));
            }
        }).start();
    }

    //打开图片列表
    public final void pickImage() {
        // Sets the same "isCamera" preference flag as takePhoto, then starts a pick for image
        // types with request code 2.
        SpUtil.putBoolean(this, "camera_file", "isCamera", true);
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);

        intent.setType("image/*");
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 2);
    }
    //照相并将照片显示到界面上
    public final void takePhoto() {
        //创建File对象，用于存储拍照后的图片
        try {
            SpUtil.putBoolean(this, "camera_file", "isCamera", true);
            // The photo file is named after the current time in milliseconds, such as
            // "<millis>.jpg", in the external storage root.
            cameraFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//action is capture
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配安卓7
                // The authority is the package name plus ".FreenoteProvider"; FileProvider throws
                // if no provider is declared with that authority, which lands in the catch below.
                imageUri = FileProvider.getUriForFile(this,
                        getApplicationInfo().packageName + ".FreenoteProvider", cameraFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(cameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            // On any failure the flag is set back to false and no camera is started.
            e.printStackTrace();
            SpUtil.putBoolean(this, "camera_file", "isCamera", false);
        }
    }

    /**
     * Hides the record and font panels before showing the date selector, then logs an analytics
     * event.
     */
    public static void showDatePicker(NewNoteActivity activity) {
        activity.hideRecordPanel();
        activity.hideFontSelector();
        activity.date_selector.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(activity.getApplicationContext(), "freenote_time_picker");
    }


}
