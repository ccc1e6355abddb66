package app.note.core.contract;

import com.minetra.freenote.bean.TaskBean;

import java.util.List;

/**
 * A screen that shows a list of tasks handed to it by its presenter.
 */
public interface ListView {
    /**
     * Replaces the shown tasks; the calendar screen treats null as no tasks.
     */
    void showList(List<TaskBean> tasks);
}
