package app.ui.presenter2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;

public class TaskPresenter extends WeakHolder<ListView> {
    public TaskManager repository;

    public TaskPresenter() {
        repository = TaskManager.getInstance();
    }

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskPresenter.class) {
                    // do load
                    Collections.sort(repository.todoTasks);
                    final List tasks = repository.todoTasks;

                    // post load result
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Here the check is getTarget() against null, while the other two
                            // loads check isAlive().
                            if (getTarget() != null) {
                                getTarget().showList(tasks);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts repository.getRemindingTasks() as returned, without sorting, while the presenter is
     * alive.
     */
    public void loadPending() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskPresenter.class) {
                    // do load
                    final List reminding = repository.getRemindingTasks();

                    // post load result
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                getTarget().showList(reminding);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts repository.getUndoneTodos() as returned, without sorting. Each load runs on its own
     * thread, so when several are started together their results can reach the view in any order.
     */
    public void loadUndone() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskPresenter.class) {
                    // do load
                    final List undone = repository.getUndoneTodos();

                    // post load result
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive()) {
                                getTarget().showList(undone);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
