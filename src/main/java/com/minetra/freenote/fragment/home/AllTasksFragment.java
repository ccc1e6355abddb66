package com.minetra.freenote.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.presenter.CachedFragment;
import app.ui.presenter2.TaskListPresenter;

import app.note.core.view.TaskItemDecoration;
import app.note.core.contract.ListView;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all tasks through TaskListPresenter, which delivers results to showList.
 */
public class AllTasksFragment extends CachedFragment<ListView, TaskListPresenter> implements ListView {
    public TaskListAdapter adapter;
    public List<TaskBean> tasks;

    public RecyclerView task_list;
    public LinearLayout empty_view;

    @Override
    public void initData() {

            tasks = new ArrayList<>();
            // The adapter shares this list, so showList updates it in place instead of replacing
            // it.
            adapter = new TaskListAdapter(getContext(), tasks);
            adapter.onTasksChangedListener = new TaskListAdapter.OnTasksChangedListener() {
                @Override
                public void onTasksChanged(List<TaskBean> tasks) {
                    // A null list or a non-empty list leaves the empty view as it was. Only
                    // showList hides it.
                    if (tasks != null && tasks.size() == 0) {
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
            // Errors from loading are only logged, and the list keeps its old contents.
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
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter();
    }

    @Override
    public void showList(List<TaskBean> taskList) {
        try {
            // taskList must not be null: addAll(null) throws before the empty-view check runs. The catch
            // then only logs and leaves the list cleared.
            tasks.clear();
            tasks.addAll(taskList);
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
