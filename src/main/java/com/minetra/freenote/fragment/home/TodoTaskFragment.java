/*
 * Shows to-do tasks with a three-way filter and a badge that counts reminding tasks. Choosing a
 * RadioGroup option stores filterType and calls the matching TaskPresenter loader, and refreshView
 * repeats the loader for the stored filterType. showList refills the list that the adapter
 * renders. The badge count is read from TaskManager in initData, again on each refreshView, and
 * whenever an event reaches showRemindBadge on the default EventBus. initData needs the views to
 * be bound already, and it registers for events only as its last step.
 */
package com.minetra.freenote.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.TaskManager;
import app.ui.presenter.CachedFragment;
import app.ui.presenter2.TaskPresenter;

import app.note.core.view.TaskItemDecoration;
import app.badge.view.Badge;
import app.note.core.contract.ListView;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.TaskListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.view.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TodoTaskFragment extends CachedFragment<ListView, TaskPresenter> implements ListView {
    public RecyclerView todo_task_list;
    public LinearLayout todo_empty_view;
    public RadioGroup todo_btn;
    public RadioButton all_todo_btn;
    public RadioButton un_todo_btn;
    public TaskListAdapter adapter;
    public List<TaskBean> tasks;
    public FrameLayout remind_badge_carrier;
    /**
     * Created in initData and null until then, which showRemindBadge checks for.
     */
    public Badge remindBadge;

    // 0: all, 1: un_todo_btn, 2: remind_todo_btn
    public int filterType;

    @Override
    public void initData() {
        // The whole setup sits in one try block. An exception part way through, for example from
        // TaskManager, skips the remaining steps, including the badge and the EventBus
        // registration, and is only logged.
        try {
            tasks = new ArrayList<>();
            adapter = new TaskListAdapter(getContext(), tasks);
            adapter.onTasksChangedListener = new TaskListAdapter.OnTasksChangedListener() {
                @Override
                public void onTasksChanged(List<TaskBean> tasks) {
                    if (tasks != null && tasks.size() <= 0) {
                        todo_empty_view.setVisibility(View.VISIBLE);
                    }
                }
            };

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            todo_task_list.setLayoutManager(manager);
            TaskItemDecoration itemDecoration = new TaskItemDecoration();
            todo_task_list.addItemDecoration(itemDecoration);
            todo_task_list.setAdapter(adapter);

            // setChecked runs before the group listener is attached, so it triggers no load here.
            all_todo_btn.setChecked(true);
            filterType = 0;

            todo_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each branch stores the filter before loading, so a later refreshView repeats
                    // the same query. A checked id not listed here leaves both filterType and the
                    // list unchanged.
                    switch (checkedId) {
                        case R.id.all_todo_btn:
                            try {
                                filterType = 0;
                                presenter.load();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case R.id.remind_todo_btn:
                            try {
                                // filterType 2 is tied to loadPending and 1 to loadUndone.
                                // refreshView must use the same mapping.
                                filterType = 2;
                                presenter.loadPending();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case R.id.un_todo_btn:
                            try {
                                filterType = 1;
                                presenter.loadUndone();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                    }
                }

            });

            // The count is read once here. For example, 3 reminding tasks show the number 3, and 0
            // hides the badge.
            int count = TaskManager.getInstance().getRemindingTasks().size();
            // The badge attaches to remind_badge_carrier, which must already be bound.
            remindBadge = new QBadgeView(getContext()).bindTarget(remind_badge_carrier);
            remindBadge.setGravityOffset(5.0F, 5.0F, true);
            updateBadge(count);

            // Registration comes last, after remindBadge exists. An exception earlier in the block
            // leaves the fragment unregistered.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshView() {
        try {
            // Values other than 0, 1 or 2 fall back to load, the same as 0.
            if (filterType == 0) {
                presenter.load();
            } else if (filterType == 1) {
                presenter.loadUndone();
            } else if (filterType == 2) {
                presenter.loadPending();
            } else {
                presenter.load();
            }
            // Passing null is fine, because the handler ignores its argument and reads the count
            // from TaskManager.
            showRemindBadge(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. The Object parameter
     * makes every posted event trigger a recount.
     */
    @Subscribe
    public void showRemindBadge(Object event) {
        try {
            // An event that arrives before initData has created the badge is ignored.
            if (remindBadge != null) {
                int count = TaskManager.getInstance().getRemindingTasks().size();
                // A positive count such as 5 is shown as the badge number, and a count of 0 hides
                // the badge instead.
                if (count > 0) {
                    remindBadge.setBadgeNumber(count);
                } else {
                    remindBadge.hide(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same display rule as showRemindBadge, but takes the count from the caller and
     * has no null check. remindBadge must be set before this is called, as it is in initData.
     */
    public final void updateBadge(int count) {
        if (count > 0) {
            remindBadge.setBadgeNumber(count);
        } else {
            remindBadge.hide(false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo, container, false);
    }

    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void showList(List<TaskBean> taskList) {
        try {
            // A null taskList throws at addAll after the list was cleared. The error is only logged.
            tasks.clear();
            tasks.addAll(taskList);
            // The adapter renders tasks directly, so this refresh shows the new contents.
            adapter.notifyDataSetChanged();
            if (taskList != null && taskList.size() > 0) {
                todo_empty_view.setVisibility(View.GONE);
            } else {
                todo_empty_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
