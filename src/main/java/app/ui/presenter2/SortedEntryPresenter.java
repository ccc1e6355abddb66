/*
 * Sorts the repository's deletedTasks on a background thread and posts that list to the ListView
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

public class SortedEntryPresenter extends WeakHolder<ListView> {

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SortedEntryPresenter.class) {
                    // do load
                    TaskManager repository = TaskManager.getInstance();
                    // Sorts the shared list in place, so every holder of deletedTasks sees the new
                    // order; the elements must be Comparable.
                    Collections.sort(repository.deletedTasks);
                    // The posted list is the same object, not a copy.
                    final List deletedTasks = repository.deletedTasks;
                    // post load result
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                getTarget().showList(deletedTasks);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
