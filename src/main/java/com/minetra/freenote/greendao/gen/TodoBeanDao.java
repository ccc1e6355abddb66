package com.minetra.freenote.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minetra.freenote.bean.TodoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the old table "TODO_BEAN", written by hand in the shape greenDAO 3 generates.
 */
public class TodoBeanDao extends AbstractDao<TodoBean, Long> {

    public static final String TABLENAME = "TODO_BEAN";

    /**
     * Properties of entity TodoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so a bean can be without an id before it is inserted. The column
         * name _id differs from the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property IsDone = new Property(4, boolean.class, "isDone", false, "IS_DONE");
        public final static Property Lables = new Property(5, String.class, "lables", false, "LABLES");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
    }

    public TodoBeanDao(DaoConfig config) {
        super(config);
    }

    public TodoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so each new id is
        // larger than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"IS_DONE\" INTEGER NOT NULL ," + // 4: isDone
                "\"LABLES\" TEXT," + // 5: lables
                "\"TYPE\" TEXT);"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoBean entity) {
        // Cleared first because statements are reused; otherwise a null field would inherit the
        // previous bean's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, which means NULL, and SQLite then assigns the next id during
        // the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // time and isDone are primitives in NOT NULL columns, so they are always bound; isDone
        // goes in as 1 or 0.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getIsDone() ? 1L : 0L);

        String lables = entity.getLables();
        if (lables != null) {
            stmt.bindString(6, lables);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks for NULL because the key is a nullable Long; a row read from the table itself
        // always has an id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TodoBean readEntity(Cursor cursor, int offset) {
        // Builds the bean through the all-arguments constructor, passing columns offset+0 to
        // offset+6 in parameter order. The id and each text column become null when the column is
        // NULL.
        TodoBean entity = new TodoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
                cursor.getLong(offset + 3), // time
                cursor.getShort(offset + 4) != 0, // isDone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lables
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoBean entity, int offset) {
        // Fills an existing bean in place, using the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setIsDone(cursor.getShort(offset + 4) != 0);
        entity.setLables(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(TodoBean entity, long rowId) {
        // Copies the id that SQLite chose, so the bean can be updated by key afterwards. For
        // example, the third insert into an empty table gives rowId 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TodoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoBean entity) {
        // True only once the bean has an id, either loaded from a row or set by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
