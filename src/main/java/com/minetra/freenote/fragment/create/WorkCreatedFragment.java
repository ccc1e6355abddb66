/*
 * Builds a work task from title and content text plus photos taken with the camera or picked from
 * the gallery, all gathered into one TaskBean. The bean is handed to TaskManager when an event is
 * posted on the default EventBus. initData registers the subscriber, creates the bean and wires
 * the text fields and the two image buttons, and onDestroy unregisters. openCamera and openGallery
 * start activities with request codes 1 and 2. onActivityResult maps each code back to a file path
 * and appends it to the bean's imageList. photoFile and photoUri carry state from openCamera into
 * the camera branch of onActivityResult.
 */
package com.minetra.freenote.fragment.create;

import common.util.DateTimeUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import app.text.TextUtils2;
import app.ui.base.BaseFragment;
import app.util.FileUtils;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WorkCreatedFragment extends BaseFragment {
    public TaskType taskType;
    public TaskBean taskBean;

    public File photoFile;
    public Uri photoUri;

    public EditText ctf_title;
    public EditText ctf_content;
    public ImageView camera_btn;
    public ImageView photos_btn;
    public LinearLayout ctf_content_container;

    /**
     * Holds the most recent path added to imageList. Each successful result overwrites it.
     */
    public String imagePath;


    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        // Arguments must exist and must carry the TaskType under "type". A null bundle throws
        // here.
        Bundle bundle = getArguments();
        taskType = (TaskType) bundle.getSerializable("type");

        taskBean = new TaskBean();
        taskBean.taskType = taskType;
        // The timestamp is taken when the screen is set up, not when the task is saved.
        taskBean.makeTime = DateTimeUtils.formatTime(getContext(), System.currentTimeMillis());

        ctf_title.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the title current on each edit, whatever the focus state.
                taskBean.title = ctf_title.getText().toString();
            }
        });

        ctf_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ctf_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText title = (EditText) view;
                taskBean.title = title.getText().toString();
            }
        });

        ctf_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Content reaches the bean only when the field loses focus. Gaining focus is
                // ignored.
                if (hasFocus) {
                    return;
                }
                EditText editText = (EditText) view;
                taskBean.content = editText.getText().toString();
            }
        });


        // Both buttons start activities whose results come back through onActivityResult, with
        // request code 1 for the camera and 2 for the gallery.
        camera_btn.setOnClickListener(view -> openCamera());

        photos_btn.setOnClickListener(view -> openGallery());
    }

    public final void openGallery() {
        Intent intent = new Intent();
        // 如果想限定图片文件可以选择图片类型
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 selects the gallery branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Names the photo file after the current time in milliseconds at the external storage root,
     * for example <root>/<millis>.jpg, and asks the camera app to write there. photoFile must stay
     * set until the result arrives, because onActivityResult reads it.
     */
    public final void openCamera() {
        // 传递路径
        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + '/' + System.currentTimeMillis() + ".jpg");
        // 打开系统相机的Action，等同于"android.media.action.IMAGE_CAPTURE"
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            String packageName = getContext().getApplicationInfo().packageName;
            // The authority is built by TextUtils2.concatPair from the package name and
            // ".FreenoteProvider". It has to match a FileProvider declared for this app, or
            // getUriForFile throws IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(getContext(), TextUtils2.concatPair(packageName, ".FreenoteProvider"), photoFile);//通过FileProvider创建一个content类型的Uri，进行封装
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {//7.0以下
            photoUri = Uri.fromFile(photoFile);
        }
        // The camera writes the image to photoUri, so the camera branch of onActivityResult reads
        // the path from photoFile or photoUri rather than from the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1 selects the camera branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than RESULT_OK, such as a cancelled capture, adds nothing.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // On 7.0 and later, photoUri is a content Uri with no direct file path, so the
                    // path comes from photoFile. String.valueOf gives File.getPath(), for example
                    // <root>/<millis>.jpg.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
                        imagePath = String.valueOf(photoFile);
                    } else {
                        // Below 7.0, photoUri is a file Uri, and getEncodedPath returns its path
                        // with any percent-escapes left in.
                        imagePath = photoUri.getEncodedPath();
                    }
                    // imageList is created on the first image and appended to afterwards, so two
                    // captures give a list of two paths in capture order.
                    List<String> paths = taskBean.imageList == null ? new ArrayList<>() : taskBean.imageList;
                    paths.add(imagePath);
                    taskBean.imageList = paths;
                }
                break;
                default:
                    break;
            }
        }
        if (requestCode == 2) {
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    // On RESULT_OK, data must be non-null, because its Uri is resolved to a file
                    // path by FileUtils.getFilePathFromUri.
                    imagePath = FileUtils.getFilePathFromUri(getContext(), data.getData());
                    List<String> paths = taskBean.imageList == null ? new ArrayList<>() : taskBean.imageList;
                    paths.add(imagePath);
                    taskBean.imageList = paths;
                }
                break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus releases this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the parameter is Object, this receives every event posted to the default bus. Each
     * time, it adds the current bean, images included, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void save(Object event) {
        TaskManager.getInstance().addTask(taskBean);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_work, container, false);
    }

    @Override
    public void loadOnResume() {

    }
}
