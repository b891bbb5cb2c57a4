/*
 * Holds a question id and its converted answers as public fields, which can also be reached
 * through the accessors.
 */
package com.renvarix.edu.hnydzj.bean;

public class QuestionList {
    public String convertanswers ;

    public String getConvertanswers() {
        return convertanswers;
    }

    public void setConvertanswers(String convertanswers) {
        this.convertanswers = convertanswers;
    }

    public String getQueid() {
        return queid;
    }

    public void setQueid(String queid) {
        this.queid = queid;
    }

    public String queid;

    /**
     * Builds JSON-like text by concatenation; a null field is printed as the text null inside
     * quotes.
     */
    @Override
    public String toString() {
        return "{\"convertanswers\":\"" + convertanswers + "\", \"queid\":\"" + queid + "\"}";
    }
}
