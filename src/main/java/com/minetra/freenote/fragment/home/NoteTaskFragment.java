/*
 * Shows tasks from a SortedTaskPresenter in a RecyclerView, with an empty-state view when there
 * are none. initData creates the backing list and adapter once, and refreshView asks the presenter
 * to load. showList, the ListView callback, refills that same list in place and chooses whether
 * the empty view is visible.
 */
package com.minetra.freenote.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.WeakHolder;
import app.ui.presenter.CachedFragment;
import app.ui.presenter2.SortedTaskPresenter;

import app.note.core.view.TaskItemDecoration;
import app.note.core.contract.ListView;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type is WeakHolder<ListView> even though createPresenter returns a
 * SortedTaskPresenter. Only methods visible on WeakHolder, such as load, are called.
 */
public class NoteTaskFragment extends CachedFragment<ListView, WeakHolder<ListView>> implements ListView {
    public TaskListAdapter adapter;
    public List<TaskBean> tasks;
    public RecyclerView task_list;
    public LinearLayout empty_view;


    @Override
    public void initData() {
        tasks = new ArrayList<>();
        // The adapter holds this same list object, which is why showList's clear and addAll change
        // what it renders.
        adapter = new TaskListAdapter(getContext(), tasks);

        adapter.onTasksChangedListener = new TaskListAdapter.OnTasksChangedListener() {
            @Override
            public void onTasksChanged(List<TaskBean> tasks) {
                // The empty view is only shown from here, never hidden. showList decides hiding.
                if (tasks != null && tasks.size() <= 0) {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        task_list.setLayoutManager(manager);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        task_list.addItemDecoration(itemDecoration);
        task_list.setAdapter(adapter);

    }

    @Override
    public void refreshView() {
        try {
            // An exception from load is only logged, and the list on screen stays as it was.
            presenter.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_task, container, false);
    }

    @Override
    public WeakHolder<ListView> createPresenter() {
        return new SortedTaskPresenter();
    }

    @Override
    public void showList(List<TaskBean> taskList) {
        try {
            // A null taskList throws at addAll, which is caught and logged with the list already
            // cleared.
            tasks.clear();
            tasks.addAll(taskList);
            // This redraws every row. For example, three tasks give three rows and hide the empty
            // view, while zero tasks show it.
            adapter.notifyDataSetChanged();
            if (taskList != null && taskList.size() > 0) {
                empty_view.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
