/*
 * Checks that getLongTime gives 0 for null and for a slash-separated time it does not parse.
 */
package com.torvetec.common.utlil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeFormatUtilsTest {

    @Test
    public void unparsableTimeGivesZero() {
        assertEquals(0, TimeFormatUtils.getLongTime(null));
        assertEquals(0, TimeFormatUtils.getLongTime("2024/05/01 14:30"));
    }
}
