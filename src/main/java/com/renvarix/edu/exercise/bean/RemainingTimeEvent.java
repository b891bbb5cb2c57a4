/*
 * A mutable holder for one long, the remaining exam time in milliseconds, written through its
 * setter and read back by the receiver.
 */
package com.renvarix.edu.exercise.bean;

//考试剩余时间，考试页每秒发给答题卡
public class RemainingTimeEvent {
    private long millisUntilFinished;

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
