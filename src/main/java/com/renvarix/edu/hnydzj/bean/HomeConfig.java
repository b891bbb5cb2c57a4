/*
 * Models the home configuration. Each DataBean is one section with a name, a type, its courses and
 * a banner list, and CourselistBean is one course card. Only bannerlist and lines have setters, so
 * they are the only values code can change through these classes.
 */
package com.renvarix.edu.hnydzj.bean;

import com.renvarix.edu.hnydzj.bean.index.BannerEntity;

import java.util.List;

/**
 * 首页配置（sys/config）：一项为一个首页栏目，type "banner" 为轮播图，"course" 为课程列表
 */
public class HomeConfig {

    public static class DataBean {
        private String name;
        /**
         * HomeAdapter compares type with the literal "banner", and any other value, null included,
         * is shown as a course section.
         */
        private String type;
        private List<CourselistBean> courselist;
        /** 轮播图，由 channel/getIndexBanner 取得后填入 */
        private List<BannerEntity> bannerlist;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public List<CourselistBean> getCourselist() {
            return courselist;
        }

        public List<BannerEntity> getBannerlist() {
            return bannerlist;
        }

        public void setBannerlist(List<BannerEntity> bannerlist) {
            this.bannerlist = bannerlist;
        }

        public static class CourselistBean {
            private String cname;
            private String image;
            private String creditYear;
            private String baseCourseTypeName;
            /**
             * credit is a string while money is a float.
             */
            private String credit;
            private float money;
            /** 课程名称显示行数（同一行两门课程一致），不来自服务器 */
            private int lines = 1;

            public String getCname() {
                return cname;
            }

            public String getImage() {
                return image;
            }

            public String getCreditYear() {
                return creditYear;
            }

            public String getBaseCourseTypeName() {
                return baseCourseTypeName;
            }

            public String getCredit() {
                return credit;
            }

            public float getMoney() {
                return money;
            }

            public int getLines() {
                return lines;
            }

            public void setLines(int lines) {
                this.lines = lines;
            }
        }
    }
}
