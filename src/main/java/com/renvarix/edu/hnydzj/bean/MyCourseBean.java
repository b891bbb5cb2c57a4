/*
 * Three nested levels, DataBean holding ResultBean holding the CourseDigest rows; any level is
 * null when it was never set.
 */
package com.renvarix.edu.hnydzj.bean;

import java.util.List;

/**
 * 我的课程 (course/getUserCourse)：data.result.rows
 */
public class MyCourseBean {

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<CourseDigest> rows;

            public List<CourseDigest> getRows() {
                return rows;
            }
        }
    }
}
