package com.minetra.freenote.greendao.gen.manager;

import android.content.Context;

import com.minetra.freenote.greendao.gen.DaoMaster;
import com.minetra.freenote.greendao.gen.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the app's SQLite database once and hands out its greenDAO session.
 * The session keeps no identity scope: TaskManager holds the live objects, and a reload reads
 * what is stored.
 */
public class GreenDaoManager {
    public static final String DB_NAME = "freenote.db";

    private static final GreenDaoManager INSTANCE = new GreenDaoManager();

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call opens the database. Later calls reuse the session whatever context they
     * pass, and synchronized stops two threads from opening it twice.
     */
    public synchronized void createDataBase(Context context) {
        if (daoSession == null) {
            // The helper gets the application context, so an activity passed in is not held by it.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
    }

    /**
     * Null until createDataBase has run once.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
