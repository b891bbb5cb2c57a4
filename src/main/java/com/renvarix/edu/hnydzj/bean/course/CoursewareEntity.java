/*
 * Describes one courseware item as a serializable bean: identity fields, timing and location
 * fields, progress counters and player state, each behind a plain getter and setter. The class
 * also defines string code sets for course status and attendance status, plus int codes for
 * playback state. It seeds three fields from them, so a fresh object starts as NOTINCART,
 * CAN_NOT_STUDY and PLAY_STOP. Every instance field is a primitive or a String, so default Java
 * serialization carries the whole object, while the static constants are not part of the
 * serialized state. No setter validates its argument or changes any other field.
 */
package com.renvarix.edu.hnydzj.bean.course;

import java.io.Serializable;

public class CoursewareEntity implements Serializable {

    /**
     * Course status codes, held as two-digit strings that must be compared with equals, since
     * codes parsed at runtime are distinct String objects. They overlap with the attendance codes
     * below: for example "01" is both NOTINCART and ATTENDECE_INSUFFICIENT, so a code is only
     * meaningful alongside the field it was read from.
     */
    public static final String NOTINCART = "01"; //未学，未选课
    public static final String INCART = "02"; //待学，已选课
    public static final String NOTPAY = "03"; //待学，已选课，待支付
    public static final String NOTSTUDY = "04"; //未学，已选课，已支付
    public static final String STUDYING = "05"; //在学
    public static final String STUDYFINISH = "06"; //已完成
    public static final String FROZEN = "07"; //已冻结
    /**
     * 直播课程考勤状态:未考勤
     */
    public static final String ATTENDECE_LACK = "00";
    /**
     * 直播课程考勤状态:考勤率不足
     */
    public static final String ATTENDECE_INSUFFICIENT = "01";
    /**
     * 直播课程考勤状态:考勤率满足
     */
    public static final String ATTENDECE_OK = "02";
    /**
     * 直播课程考勤状态:考勤不存在
     */
    public static final String ATTENDECE_NOT_EXIST = "03";
    /**
     * 直播课程考勤状态:待签到
     */
    public static final String ATTENDECE_TO_SIGN = "04";



    // 课程不能学习
    public static final String CAN_NOT_STUDY = "-01";

    private String id;

    private String cwname;

    private int period;

    private String moduldtype;

    private String cwno;

    private String createtype;

    private double creditnum;

    private String courseid;

    private String teacherid;

    private String cwreleasedir;

    private String cwscorm;

    private String time;

    /**
     * The underscore in the name carries into getClient_flg and setClient_flg, so bean mappers see
     * the property as client_flg.
     */
    private int client_flg;

    private String zbostate;

    private String ismultiBit;

    /**
     * Like zboInvalidDate, signStartTime and signEndTime below, this is kept as raw text; this
     * class never parses or compares these times.
     */
    private String zboStartTime;

    private String classroomLocation;

    private String zboInvalidDate;

    private String signStartTime;

    private String signEndTime;

    /**
     * Starts as CAN_NOT_STUDY ("-01"), a code distinct from every ATTENDECE_ value, so a fresh
     * object can be told apart from each attendance state until setSignStatus stores another code.
     * That setter accepts any string.
     */
    private String signStatus = CAN_NOT_STUDY;

    /**
     * Starts as NOTINCART, so a fresh object reports the first course status code until
     * setCourseStatus replaces it; that setter accepts any string, including ones outside the
     * listed codes.
     */
    private String courseStatus = NOTINCART;

    private String videoUrl;

    /**
     * Primitive doubles, so an object with no position set reports 0.0 for both rather than an
     * absent value.
     */
    private double latitude;
    private double longitude;

    private int percent;

    private int signRadius;

    private String studyFlag;

    private boolean reissueSignOn;

    /**
     * Codes for playStatus; setPlayStatus stores any int, so nothing here keeps the value within 0
     * to 3.
     */
    public static final int PLAY_STOP = 0;
    public static final int PLAY_LOADDING_PLAY = 1;
    public static final int PLAY_LOADDING_STOP = 2;
    public static final int PLAY_PLAYING = 3;

