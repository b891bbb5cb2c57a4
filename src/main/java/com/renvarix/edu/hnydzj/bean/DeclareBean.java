/*
 * DataBean wraps the list of DeclareDigest entries; the outer class itself holds nothing.
 */
package com.renvarix.edu.hnydzj.bean;

import java.util.List;

/**
 * 学时申报列表（course/courseCredit）
 */
public class DeclareBean {

    public static class DataBean {
        private List<DeclareDigest> creditList;

        public List<DeclareDigest> getCreditList() {
            return creditList;
        }
    }
}
