package com.minetra.freenote.bean;

/**
 * Plain server answer: code 1 means success, msg is the text shown to the user.
 */
public class MsgBean {
    /**
     * Gson fills both fields from the response, so no setters are needed.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
