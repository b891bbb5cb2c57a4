/*
 * Mutable message naming the step to show, the phone or email the code went to, and an int request
 * code; none of these values is checked.
 */
package com.renvarix.edu.hnydzj.bean.logreg;

/**
 * 界面通知步骤页面进入第几步（stepSerial），并带上验证码发往的手机或邮箱及请求码
 */
public class RegistStepEvent {

    /**
     * An unset field reads 0, so an event sent without setStepSerial means step 0.
     */
    private int stepSerial;
    private String phone;
    private String email;
    private int requestCode;

    public int getStepSerial() {
        return stepSerial;
    }

    public void setStepSerial(int stepSerial) {
        this.stepSerial = stepSerial;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
