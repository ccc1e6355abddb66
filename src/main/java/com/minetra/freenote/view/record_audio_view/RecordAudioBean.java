/*
 * Serializable record of one audio recording: its file path, plus its duration and creation time
 * as longs, under a fixed serialVersionUID.
 */
package com.minetra.freenote.view.record_audio_view;

import java.io.Serializable;

public class RecordAudioBean implements Serializable {
    public static final long serialVersionUID = -5173924101176593701L;
    public String audioPath;

    /**
     * 录音时长
     */
    public long audioDuration;
    /**
     * 录音创建时间
     */
    public long audioCreatedTime;
}
