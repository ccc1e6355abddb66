/*
 * Sorts the repository's workTasks on a background thread and posts that list to the ListView on
 * the main thread while the presenter is alive.
 */
package app.ui.presenter2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;

public class SortedItemPresenter extends WeakHolder<ListView> {
    public TaskManager repository;

    public SortedItemPresenter() {
        repository = TaskManager.getInstance();
    }

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Takes the TaskPresenter class lock, so this sort never overlaps a TaskPresenter
                // load.
                synchronized (TaskPresenter.class) {
                    // do load
                    Collections.sort(repository.workTasks);
                    // The sort happens in place on the shared list, and that same list object is
                    // what the view receives.
                    final List tasks = repository.workTasks;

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
