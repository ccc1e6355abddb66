/*
 * Maps TaskBean to and from one row of TASK_BEAN. Each property's ordinal n is its cursor column
 * offset+n and its statement parameter n+1. So Properties, createTable, bindValues and readEntity
 * must list the 21 columns in the same order; changing one list without the others shifts every
 * later value. Primitive fields go to NOT NULL integer columns, with booleans stored as 1 or 0.
 * Text columns hold NULL when the field is null. The task type and the four lists pass through
 * TaskBean's converters in both directions.
 */
package com.minetra.freenote.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minetra.freenote.bean.TaskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_BEAN", written by hand in the shape greenDAO 3 generates.
 * The key is TaskBean.createTime; the type and the four lists go through TaskBean's converters.
 */
public class TaskBeanDao extends AbstractDao<TaskBean, Long> {

    public static final String TABLENAME = "TASK_BEAN";

    /**
     * Properties of entity TaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key. This is the property that key-based loads and
         * deletes look up.
         */
        public final static Property CreateTime = new Property(0, long.class, "createTime", true, "CREATE_TIME");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property MakeTime = new Property(3, String.class, "makeTime", false, "MAKE_TIME");
        public final static Property Week = new Property(4, String.class, "week", false, "WEEK");
        public final static Property RemindTime = new Property(5, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property RemindTimeLong = new Property(6, long.class, "remindTimeLong", false, "REMIND_TIME_LONG");
        public final static Property DelTime = new Property(7, long.class, "delTime", false, "DEL_TIME");
        public final static Property Year = new Property(8, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(9, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(10, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(11, int.class, "hour", false, "HOUR");
        public final static Property Min = new Property(12, int.class, "min", false, "MIN");
        public final static Property IsDone = new Property(13, boolean.class, "isDone", false, "IS_DONE");
        public final static Property IsDel = new Property(14, boolean.class, "isDel", false, "IS_DEL");
        public final static Property IsFavourite = new Property(15, boolean.class, "isFavourite", false, "IS_FAVOURITE");
        /**
         * Declared as String because the column holds the converted text rather than the TaskType.
         * Queries on it must therefore compare against constant names as name() returns them.
         */
        public final static Property TaskType = new Property(16, String.class, "taskType", false, "TASK_TYPE");
        public final static Property LabelBeanList = new Property(17, String.class, "labelBeanList", false, "LABEL_BEAN_LIST");
        public final static Property EditDataList = new Property(18, String.class, "editDataList", false, "EDIT_DATA_LIST");
        public final static Property ImageList = new Property(19, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property RecordAudioBeanList = new Property(20, String.class, "recordAudioBeanList", false, "RECORD_AUDIO_BEAN_LIST");
    }

    /**
     * Converter instances reused for every row that is bound or read, one per converted field.
     */
    private final TaskBean.TaskTypeConverter taskTypeConverter = new TaskBean.TaskTypeConverter();
    private final TaskBean.LabelBeanListConverter labelBeanListConverter = new TaskBean.LabelBeanListConverter();
    private final TaskBean.EditDataListConverter editDataListConverter = new TaskBean.EditDataListConverter();
    private final TaskBean.StringListConverter imageListConverter = new TaskBean.StringListConverter();
    private final TaskBean.RecordAudioBeanListConverter recordAudioBeanListConverter = new TaskBean.RecordAudioBeanListConverter();

    public TaskBeanDao(DaoConfig config) {
        super(config);
    }

    public TaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring CREATE_TIME as INTEGER PRIMARY KEY makes it SQLite's rowid, so there is no
        // separate id column. A plain insert with a createTime that is already present fails with
        // a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_BEAN\" (" +
                "\"CREATE_TIME\" INTEGER PRIMARY KEY NOT NULL ," + // 0: createTime
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"MAKE_TIME\" TEXT," + // 3: makeTime
                "\"WEEK\" TEXT," + // 4: week
                "\"REMIND_TIME\" TEXT," + // 5: remindTime
                "\"REMIND_TIME_LONG\" INTEGER NOT NULL ," + // 6: remindTimeLong
                "\"DEL_TIME\" INTEGER NOT NULL ," + // 7: delTime
                "\"YEAR\" INTEGER NOT NULL ," + // 8: year
                "\"MONTH\" INTEGER NOT NULL ," + // 9: month
                "\"DAY\" INTEGER NOT NULL ," + // 10: day
                "\"HOUR\" INTEGER NOT NULL ," + // 11: hour
                "\"MIN\" INTEGER NOT NULL ," + // 12: min
                "\"IS_DONE\" INTEGER NOT NULL ," + // 13: isDone
                "\"IS_DEL\" INTEGER NOT NULL ," + // 14: isDel
                "\"IS_FAVOURITE\" INTEGER NOT NULL ," + // 15: isFavourite
                "\"TASK_TYPE\" TEXT," + // 16: taskType
                "\"LABEL_BEAN_LIST\" TEXT," + // 17: labelBeanList
                "\"EDIT_DATA_LIST\" TEXT," + // 18: editDataList
                "\"IMAGE_LIST\" TEXT," + // 19: imageList
                "\"RECORD_AUDIO_BEAN_LIST\" TEXT);"); // 20: recordAudioBeanList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Leaves a null value unbound. Because bindValues clears the bindings first, that parameter
     * then goes in as SQL NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskBean entity) {
        // Needed because greenDAO reuses compiled statements. Without clearing, a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
        // Parameters are 1-based: ordinal 0 binds at 1, title (ordinal 1) at 2, and so on up to
        // recordAudioBeanList at 21.
        stmt.bindLong(1, entity.createTime);
        bindString(stmt, 2, entity.title);
        bindString(stmt, 3, entity.content);
        bindString(stmt, 4, entity.makeTime);
        bindString(stmt, 5, entity.week);
        bindString(stmt, 6, entity.remindTime);
        stmt.bindLong(7, entity.remindTimeLong);
        stmt.bindLong(8, entity.delTime);
        stmt.bindLong(9, entity.year);
        stmt.bindLong(10, entity.month);
        stmt.bindLong(11, entity.day);
        stmt.bindLong(12, entity.hour);
        stmt.bindLong(13, entity.min);
        // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.isDone ? 1L : 0L);
        stmt.bindLong(15, entity.isDel ? 1L : 0L);
        stmt.bindLong(16, entity.isFavourite ? 1L : 0L);
        // Each converter returns null for a null field, and bindString then leaves the column
        // NULL. So an unset list reads back as null rather than as an empty list.
        bindString(stmt, 17, taskTypeConverter.convertToDatabaseValue(entity.taskType));
        bindString(stmt, 18, labelBeanListConverter.convertToDatabaseValue(entity.labelBeanList));
        bindString(stmt, 19, editDataListConverter.convertToDatabaseValue(entity.editDataList));
        bindString(stmt, 20, imageListConverter.convertToDatabaseValue(entity.imageList));
        bindString(stmt, 21, recordAudioBeanListConverter.convertToDatabaseValue(entity.recordAudioBeanList));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a null check because the key column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public TaskBean readEntity(Cursor cursor, int offset) {
        TaskBean entity = new TaskBean();
        // offset is the index of this table's first column in the cursor. It is nonzero when the
        // query selects other columns before it.
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public void readEntity(Cursor cursor, TaskBean entity, int offset) {
        entity.createTime = cursor.getLong(offset + 0);
        entity.title = readString(cursor, offset + 1);
        entity.content = readString(cursor, offset + 2);
        entity.makeTime = readString(cursor, offset + 3);
        entity.week = readString(cursor, offset + 4);
        entity.remindTime = readString(cursor, offset + 5);
        entity.remindTimeLong = cursor.getLong(offset + 6);
        entity.delTime = cursor.getLong(offset + 7);
        entity.year = cursor.getInt(offset + 8);
        entity.month = cursor.getInt(offset + 9);
        entity.day = cursor.getInt(offset + 10);
        entity.hour = cursor.getInt(offset + 11);
        entity.min = cursor.getInt(offset + 12);
        // A stored 0 gives false and any other value gives true. For example, the 1 written by
        // bindValues reads back as true.
        entity.isDone = cursor.getShort(offset + 13) != 0;
        entity.isDel = cursor.getShort(offset + 14) != 0;
        entity.isFavourite = cursor.getShort(offset + 15) != 0;
        String taskType = readString(cursor, offset + 16);
        // Each converted column is read as text first. A NULL column skips the converter and
        // leaves the field null. Otherwise the stored name or JSON text is parsed back, here
        // through TaskType.valueOf.
        entity.taskType = taskType == null ? null : taskTypeConverter.convertToEntityProperty(taskType);
        String labels = readString(cursor, offset + 17);
        entity.labelBeanList = labels == null ? null : labelBeanListConverter.convertToEntityProperty(labels);
        String editData = readString(cursor, offset + 18);
        entity.editDataList = editData == null ? null : editDataListConverter.convertToEntityProperty(editData);
        String images = readString(cursor, offset + 19);
        entity.imageList = images == null ? null : imageListConverter.convertToEntityProperty(images);
        String audios = readString(cursor, offset + 20);
        entity.recordAudioBeanList = audios == null ? null : recordAudioBeanListConverter.convertToEntityProperty(audios);
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskBean entity, long rowId) {
        // A TASK_BEAN row's rowid is CREATE_TIME itself, so this writes back the value that was
        // bound. For example, inserting createTime 1000 gives rowId 1000.
        entity.createTime = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TaskBean entity) {
        if (entity != null) {
            // Autoboxes the primitive, so a bean that was never inserted still reports its default
            // key 0 rather than null.
            return entity.createTime;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
