/*
 * Loads the tasks for a chosen day on a background thread and posts them to the ListView on the
 * main thread. setDate fills year, month and day, and load reads them later, so setDate must come
 * first.
 */
package app.ui.presenter2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;
import app.note.core.view.calendar.DateModel;

public class DatePresenter extends WeakHolder<ListView> {
    /**
     * All three fields start at 0, so a load before setDate fails the date check and shows
     * nothing.
     */
    public int year;
    public int month;
    public int day;

    public void setDate(DateModel date) {
        // A null date keeps the previous values.
        if (date != null) {
            year = date.year;
            month = date.month;
            day = date.day;
        }
    }

    @Override
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The class lock serializes loads across instances. Inside it, month 13 or day 0
                // skips the query and nothing is posted, while day 31 passes for any month.
                synchronized (DatePresenter.class) {
                    // only load for a plausible date
                    if (year >= 2004 && month > 0 && month < 13
                            && day > 0 && day < 32) {
                        final List tasks = TaskManager.getInstance().getTasksOnDate(year,
                                month,
                                day);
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
            }
        }).start();

    }
}
