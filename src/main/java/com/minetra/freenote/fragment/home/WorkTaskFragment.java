package com.minetra.freenote.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.presenter.CachedFragment;
import app.ui.presenter2.SortedItemPresenter;

import app.note.core.view.TaskItemDecoration;
import app.note.core.contract.ListView;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The work tab: same list screen as NoteTaskFragment, driven by SortedItemPresenter, which loads
 * the work tasks.
 */
public class WorkTaskFragment extends CachedFragment<ListView, SortedItemPresenter> implements ListView {
    public TaskListAdapter adapter;
    public List<TaskBean> tasks;
    public RecyclerView task_list;
    public LinearLayout empty_view;

    @Override
    public void initData() {
        tasks = new ArrayList<>();
        adapter = new TaskListAdapter(getContext(), tasks);

        adapter.onTasksChangedListener = new TaskListAdapter.OnTasksChangedListener() {
            @Override
            public void onTasksChanged(List<TaskBean> tasks) {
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
            cache.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_task, container, false);
    }

    @Override
    public SortedItemPresenter createCache() {
        return new SortedItemPresenter();
    }

    @Override
    public void showList(List<TaskBean> it) {
        try {
            tasks.clear();
            tasks.addAll(it);
            adapter.notifyDataSetChanged();
            if (it != null && it.size() > 0) {
                empty_view.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
