/*
 * Holds one task both in memory and as a database row. TaskBeanDao copies the public fields to and
 * from the TASK_BEAN columns, and the nested converters turn the task type into its constant name
 * and the four lists into JSON text. Identity, hashing and ordering all look at createTime alone.
 * So a copy with edited fields still matches the stored row, and sorting puts the largest
 * createTime first.
 */
package com.minetra.freenote.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A note, work item or to-do; also the database row (table TASK_BEAN, key createTime).
 * Editors re-save a deserialized or rebuilt copy, so two beans are the same task when their
 * createTime is equal. Natural order: newest first.
 */
public class TaskBean implements Serializable, Comparable<TaskBean> {
    public static final long serialVersionUID = 1L;

    public long createTime;
    public String title;
    public String content;
    /**
     * Format yyyy/MM/dd HH:mm.
     */
    public String makeTime;
    public String week;
    public String remindTime;
    public long remindTimeLong;
    public long delTime;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public boolean isDone;
    public boolean isDel;
    public boolean isFavourite;
    public TaskType taskType;
    public List<LabelBean> labelBeanList;
    public List<EditData> editDataList;
    public List<String> imageList;
    public List<RecordAudioBean> recordAudioBeanList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public long getRemindTimeLong() {
        return remindTimeLong;
    }

    @Override
    public int compareTo(TaskBean other) {
        // The arguments are swapped to sort in descending order. For createTime 200 against 100
        // this gives Long.compare(100, 200) = -1, so the newer task comes first.
        return Long.compare(other.createTime, createTime);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskBean && ((TaskBean) o).createTime == createTime;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: an equal createTime gives an equal hash, whatever the other fields
        // hold.
        return Long.valueOf(createTime).hashCode();
    }

    /**
     * Stores the task type by its constant name.
     */
    public static class TaskTypeConverter implements PropertyConverter<TaskType, String> {
        @Override
        public TaskType convertToEntityProperty(String databaseValue) {
            // A null value stays null in both directions. A name that matches no TaskType constant
            // makes valueOf throw IllegalArgumentException.
            return databaseValue == null ? null : TaskType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(TaskType entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    /**
     * Stores a list as JSON text.
     */
    public abstract static class JsonListConverter<E> implements PropertyConverter<List<E>, String> {
        /**
         * Each converter instance keeps its own Gson.
         */
        private final Gson gson = new Gson();
        private final Type type;

        /**
         * The full generic Type is needed because List<E> is erased at runtime. Without it, Gson
         * would read the elements as its default maps instead of as beans.
         */
        protected JsonListConverter(Type type) {
            this.type = type;
        }

        @Override
        public List<E> convertToEntityProperty(String databaseValue) {
            return databaseValue == null ? null : gson.<List<E>>fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(List<E> entityProperty) {
            // Writing with the same type as reading keeps the two directions symmetric. An empty
            // list becomes the text [] rather than null.
            return entityProperty == null ? null : gson.toJson(entityProperty, type);
        }
    }

    public static class LabelBeanListConverter extends JsonListConverter<LabelBean> {
        public LabelBeanListConverter() {
            // The anonymous TypeToken subclass captures List<LabelBean> together with its element
            // type.
            super(new TypeToken<List<LabelBean>>() {}.getType());
        }
    }

    public static class EditDataListConverter extends JsonListConverter<EditData> {
        public EditDataListConverter() {
            super(new TypeToken<List<EditData>>() {}.getType());
        }
    }

    public static class StringListConverter extends JsonListConverter<String> {
        public StringListConverter() {
            super(new TypeToken<List<String>>() {}.getType());
        }
    }

    public static class RecordAudioBeanListConverter extends JsonListConverter<RecordAudioBean> {
        public RecordAudioBeanListConverter() {
            super(new TypeToken<List<RecordAudioBean>>() {}.getType());
        }
    }
}
