package com.minetra.freenote.greendao.gen;

import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.bean.TodoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of TaskBean and TodoBean. Written by hand in the shape greenDAO 3
 * generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig taskBeanDaoConfig;
    private final DaoConfig todoBeanDaoConfig;

    private final TaskBeanDao taskBeanDao;
    private final TodoBeanDao todoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope. Sharing the master's config would let
        // cached entities leak between sessions.
        taskBeanDaoConfig = daoConfigMap.get(TaskBeanDao.class).clone();
        taskBeanDaoConfig.initIdentityScope(type);

        todoBeanDaoConfig = daoConfigMap.get(TodoBeanDao.class).clone();
        todoBeanDaoConfig.initIdentityScope(type);

        taskBeanDao = new TaskBeanDao(taskBeanDaoConfig, this);
        todoBeanDao = new TodoBeanDao(todoBeanDaoConfig, this);

        registerDao(TaskBean.class, taskBeanDao);
        registerDao(TodoBean.class, todoBeanDao);
    }

    public void clear() {
        // Empties both caches, so later loads build fresh objects from the rows instead of
        // returning cached ones.
        taskBeanDaoConfig.clearIdentityScope();
        todoBeanDaoConfig.clearIdentityScope();
    }

    public TaskBeanDao getTaskBeanDao() {
        return taskBeanDao;
    }

    public TodoBeanDao getTodoBeanDao() {
        return todoBeanDao;
    }
}
