/*
 * DataBean is one year option with an id, a name and a parent code; the outer class holds nothing.
 */
package com.renvarix.edu.hnydzj.bean;

/**
 * 年度（YearPicker 的选项）
 */
public class YearBean {

    public static class DataBean {
        private String id;
        private String codeName;
        private String codeParent;

        /**
         * Sets only codeName, so an option built this way has a null id and codeParent.
         */
        public DataBean(String codeName) {
            this.codeName = codeName;
        }

        public String getId() {
            return id;
        }

        public String getCodeName() {
            return codeName;
        }

        public String getCodeParent() {
            return codeParent;
        }
    }
}
