package com.torvetec.common.utlil;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TimeFormatUtilsTest {

    @Test
    public void parsesServerTimeInLocalZone() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MAY, 1, 14, 30, 5);
        assertEquals(c.getTimeInMillis(), TimeFormatUtils.getLongTime("2024-05-01 14:30:05"));
    }

    @Test
    public void unparsableTimeGivesZero() {
        assertEquals(0, TimeFormatUtils.getLongTime(null));
        assertEquals(0, TimeFormatUtils.getLongTime(""));
        assertEquals(0, TimeFormatUtils.getLongTime("2024/05/01 14:30"));
    }

    @Test
    public void formatTimeIsNowAndParsesBack() {
        long before = System.currentTimeMillis() / 1000 * 1000;
        long parsed = TimeFormatUtils.getLongTime(TimeFormatUtils.getFormatTime());
        assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
    }
}
