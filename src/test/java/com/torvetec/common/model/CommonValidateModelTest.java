/*
 * Checks each static validator of CommonValidateModel with one input it accepts and one it
 * rejects: phone numbers, e-mail addresses and passwords.
 */
package com.torvetec.common.model;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonValidateModelTest {

    @Test
    public void phoneIsAMainlandMobileNumber() {
        assertTrue(CommonValidateModel.judgePhoneNums("13812345678"));
        // Same length as the accepted number; only the second digit differs, 2 instead of 3.
        assertFalse(CommonValidateModel.judgePhoneNums("12812345678"));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        assertTrue(CommonValidateModel.isEmail("li.ming_01@example.com.cn"));
        // No dot in the domain part.
        assertFalse(CommonValidateModel.isEmail("li.ming@example"));
    }

    @Test
    public void passwordMixesLettersAndDigitsWithinLengthBounds() {
        assertTrue(CommonValidateModel.isMatchPwd("abc123", 6, 12));
        // Six characters is within 6 to 12, but digits alone are rejected.
        assertFalse(CommonValidateModel.isMatchPwd("123456", 6, 12));
    }
}
