package app.badge;

import android.util.Log;

import com.minetra.freenote.bean.TaskBean;

import java.util.List;

/**
 * A class responsible for saving tasks to the database.
 */
public class TaskSaver implements Runnable {

    private final TaskManager manager;
    private final TaskManager.SaveCallback callback;

    /**
     * Constructs a TaskSaver with the specified task manager and save callback.
     *
     * @param manager The task manager containing the tasks to be saved.
     * @param callback The callback to be notified upon completion of the saving process.
     */
    public TaskSaver(TaskManager manager, TaskManager.SaveCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The main method executed when the TaskSaver is run as a thread.
     * Saves the tasks from the manager to the database and notifies
     * the callback upon completion.
     */
    @Override
    public void run() {
        try {
            // Synchronize on the TaskManager class to ensure thread safety
            synchronized (TaskManager.class) {
                if (manager.daoSession != null) {
                    // Check if there are expired tasks to delete
                    if (manager.expiredTasks != null && manager.expiredTasks.size() > 0) {
                        for (TaskBean task : manager.expiredTasks) {
                            // The full table is queried again for every expired task, and a task
                            // is deleted only if an equal row still exists.
                            List<TaskBean> storedTasks = manager.daoSession.queryBuilder(TaskBean.class).list();
                            if (storedTasks.contains(task)) {
                                manager.daoSession.delete(task);
                            }
                        }
                    }
                    // Insert or replace all tasks in the database
                    if (manager.allTasks != null && manager.allTasks.size() > 0) {
                        for (TaskBean task : manager.allTasks) {
                            // Live tasks and then soft-deleted tasks are written, so deleted rows
                            // stay in storage until they expire.
                            manager.daoSession.insertOrReplace(task);
                        }
                    }
                    // Insert or replace all deleted tasks in the database
                    if (manager.deletedTasks != null && manager.deletedTasks.size() > 0) {
                        for (TaskBean task : manager.deletedTasks) {
                            manager.daoSession.insertOrReplace(task);
                        }
                    }
                    // Notify the callback of successful save
                    callback.success();
                } else {
                    // Notify the callback of save failure if the database session is null
                    callback.fail();
                }
            }
        } catch (Exception e) {
            // Log and handle any exceptions that occur during the saving process
            Log.d("ZH_FreeNote","savedb : " + e.getMessage());
            e.printStackTrace();
            // Notify the callback of save failure
            callback.fail();
        }
    }
}
