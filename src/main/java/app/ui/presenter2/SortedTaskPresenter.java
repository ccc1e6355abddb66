/*
 * Sorts the repository's freenoteTasks on a background thread and posts that list to the ListView
 * on the main thread while the presenter is alive.
 */
package app.ui.presenter2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;

public class SortedTaskPresenter extends WeakHolder<ListView> {
    public TaskManager repository;

    public SortedTaskPresenter() {
        repository = TaskManager.getInstance();
    }

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The class lock keeps loads from two instances from sorting freenoteTasks at
                // once.
                synchronized (SortedTaskPresenter.class) {
                    // do load
                    Collections.sort(repository.freenoteTasks);
                    // The view gets the shared list itself, already sorted in place, so its
                    // elements must be Comparable.
                    final List tasks = repository.freenoteTasks;
                    // post load result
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
