/*
 * The chosen date lives in DatePresenter: initView seeds it with today, selectDate replaces it,
 * and every load reports back through showList. The task list and the adapter share one list,
 * which showList refills in place.
 */
package com.minetra.freenote.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.note.core.contract.ListView;
import app.note.core.view.TaskItemDecoration;
import app.note.core.view.calendar.DateModel;
import app.note.listener.CalendarMenuListener;
import app.ui.presenter2.DatePresenter;

import com.ddee.dfs.R;
import com.minetra.freenote.adapter.CalendarTaskListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.FreenoteBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: the tasks of the chosen day are loaded by DatePresenter and listed below the
 * calendar. The bar's menu adds a to-do or opens the search.
 */
public class CalendarActivity extends PresenterActivity<ListView, DatePresenter> implements ListView {

    /**
     * These four views are set by CalendarActivity_ViewBinding and cleared again when it unbinds.
     */
    public FreenoteBar calendar_bar;
    public CalendarView calendar_view;
    public RecyclerView calendar_task_list;
    public LinearLayout calendar_empty_view;

    /**
     * The adapter holds this same list, so showList has to change its contents and never assign a
     * new list.
     */
    public List<TaskBean> tasks;
    public CalendarTaskListAdapter adapter;

    public static void addNote(CalendarActivity activity) {
        Intent intent = new Intent(activity, TodoNoteActivity.class);
        intent.putExtra("type", TaskType.TODO);
        activity.startActivity(intent);
    }

    public static void openSearch(CalendarActivity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initViews() {
        // The list is created before the adapter, which keeps the reference.
        tasks = new ArrayList<>();
        adapter = new CalendarTaskListAdapter(this, tasks);
        calendar_task_list.setLayoutManager(new LinearLayoutManager(this));
        calendar_task_list.addItemDecoration(new TaskItemDecoration());
        calendar_task_list.setAdapter(adapter);

        calendar_bar.inflateMenu(R.menu.calendar_menu);
        calendar_bar.setOnMenuItemClickListener(new CalendarMenuListener(this));

        calendar_view.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView counts months from 0, the tasks from 1.
                selectDate(year, month + 1, dayOfMonth);
            }
        });
    }

    @Override
    public DatePresenter createPresenter() {
        return new DatePresenter();
    }

    /**
     * Calendar.MONTH counts from 0, so one is added to give the presenter's 1-12 month.
     */
    @Override
    public void initView() {
        // Today is chosen at start; the load runs in onResume.
        Calendar today = Calendar.getInstance();
        DateModel date = new DateModel();
        date.year = today.get(Calendar.YEAR);
        date.month = today.get(Calendar.MONTH) + 1;
        date.day = today.get(Calendar.DAY_OF_MONTH);
        presenter.setDate(date);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the chosen day, also after returning from the editor.
        if (presenter != null) {
            presenter.load();
        }
    }

    /**
     * Each call builds a new DateModel, and the load reads it, so the date must be set before
     * load.
     */
    public void selectDate(int year, int month, int day) {
        DateModel date = new DateModel();
        date.year = year;
        date.month = month;
        date.day = day;
        presenter.setDate(date);
        presenter.load();
    }

    /**
     * A null list is treated as empty, so the empty view shows and the cards are hidden.
     */
    @Override
    public void showList(List<TaskBean> list) {
        tasks.clear();
        if (list != null) {
            tasks.addAll(list);
        }
        adapter.notifyDataSetChanged();
        calendar_empty_view.setVisibility(tasks.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
