/*
 * Pairs a code string with a single VersionEntity payload, rather than the list payloads of the
 * order and examination envelopes.
 */
package com.renvarix.edu.hnydzj.bean;

public class UpdateSoftBean {

    private String code;

    private VersionEntity data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VersionEntity getData() {
        return data;
    }

    public void setData(VersionEntity data) {
        this.data = data;
    }


}
