/*
 * Reads all tasks from the TaskManager on a background thread and posts them to the ListView on
 * the main thread while the presenter is alive, logging before and after the read.
 */
package app.ui.presenter2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;

public class TaskListPresenter extends WeakHolder<ListView> {
    public TaskManager repository;

    /**
     * The repository is fetched once per presenter and reused by every load.
     */
    public TaskListPresenter() {
        repository = TaskManager.getInstance();
    }

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The class lock serializes loads across TaskListPresenter instances.
                synchronized (TaskListPresenter.class) {
                    Log.d("ZH_FreeNote", "alltasks ::::: 2 load");
                    final List tasks = repository.getAllTasks();
                    // Inside the Runnable, getClass() names the anonymous Runnable class, not the
                    // presenter.
                    Log.d("ZH_FreeNote", getClass() + "load");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                getTarget().showList(tasks);
                            }
                        }
                    });
                }
            }
        }).start();
    }

}
