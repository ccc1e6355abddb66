package com.minetra.freenote.bean;

import java.io.Serializable;

/**
 * A label of a task. The editors find an edited label again by its position in the task's label
 * list, so two labels are equal when their index is.
 */
public class LabelBean implements Serializable {
    public static final long serialVersionUID = 1L;

    /**
     * Position in the task's label list.
     */
    public int index;
    public String title;
    /**
     * Icon number, 0-9.
     */
    public int labelNum;

    /**
     * Only the index counts, not title or labelNum, so a HashSet keeps one label per index and
     * drops a second with the same index.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LabelBean && ((LabelBean) o).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }
}