    private String studystatus;

    private int lessonlocation;
    private int lessonprocess;

    private long signInTime;

    /**
     * Kept apart from playStatus: setPlaying leaves playStatus as it was and setPlayStatus leaves
     * this flag as it was, so code that relies on both must update them together. The accessor
     * pair isPlaying and setPlaying names the bean property playing, not isPlaying.
     */
    private boolean isPlaying;
    /**
     * PLAY_STOP is 0, matching the int default, so the initializer only makes the starting state
     * explicit.
     */
    private int playStatus = PLAY_STOP;

    private int promiseFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCwname() {
        return cwname;
    }

    public void setCwname(String cwname) {
        this.cwname = cwname;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }


    public String getModuldtype() {
        return moduldtype;
    }

    public void setModuldtype(String moduldtype) {
        this.moduldtype = moduldtype;
    }

    public String getCwno() {
        return cwno;
    }

    public void setCwno(String cwno) {
        this.cwno = cwno;
    }

    public String getCreatetype() {
        return createtype;
    }

    public void setCreatetype(String createtype) {
        this.createtype = createtype;
    }

    public double getCreditnum() {
        return creditnum;
    }

    public void setCreditnum(double creditnum) {
        this.creditnum = creditnum;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getCwreleasedir() {
        return cwreleasedir;
    }

    public void setCwreleasedir(String cwreleasedir) {
        this.cwreleasedir = cwreleasedir;
    }

    public String getCwscorm() {
        return cwscorm;
    }

    public void setCwscorm(String cwscorm) {
        this.cwscorm = cwscorm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getClient_flg() {
        return client_flg;
    }

    public void setClient_flg(int client_flg) {
        this.client_flg = client_flg;
    }

    public String getZbostate() {
        return zbostate;
    }

    public void setZbostate(String zbostate) {
        this.zbostate = zbostate;
    }

    public String getIsmultiBit() {
        return ismultiBit;
    }

    public void setIsmultiBit(String ismultiBit) {
        this.ismultiBit = ismultiBit;
    }

    public String getClassroomLocation() {
        return classroomLocation;
    }

    public void setClassroomLocation(String classroomLocation) {
        this.classroomLocation = classroomLocation;
    }

    public String getZboStartTime() {
        return zboStartTime;
    }

    public void setZboStartTime(String zboStartTime) {
        this.zboStartTime = zboStartTime;
    }

    public String getZboInvalidDate() {
        return zboInvalidDate;
    }

    public void setZboInvalidDate(String zboInvalidDate) {
        this.zboInvalidDate = zboInvalidDate;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getStudyFlag() {
        return studyFlag;
    }

    public void setStudyFlag(String studyFlag) {
        this.studyFlag = studyFlag;
    }

    public boolean isReissueSignOn() {
        return reissueSignOn;
    }

    public void setReissueSignOn(boolean reissueSignOn) {
        this.reissueSignOn = reissueSignOn;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getSignRadius() {
        return signRadius;
    }

    public void setSignRadius(int signRadius) {
        this.signRadius = signRadius;
    }

    public String getStudystatus() {
        return studystatus;
    }

    public void setStudystatus(String studystatus) {
        this.studystatus = studystatus;
    }

    public int getLessonlocation() {
        return lessonlocation;
    }

    public void setLessonlocation(int lessonlocation) {
        this.lessonlocation = lessonlocation;
    }

    public int getLessonprocess() {
        return lessonprocess;
    }

    public void setLessonprocess(int lessonprocess) {
        this.lessonprocess = lessonprocess;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The parameter is named playing, so the plain assignment reaches the isPlaying field without
     * needing this.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPromiseFlag() {
        return promiseFlag;
    }

    public void setPromiseFlag(int promiseFlag) {
        this.promiseFlag = promiseFlag;
    }
}
