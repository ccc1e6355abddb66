package com.minetra.freenote.bean;

/**
 * To-do row of the old database table, read once on the first start and converted to TaskBean.
 */
public class TodoBean {
    private Long id;
    private String title;
    private String content;
    private long time;
    private boolean isDone;
    private String lables;
    private String type;

    public TodoBean(Long id, String title, String content, long time, boolean isDone, String lables,
                    String type) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
        this.isDone = isDone;
        this.lables = lables;
        this.type = type;
    }

    public TodoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIsDone() {
        return isDone;
    }

    public void setIsDone(boolean isDone) {
        this.isDone = isDone;
    }

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
