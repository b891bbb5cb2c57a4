/*
 * Carries a courseware id and a status int meant to hold one of the four PLAY_ constants;
 * setStatus accepts any int, and a new event reads 0, which equals PLAY_STOP.
 */
package com.renvarix.edu.hnydzj.bean;

public class PlayStatusEvent {
    public static final int PLAY_STOP = 0;
    public static final int PLAY_LOADDING_PLAY = 1;
    public static final int PLAY_LOADDING_STOP = 2;
    public static final int PLAY_PLAYING = 3;

    private String coursewareId;
    private int status;


    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
