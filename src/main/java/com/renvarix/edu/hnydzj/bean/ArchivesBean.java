/*
 * DataBean holds one year's three hour values; the outer class has no fields of its own.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 学习档案：每年的公需、专业、选修学时（PublicNeedsAdapter 的一行）
 */
public class ArchivesBean {

    public static class DataBean {
        /**
         * The year and all three credit values are strings, so they carry no number formatting of
         * their own.
         */
        private String year;
        private String gxCredit;
        private String zyCredit;
        private String xxCredit;

        public String getYear() {
            return year;
        }

        public String getGxCredit() {
            return gxCredit;
        }

        public String getZyCredit() {
            return zyCredit;
        }

        public String getXxCredit() {
            return xxCredit;
        }
    }
}
