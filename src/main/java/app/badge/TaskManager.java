package app.badge;

import common.util.DateTimeUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.SpUtil;

import com.minetra.freenote.bean.EditData;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.bean.TodoBean;
import com.minetra.freenote.greendao.gen.DaoSession;
import com.minetra.freenote.greendao.gen.manager.GreenDaoManager;
import com.minetra.freenote.model.TaskType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    public GreenDaoManager daoManager;
    public DaoSession daoSession;
    public Context context;

    public TaskManager() {
        // 初始化成员变量
        this.allTasks = new ArrayList();
        Log.d("ZH_FreeNote","alltasks init " + allTasks);
        this.freenoteTasks = new ArrayList();
        this.workTasks = new ArrayList();
        this.todoTasks = new ArrayList();
        this.deletedTasks = new ArrayList();
        this.expiredTasks = new ArrayList();
    }

    public List<TaskBean> allTasks;
    public List<TaskBean> freenoteTasks;
    public List<TaskBean> workTasks;
    public List<TaskBean> todoTasks;
    public List<TaskBean> deletedTasks;
    public List<TaskBean> expiredTasks;

    public static TaskManager getInstance() {
        return TaskManagerHolder.instance;
    }

    public void loadData(Context context) {
        try {
            this.context = context;
            // Cleared up front so a failed database open leaves an empty list instead of stale
            // tasks.
            allTasks.clear();
            // Reads whether this is the first load from the config
            boolean isFirstLoad = SpUtil.getBoolean(context, "freenote_config", "is_first", true);
            daoManager = GreenDaoManager.getInstance();
            daoManager.createDataBase(context);
            daoSession = daoManager.getDaoSession();

            if (daoSession != null) {
                if (isFirstLoad) {
                    // If it's the first load, convert all To-Do items
                    List<TodoBean> todoList = daoSession.loadAll(TodoBean.class);
                    if (todoList != null && todoList.size() > 0) {
                        convertTodos(todoList);
                    }
                    // Load all tasks and populate various task lists
                    setAllTasks(daoSession.loadAll(TaskBean.class));
                    filterFreenoteTasks(allTasks);
                    filterWorkTasks(allTasks);
                    filterTodoTasks(allTasks);
                    // Set the initial loading flag to false
                    SpUtil.putBoolean(context, "freenote_config", "is_first", false);
                } else {
                    // If it's not the first load, directly load all tasks
                    List<TaskBean> tasks = daoSession.loadAll(TaskBean.class);
                    setAllTasks(tasks);
                    filterFreenoteTasks(allTasks);
                    filterWorkTasks(allTasks);
                    filterTodoTasks(allTasks);

                    // Separate deleted tasks based on their deletion time (older than 15 days expire)
                    try {
                        deletedTasks.clear();
                        expiredTasks.clear();
                        // This iterates the raw loaded list rather than allTasks, because
                        // setAllTasks has already dropped every task with isDel set.
                        for (TaskBean task : tasks) {
                            long currentTime = System.currentTimeMillis();
                            if (task.isDel) {
                                // Deleted tasks older than 15 days (15*24*60*60*1000 =
                                // 1,296,000,000 ms) go to expiredTasks, which the saver removes
                                // from the database; newer ones stay restorable. The L suffix
                                // keeps the product in long arithmetic.
                                if (currentTime - task.delTime > 15 * 24 * 60 * 60 * 1000L) {
                                    expiredTasks.add(task);
                                } else {
                                    deletedTasks.add(task);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void filterFreenoteTasks(List<TaskBean> allTasks) {
        try {
            freenoteTasks.clear();
            for (TaskBean task : allTasks) {
                if (task.taskType == TaskType.FREENOTE) {
                    freenoteTasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void convertTodos(List<TodoBean> todos) {
        try {
            for (TodoBean todo : todos) {
                TaskBean task = new TaskBean();
                // Set the title of the task:
                // If the title of the to-do item is empty, assign the time of the to-do item as the title.
                // Otherwise, assign the title of the to-do item directly as the title.
                if (TextUtils.isEmpty(todo.getTitle())) {
                    task.title = todo.getTime() + "";
                } else {
                    task.title = todo.getTitle();
                }

                // Set the content of the task:
                // If the content of the to-do item is empty, assign the title of the task as the content; otherwise, assign the content of the to-do item directly.
                if (TextUtils.isEmpty(todo.getContent())) {
                    task.content = task.title;
                } else {
                    task.content = todo.getContent();
                }

                // Set the creation time of the task from the to-do item's time plus its id
                task.createTime = todo.getTime() + todo.getId();

                // Parse the time
                String parseTimeStr = DateTimeUtils.formatTime(context, todo.getTime());
                // Set the creation time string of the task
                task.makeTime = parseTimeStr;
                // Set whether the task has been completed
                task.isDone = todo.getIsDone();

                // Set the task type
                // Switch case converts todo type to task type
                TaskType taskType = TaskType.FREENOTE;
                // Any unrecognised type keeps the FREENOTE default set above; a null type would
                // throw and abort the remaining conversions.
                switch (todo.getType()) {
                    case "add_type_freenote":
                        taskType = TaskType.FREENOTE;
                        break;
                    case "add_type_work":
                        taskType = TaskType.WORK;
                        break;
                    case "add_type_todo":
                        taskType = TaskType.TODO;
                        break;
                }
                task.taskType = taskType;

                // Set the labels for the task
                task.labelBeanList = parseLabels(todo.getLables());

                // Handling edit data
                List<EditData> editDatas = new ArrayList();
                // If the content of the todo item is empty, set the title as the content, otherwise set the content directly
                if (TextUtils.isEmpty(todo.getContent())) {
                    String text = todo.getTitle();
                    // Logic for setting edit data
                    EditData editData = null;
                    try {
                        editData = new EditData();
                        editData.editTextStr = text;
                        editDatas.add(editData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    task.editDataList = editDatas;
                } else {
                    String text = todo.getContent();
                    // Logic for setting edit data
                    EditData editData = null;
                    try {
                        editData = new EditData();
                        editData.editTextStr = text;
                        editDatas.add(editData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    task.editDataList = editDatas;
                }
                // Set the year, month, day, hour, minute and week of the task from the parsed time string.
                task.year = Integer.parseInt(DateTimeUtils.getYear(parseTimeStr));
                task.month = Integer.parseInt(DateTimeUtils.getMonth(parseTimeStr));
                task.day = Integer.parseInt(DateTimeUtils.getDay(parseTimeStr));
                task.hour = Integer.parseInt(DateTimeUtils.getHour(parseTimeStr));
                task.min = Integer.parseInt(DateTimeUtils.getMinute(parseTimeStr));
                task.week = DateTimeUtils.getWeek(parseTimeStr);
                // Finally, add the transformed task to the list of all tasks (allTasks)
                allTasks.add(task);
                // Stored at once: loadData reloads allTasks from the database right after this.
                daoSession.insertOrReplace(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void filterTodoTasks(List<TaskBean> allTasks) {
        try {
            todoTasks.clear();
            for (TaskBean task : allTasks) {
                if (task.taskType == TaskType.TODO) {
                    todoTasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void filterWorkTasks(List<TaskBean> allTasks) {
        try {
            workTasks.clear();
            for (TaskBean task : allTasks) {
                if (task.taskType == TaskType.WORK) {
                    workTasks.add(task);
                }
            }
        } catch (Exception e) {

        }
    }

    public List<TaskBean> getUndoneTodos() {
        List<TaskBean> undoneTasks = new ArrayList();
        try {
            for (TaskBean task : todoTasks) {
                if (!task.isDone) {
                    undoneTasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return undoneTasks;
    }

    public void saveAll() {
        // Asynchronous save to database
        saveAll(new SaveCallback() {
            @Override
            public void fail() {
            }

            @Override
            public void success() {
            }
        });
    }

    public void updateTask(TaskBean task) {
        try {
            if (task.taskType == TaskType.FREENOTE) {
                // Lookup depends on TaskBean.equals; the stored instance is then overwritten field
                // by field, so references held elsewhere see the new values.
                if (freenoteTasks.contains(task)) {
                    int index = freenoteTasks.indexOf(task);
                    TaskBean stored = freenoteTasks.get(index);
                    // Only the list of the task's current type is searched; allTasks shares the
                    // same instance, so it updates as well.
                    copyTaskFields(stored, task);
                }
            } else if (task.taskType == TaskType.WORK) {
                if (workTasks.contains(task)) {
                    int index = workTasks.indexOf(task);
                    TaskBean stored = workTasks.get(index);
                    copyTaskFields(stored, task);
                }
            } else if (task.taskType == TaskType.TODO) {
                if (todoTasks.contains(task)) {
                    int index = todoTasks.indexOf(task);
                    TaskBean stored = todoTasks.get(index);
                    copyTaskFields(stored, task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Searches tasks by title, week, time, labels and content
    public List<TaskBean> search(String searchText) {
        List<TaskBean> searchResults = new ArrayList();
        try {
            // Matches are collected in priority order: title, week, time string, labels, then edit
            // content. A task appears once, at the position of its first matching field.
            if (allTasks != null && allTasks.size() > 0) {
                for (TaskBean task : allTasks) {
                    String title = task.title;
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains(searchText)) {
                            searchResults.add(task);
                        }
                    }
                }
                for (TaskBean task : allTasks) {
                    String week = task.week;
                    if (!TextUtils.isEmpty(week)) {
                        if (week.contains(searchText)) {
                            if (!searchResults.contains(task)) {
                                searchResults.add(task);
                            }
                        }
                    }
                }
                for (TaskBean task : allTasks) {
                    String makeTime = task.makeTime;
                    if (!TextUtils.isEmpty(makeTime)) {
                        if (makeTime.contains(searchText)) {
                            if (!searchResults.contains(task)) {
                                searchResults.add(task);
                            }
                        }
                    }
                }
                for (TaskBean task : allTasks) {
                    List<LabelBean> labels = task.labelBeanList;
                    if (labels != null && labels.size() > 0) {
                        for (LabelBean label : labels) {
                            if (!TextUtils.isEmpty(label.title)) {
                                if (label.title.contains(searchText)) {
                                    if (!searchResults.contains(task)) {
                                        searchResults.add(task);
                                    }
                                    // One matching label is enough; stop checking the remaining
                                    // labels of this task.
                                    break;
                                }
                            }
                        }
                    }
                }
                for (TaskBean task : allTasks) {
                    // editDataList is not null-checked, so a task without it throws here and the
                    // catch returns whatever results were gathered so far.
                    for (EditData data : task.editDataList) {
                        String content = data.editTextStr;
                        if (!TextUtils.isEmpty(content)) {
                            if (content.contains(searchText)) {
                                if (!searchResults.contains(task)) {
                                    searchResults.add(task);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchResults;
    }

    public void restoreTask(TaskBean task) {
        try {
            if (deletedTasks != null) {
                if (deletedTasks.contains(task)) {
                    deletedTasks.remove(task);
                }
            }
            // The task is undeleted before being re-added so that a later setAllTasks or save
            // keeps it live.
            task.isDel = false;
            addTask(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskBean getNextReminder(){
        long currentTime = System.currentTimeMillis();
        TaskBean nextTask = null;
        try{
            List<TaskBean> reminders = getRemindingTasks();
            long timeDifference = 0L;
            if( reminders.size() > 0 ){
                for( TaskBean curTask: reminders ){
                    // Only strictly future reminders count. A timeDifference of 0 acts as "none
                    // found yet", which is safe because a difference of exactly 0 is excluded.
                    long difference = curTask.getRemindTimeLong() - currentTime;
                    if( (difference > 0) ) {
                        if( (timeDifference == 0L) || timeDifference > difference ){
                            nextTask = curTask;
                            timeDifference = difference;
                        }
                    }
                }
            }
        }catch( Exception e ){
            e.printStackTrace();
        }
        return nextTask;
    }

    public List<TaskBean> getRemindingTasks() {
        long currentTime = System.currentTimeMillis();
        List<TaskBean> remindingTasks = new ArrayList();
        try {
            for (TaskBean task : todoTasks) {
                if (!TextUtils.isEmpty(task.remindTime) && !task.isDone) {
                    // Past reminders are left out; the list is sorted so the earliest upcoming
                    // reminder comes first.
                    if (task.remindTimeLong >= currentTime) {
                        remindingTasks.add(task);
                    }
                }
            }
            Collections.sort(remindingTasks, new Comparator<TaskBean>() {
                @Override
                public int compare(TaskBean task1, TaskBean task2) {
                    return Long.compare(task1.remindTimeLong, task2.remindTimeLong);
                }
            });
        } catch (Exception e) {
            Log.d("ZH_FreeNote", "widget taskManager error : " + e.getMessage());
            e.printStackTrace();
        }
        return remindingTasks;
    }


    /**
     * Parses an encoded string containing task labels and returns a list of LabelBean objects.
     *
     * @param encodedString The encoded string containing task labels.
     * @return A list of LabelBean objects parsed from the encoded string.
     */
    public List<LabelBean> parseLabels(String encodedString) {
        List<LabelBean> labels = new ArrayList<>();
        try {
            // Check if the encoded string is empty
            if (!TextUtils.isEmpty(encodedString)) {
                // Check if the string contains multiple labels separated by commas
                if (encodedString.contains(",")) {
                    // Skip the first character and split the string into individual labels
                    String[] labelStrings = encodedString.substring(1).split(",");
                    // Iterate over each label string and create LabelBean objects
                    for (int i = 0; i < labelStrings.length; ++i) {
                        // Limit the number of labels to a maximum of 3
                        if (i < 3) {
                            // Split the label string by '#' and create a LabelBean object
                            String[] parts = labelStrings[i].split("#");
                            LabelBean label = new LabelBean();
                            label.index = i;           // Set the index of the label
                            label.title = parts[0];    // Set the title of the label
                            label.labelNum = i;        // Set the label number
                            // Add the label to the list
                            labels.add(label);
                        }
                    }
                } else {
                    // If the string does not contain commas, it contains only one label
                    // Split the label string by '#' and create a LabelBean object
                    String[] parts = encodedString.substring(1).split("#");
                    LabelBean label = new LabelBean();
                    label.index = 0;           // Set the index of the label
                    label.title = parts[0];    // Set the title of the label
                    label.labelNum = 0;        // Set the label number
                    // Add the label to the list
                    labels.add(label);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labels;
    }


    public void deleteTask(TaskBean task) {
        try {
            if (task.taskType == TaskType.FREENOTE) {
                if (freenoteTasks.contains(task)) {
                    freenoteTasks.remove(task);
                }
            } else if (task.taskType == TaskType.WORK) {
                if (workTasks.contains(task)) {
                    workTasks.remove(task);
                }
            } else if (task.taskType == TaskType.TODO) {
                if (todoTasks.contains(task)) {
                    todoTasks.remove(task);
                }
            }
            // The task leaves every live list and is kept in deletedTasks so the saver still
            // writes it; delTime and isDel are left to the caller.
            if (allTasks.contains(task)) {
                allTasks.remove(task);
            }
            if (!deletedTasks.contains(task)) {
                deletedTasks.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void purgeTask(TaskBean task) {
        try {
            // Purging only moves the task into expiredTasks; the database row is deleted during
            // the next save.
            if (deletedTasks.contains(task)) {
                deletedTasks.remove(task);
            }
            if (!expiredTasks.contains(task)) {
                expiredTasks.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void setAllTasks(List<TaskBean> tasks) {
        try {
            allTasks.clear();
            for (TaskBean task : tasks) {
                // Soft-deleted rows are excluded, so allTasks holds live tasks only.
                if (!task.isDel) {
                    allTasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public List<TaskBean> getFavourites() {
        List<TaskBean> favoriteTasks = new ArrayList();
        try {
            for (TaskBean task : allTasks) {
                if (task.isFavourite) {
                    favoriteTasks.add(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting relies on TaskBean's natural ordering.
        Collections.sort(favoriteTasks);
        return favoriteTasks;
    }

    public int getTaskCount() {
        return allTasks.size();
    }

    /**
     * Added to a picked reminder time; picked times are already local epoch milliseconds.
     */
    public long getTimeOffset() {
        return 0L;
    }

    public static class TaskManagerHolder {
        /**
         * A holder class gives a single lazily created instance; loadData must still run before
         * the lists hold any data.
         */
        public static TaskManager instance = new TaskManager();
    }

    public void saveAll(SaveCallback callback) {
        // The save runs on a new thread with no lock on these lists, so changes made while it
        // iterates can throw ConcurrentModificationException, which TaskSaver reports as a
        // failure.
        new Thread(new TaskSaver(this, callback)).start();
    }

    /**
     * A task already in its type list is updated in place and never reaches allTasks, so a task
     * missing from allTasks stays missing. A null type skips the type lists but still updates or
     * adds to allTasks.
     */
    public void addTask(TaskBean task) {
        try {
            if (task.taskType == TaskType.FREENOTE) {
                if (freenoteTasks.contains(task)) {
                    updateTask(task);
                    return;
                } else {
                    freenoteTasks.add(task);
                }
            } else if (task.taskType == TaskType.WORK) {
                if (workTasks.contains(task)) {
                    updateTask(task);
                    return;
                } else {
                    workTasks.add(task);
                }
            } else if (task.taskType == TaskType.TODO) {
                if (todoTasks.contains(task)) {
                    updateTask(task);
                    return;
                } else {
                    todoTasks.add(task);
                }
            }
            if (allTasks.contains(task)) {
                updateTask(task);
            } else {
                allTasks.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task is removed from the old lists before its type changes, then added to the new ones.
     * contains checks keep each list free of duplicates.
     */
    public void changeTaskType(TaskType fromType, TaskType toType, TaskBean task) {
        if (fromType == TaskType.FREENOTE) {
            if (freenoteTasks.contains(task)) {
                freenoteTasks.remove(task);
            }
        } else if (fromType == TaskType.WORK) {
            if (workTasks.contains(task)) {
                workTasks.remove(task);
            }
        } else if (fromType == TaskType.TODO) {
            if (todoTasks.contains(task)) {
                todoTasks.remove(task);
            }
        }
        if (allTasks.contains(task)) {
            allTasks.remove(task);
        }
        task.taskType = toType;
        if (toType == TaskType.FREENOTE) {
            if (!freenoteTasks.contains(task)) {
                freenoteTasks.add(task);
            }
        } else if (toType == TaskType.WORK) {
            if (!workTasks.contains(task)) {
                workTasks.add(task);
            }
        } else if (toType == TaskType.TODO) {
            if (!todoTasks.contains(task)) {
                todoTasks.add(task);
            }
        }
        if (!allTasks.contains(task)) {
            allTasks.add(task);
        }
    }

    /**
     * Fields are copied by reference, so the lists inside (images, labels, edit data) end up
     * shared between the two beans.
     */
    public final void copyTaskFields(TaskBean to, TaskBean from) {
        try {
            to.imageList = from.imageList;
            to.recordAudioBeanList = from.recordAudioBeanList;
            to.title = from.title;
            to.makeTime = from.makeTime;
            to.content = from.content;
            to.editDataList = from.editDataList;
            to.taskType = from.taskType;
            to.createTime = from.createTime;
            to.labelBeanList = from.labelBeanList;
            to.isDone = from.isDone;
            to.remindTimeLong = from.remindTimeLong;
            to.remindTime = from.remindTime;
            to.isDel = from.isDel;
            to.delTime = from.delTime;
            to.isFavourite = from.isFavourite;
            to.year = from.year;
            to.month = from.month;
            to.day = from.day;
            to.hour = from.hour;
            to.min = from.min;
            to.week = from.week;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<TaskBean> getTasksOnDate(int year, int month, int day) {
        List<TaskBean> tasks = new ArrayList();
        try {
            for (TaskBean task : allTasks) {
                if (task.year == year && task.month == month && task.day == day) {
                    tasks.add(task);
                }
            }
            Collections.sort(tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tasks;
    }

    public List<TaskBean> getAllTasks() {
        Log.d("ZH_FreeNote","alltasks get: " + allTasks);
        // This sorts the shared list in place and returns it without copying, so callers see and
        // can change the live list.
        Collections.sort(allTasks);
        return allTasks;
    }

    /**
     * Callback interface for task saving.
     * Used to notify the caller about the outcome of the saving process.
     */
    public interface SaveCallback {
        /**
         * Callback method invoked when the saving process completes successfully.
         */
        void success();

        /**
         * Callback method invoked when the saving process fails.
         */
        void fail();
    }
}
