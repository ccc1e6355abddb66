package com.minetra.freenote.bean;

import java.io.Serializable;

/**
 * One text block of a task's rich content.
 */
public class EditData implements Serializable {
    /**
     * Kept at 1 so serialized copies still read after compatible field changes.
     */
    public static final long serialVersionUID = 1L;

    public String editTextStr;
}
