package com.torvetec.common.model;

import java.util.regex.Pattern;

/**
 * Input checks for account fields.
 */
public class CommonValidateModel {

    /** Mainland mobile number: 11 digits, 1 followed by 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Only letters and digits, at least one of each. */
    private static final Pattern PWD_CHARS = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

    public static boolean judgePhoneNums(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * True for a mix of letters and digits (at least one of each, nothing else) whose length lies
     * between min and max, both included: the rule ModifyPwdActivity states as "6-12位，数字和字母的组合".
     */
    public static boolean isMatchPwd(String pwd, int min, int max) {
        // Null never matches. Length counts chars, and a min above max rejects every input.
        return pwd != null && pwd.length() >= min && pwd.length() <= max
                && PWD_CHARS.matcher(pwd).matches();
    }
}
