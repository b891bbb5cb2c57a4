package com.torvetec.common.model;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonValidateModelTest {

    @Test
    public void phoneIsAMainlandMobileNumber() {
        assertTrue(CommonValidateModel.judgePhoneNums("13812345678"));
        assertTrue(CommonValidateModel.judgePhoneNums("19912345678"));
        assertFalse(CommonValidateModel.judgePhoneNums("1381234567"));
        assertFalse(CommonValidateModel.judgePhoneNums("138123456789"));
        assertFalse(CommonValidateModel.judgePhoneNums("12812345678"));
        assertFalse(CommonValidateModel.judgePhoneNums("23812345678"));
        assertFalse(CommonValidateModel.judgePhoneNums("1381234567a"));
        assertFalse(CommonValidateModel.judgePhoneNums(null));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        assertTrue(CommonValidateModel.isEmail("li.ming_01@example.com.cn"));
        assertFalse(CommonValidateModel.isEmail("li.ming@example"));
        assertFalse(CommonValidateModel.isEmail("@example.com"));
        assertFalse(CommonValidateModel.isEmail("li ming@example.com"));
        assertFalse(CommonValidateModel.isEmail("13812345678"));
        assertFalse(CommonValidateModel.isEmail(null));
    }

    @Test
    public void passwordMixesLettersAndDigitsWithinLengthBounds() {
        assertTrue(CommonValidateModel.isMatchPwd("abc123", 6, 12));
        assertTrue(CommonValidateModel.isMatchPwd("abcdef12345x", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abc12", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abcdef123456x", 6, 12));
        assertTrue(CommonValidateModel.isMatchPwd("abcdef123456x", 6, 20));
        assertFalse(CommonValidateModel.isMatchPwd("123456", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abcdef", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abc 123", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd(null, 6, 12));
    }
}
