/*
 * Pairs a String code with one ExerciseEntity as data; both start null and are read and written
 * only through plain accessors.
 */
package com.renvarix.edu.hnydzj.bean;

import com.renvarix.edu.exercise.bean.ExerciseEntity;

public class ExaminationBean {

    private String code;
    private ExerciseEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ExerciseEntity getData() {
        return data;
    }

    public void setData(ExerciseEntity data) {
        this.data = data;
    }
}
