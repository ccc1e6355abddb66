/*
 * Lists TaskBean items loaded by ListLoadPresenter in a RecyclerView and shows an empty view when
 * there are none. The load runs each time the screen resumes, and the result comes back through
 * showList, which refills the one list given to FavouriteListAdapter in initViews. Item events go
 * to a FavouriteListListener, and the bar's back action closes the screen.
 */
package com.minetra.freenote.activity.my.personal_data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.personal.listeners.FavouriteListListener;
import app.ui.presenter2.ListLoadPresenter;

import app.note.core.contract.ListView;
import app.note.core.view.TaskItemDecoration;

import butterknife.BindView;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.PresenterActivity;
import com.minetra.freenote.adapter.FavouriteListAdapter;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends PresenterActivity<ListView, ListLoadPresenter> implements ListView {

    @BindView(R.id.favour_bar)
    public FreenoteNavigationBar favour_bar;
    @BindView(R.id.favour_task_list)
    public RecyclerView favour_task_list;
    /**
     * Created once in initViews and passed to the adapter; showList clears and refills this same
     * object and never assigns a new one.
     */
    public List<TaskBean> taskList;
    public FavouriteListAdapter adapter;
    @BindView(R.id.favour_empty_view)
    public LinearLayout favour_empty_view;

    @Override
    public ListLoadPresenter createPresenter() {
        return new ListLoadPresenter();
    }

    @Override
    public void initView() {
        // The load runs in onResume, which follows this on opening and on returning from the
        // editor.
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load result comes back through showList, which needs taskList and adapter from
        // initViews already set up.
        presenter.load();
    }

    @Override
    public void showList(List<TaskBean> task) {
        // Any exception is printed and otherwise ignored, for example a NullPointerException when
        // a result arrives before initViews has created taskList and adapter.
        try {
            // A null or empty result empties taskList and shows the empty view.
            if (task != null && task.size()>0){
                taskList.clear();
                taskList.addAll(task);
                adapter.notifyDataSetChanged();
                favour_empty_view.setVisibility(View.GONE);
            }else {
                taskList.clear();
                adapter.notifyDataSetChanged();
                favour_empty_view.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favourite;
    }

    @Override
    public void initViews() {
        taskList = new ArrayList<>();
        // The bar's save action does nothing here; back closes the activity.
        favour_bar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onSaveClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        adapter = new FavouriteListAdapter(this,taskList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        TaskItemDecoration itemDecoration = new TaskItemDecoration();
        favour_task_list.addItemDecoration(itemDecoration);
        favour_task_list.setLayoutManager(manager);
        favour_task_list.setAdapter(adapter);

        // Set after the adapter is attached to the list; item events go to a FavouriteListListener
        // bound to this activity.
        adapter.listener = new FavouriteListListener(this);

    }
}
