package com.minetra.freenote.other;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants and the in-memory gesture-lock gate.
 */
public class Const {
    /**
     * Directory for saved pictures (photos, drawings, thumbnails).
     */
    public static final String PICDIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "freenote" + File.separator + "pic";

    /**
     * Key in the "app_data" preferences: whether the gesture lock is on.
     */
    public static final String GESTURE_LOCK_ON_OFF = "gesture_lock_on_off";

    /**
     * Key in the "app_data" preferences: the stored gesture pattern.
     */
    public static final String GESTURE_LOCK_PASSWORD = "gesture_lock_password";

    /**
     * Set when the app starts or comes back from the background, cleared once the lock is passed.
     */
    public static boolean GESTURE_LOCK_IS_CHECK = false;
}
