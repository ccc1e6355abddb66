/*
 * Shows keyword search results, sorted, in the ListView; load does nothing.
 */
package app.ui.presenter2;

import java.util.Collections;
import java.util.List;

import app.ui.base.WeakHolder;
import app.note.core.contract.ListView;
import app.badge.TaskManager;

public class SearchPresenter extends WeakHolder<ListView> {

    @Override
    public void load() {

    }

    /**
     * Runs on the caller's thread and sorts the returned list in place, so its elements must be
     * Comparable.
     */
    public void search(String keyWord) {
        TaskManager repository = TaskManager.getInstance();
        List allTasks = repository.search(keyWord);
        Collections.sort(allTasks);
        getTarget().showList(allTasks);
    }
}
