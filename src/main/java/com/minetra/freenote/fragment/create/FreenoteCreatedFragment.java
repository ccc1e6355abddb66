/*
 * Gathers a free-form note's title and content into one TaskBean while the user edits, then passes
 * that bean to TaskManager when an event arrives on the default EventBus. initData needs the two
 * EditText fields to be bound already, because it attaches listeners to them. It also registers
 * the fragment on the bus, and onDestroy unregisters it. The bean is created once per initData
 * call, so each save passes the same instance with whatever text it holds at that moment.
 */
package com.minetra.freenote.fragment.create;

import common.util.DateTimeUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.base.BaseFragment;

import app.badge.TaskManager;

import com.ddee.dfs.R;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreenoteCreatedFragment extends BaseFragment {
    public EditText ctf_title;
    public EditText ctf_content;
    public TaskType taskType;
    public TaskBean taskBean;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_freenote, container, false);
    }

    @Override
    public void loadOnResume() {

    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        // The arguments bundle must be present and must hold a TaskType under "type". A null
        // bundle throws here, and a missing key leaves taskType null.
        Bundle bundle = getArguments();
        taskType = (TaskType) bundle.getSerializable("type");

        taskBean = new TaskBean();
        taskBean.taskType = taskType;
        // makeTime is fixed when initData runs, not when the note is saved.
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
                // The title is copied on every edit, so it is current even if the field never
                // loses focus.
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
                // This runs both when the field gains focus and when it loses it, and copies the
                // title either way.
                EditText title = (EditText) view;
                taskBean.title = title.getText().toString();
            }
        });

        ctf_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Content has no live watcher, so it reaches the bean only here, once ctf_content
                // loses focus. Gaining focus is ignored.
                if (hasFocus) {
                    return;
                }
                EditText editText = (EditText) view;
                taskBean.content = editText.getText().toString();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering to, and holding,
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the parameter is Object, an event of any type posted to the default bus triggers a
     * save. Delivery is switched to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void save(Object event) {
        TaskManager.getInstance().addTask(taskBean);
    }

}
