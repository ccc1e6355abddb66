package com.minetra.freenote.model;

/**
 * Kind of a task. The order matters: list adapters switch on ordinal().
 */
public enum TaskType {
    /**
     * Add new kinds at the end. Inserting one shifts the ordinals the adapters switch on.
     */
    FREENOTE,
    WORK,
    TODO
}
