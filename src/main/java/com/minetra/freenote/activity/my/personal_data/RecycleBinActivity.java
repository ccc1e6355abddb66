/*
 * Shows TaskBean items from SortedEntryPresenter in a RecyclerView, with an empty view when the
 * result is null or empty. initViews builds the list, the adapter and the click handlers, and
 * initView starts one load. showList copies the result into the list given to RecycleBinAdapter.
 * Taps go to a RecycleBinListListener and long presses to a RecycleBinItemListener.
 */
package com.minetra.freenote.activity.my.personal_data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.personal.listeners.RecycleBinItemListener;
import app.ui.personal.listeners.RecycleBinListListener;
import app.ui.presenter2.SortedEntryPresenter;

import app.note.core.contract.ListView;
import app.note.core.view.TaskItemDecoration;

import butterknife.BindView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.PresenterActivity;
import com.minetra.freenote.adapter.RecycleBinAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinActivity extends PresenterActivity<ListView, SortedEntryPresenter> implements ListView {

    @BindView(R.id.recyclebin_bar)
    public FreenoteNavigationBar recyclebin_bar;
    @BindView(R.id.recyclerbin_list)
    public RecyclerView recyclerbin_list;
    @BindView(R.id.recyclebin_empty_view)
    public LinearLayout recyclebin_empty_view;

    public RecycleBinAdapter adapter;
    /**
     * Created in initViews and passed to the adapter; showList only clears and refills this object
     * and never reassigns it.
     */
    public List<TaskBean> taskList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclebin;
    }

    @Override
    public void initViews() {
        taskList = new ArrayList<>();
        // Save does nothing on this screen; back finishes it.
        recyclebin_bar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onSaveClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        adapter = new RecycleBinAdapter(this,taskList);
        // Both listeners receive this activity; taps and long presses are handled by separate
        // objects.
        adapter.itemClickListener = new RecycleBinListListener(this);
        adapter.itemLongClickListener = new RecycleBinItemListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

        recyclerbin_list.setAdapter(adapter);
        recyclerbin_list.setLayoutManager(manager);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        recyclerbin_list.addItemDecoration(itemDecoration);
    }

    @Override
    public SortedEntryPresenter createPresenter() {
        return new SortedEntryPresenter();
    }

    /**
     * This is the class's only call to load; it overrides no onResume to refresh the list.
     */
    @Override
    public void initView() {
        // Results arrive through showList, which relies on taskList and adapter being created in
        // initViews.
        presenter.load();
    }

    @Override
    public void showList(List<TaskBean> task) {
        // Exceptions thrown while updating are printed and not rethrown, for instance when a
        // result arrives before initViews has run.
        try {
            // On a null or empty result the list is emptied and the empty view shown.
            if (task != null && task.size()>0){
                taskList.clear();
                taskList.addAll(task);
                adapter.notifyDataSetChanged();

                recyclebin_empty_view.setVisibility(View.GONE);
            }else {
                taskList.clear();
                adapter.notifyDataSetChanged();
                recyclebin_empty_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
