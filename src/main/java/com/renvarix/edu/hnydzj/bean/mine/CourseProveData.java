/*
 * Wraps a single list of CourseProveEntity records; the list is null until set, and the getter
 * returns the stored reference.
 */
package com.renvarix.edu.hnydzj.bean.mine;

import java.util.List;

public class CourseProveData {

    private List<CourseProveEntity> studyList;

    public List<CourseProveEntity> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<CourseProveEntity> studyList) {
        this.studyList = studyList;
    }
}
