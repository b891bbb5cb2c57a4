package com.renvarix.edu.hnydzj.bean;

/**
 * One course exam of the user: examstatus "01" not taken, "03" failed (taken again as "01"), "02"
 * passed (its answers can be reviewed). score is the last result, examSpareCnt the attempts left.
 */
public class ExaminationDigest {
    private String id;
    private String cname;
    private String baseCourseTypeName;
    private float creditnum;
    private String examstatus;
    /**
     * Starts at -1 like CourseDigest, so only a 0 from the server marks a course taken off sale.
     */
    private int promiseFlag = -1;
    /**
     * 0 when the reply has no score, just as for an exam not taken.
     */
    private int score;
    /**
     * 0 when absent, which reads as no attempts left.
     */
    private int examSpareCnt;

    public String getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public String getBaseCourseTypeName() {
        return baseCourseTypeName;
    }

    public float getCreditnum() {
        return creditnum;
    }

    public String getExamstatus() {
        return examstatus;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public int getScore() {
        return score;
    }

    public int getExamSpareCnt() {
        return examSpareCnt;
    }
}
