/*
 * JUnit tests, run under Robolectric, that pin down DateUtil's formatting, parsing, arithmetic and
 * truncation. Most build expected values with at() and compare whole Calendar objects against a
 * fixed 2016-11-11 11:11:11. addsFromNow, comparesLimitDateWithDaysBeforeToday and the today()
 * check read the system clock instead.
 */
package cn.ralvaria.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.ralvaria.mylibrary.utils.DateUtil.TimeGranu;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * The instance helpers compareTodaysBefore, decrease, toFormatString and today are called
     * through this object, and the static ones through the class.
     */
    private final DateUtil util = new DateUtil();

    /** 2016-11-11 11:11:11 in the default time zone. */
    private static Calendar sample() {
        return at(2016, Calendar.NOVEMBER, 11, 11, 11, 11);
    }

    private static Calendar at(int year, int month, int date, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Calendar.set with six fields leaves MILLISECOND at the current instant's value, so
        // clearing first zeroes it and lets assertEquals compare Calendars exactly.
        c.clear();
        c.set(year, month, date, hour, minute, second);
        return c;
    }

    @Test
    public void formatsDate() {
        Date date = sample().getTime();
        assertEquals("2016-11-11", DateUtil.formatDate(date));
        assertEquals("16-11-11 11:11:11", DateUtil.formatDateByFormat(date, DateUtil.YY_MM_DD_HH_MM_SS));
        // A null date and a pattern letter that cannot be used are both expected to give an empty
        // string rather than an exception.
        assertEquals("", DateUtil.formatDate(null));
        assertEquals("", DateUtil.formatDateByFormat(date, "qq"));
    }

    @Test
    public void addsFromNow() {
        // The target depends on the clock, so the result is only bounded between readings taken
        // before and after the call, each plus five minutes.
        long before = System.currentTimeMillis();
        long result = DateUtil.add(TimeGranu.MINUTE, 5).getTimeInMillis();
        assertTrue(result >= before + 5 * DateUtil.T_MS_MINUTE);
        assertTrue(result <= System.currentTimeMillis() + 5 * DateUtil.T_MS_MINUTE);
    }

    @Test
    public void addsEachGranularityToCalendar() {
        Calendar c = sample();
        // add returns the very Calendar it was given, changed in place, which is why later cases
        // pass a fresh sample().
        assertSame(c, DateUtil.add(c, TimeGranu.YEAR, 1));
        assertEquals(at(2017, Calendar.NOVEMBER, 11, 11, 11, 11), c);
        assertEquals(at(2016, Calendar.DECEMBER, 11, 11, 11, 11), DateUtil.add(sample(), TimeGranu.MONTH, 1));
        assertEquals(at(2016, Calendar.NOVEMBER, 9, 11, 11, 11), DateUtil.add(sample(), TimeGranu.DATE, -2));
        // 11:11 plus 13 hours crosses midnight to 00:11, carrying the date from 11 to 12.
        assertEquals(at(2016, Calendar.NOVEMBER, 12, 0, 11, 11), DateUtil.add(sample(), TimeGranu.HOUR, 13));
        assertEquals(at(2016, Calendar.NOVEMBER, 11, 12, 1, 11), DateUtil.add(sample(), TimeGranu.MINUTE, 50));
        assertEquals(at(2016, Calendar.NOVEMBER, 11, 11, 12, 1), DateUtil.add(sample(), TimeGranu.SECOND, 50));
    }

    @Test
    public void addingMonthToJanuary31LandsOnLastDayOfFebruary() {
        // 2015 is not a leap year, so January 31 plus one month is clamped to February 28 rather
        // than rolling into March.
        assertEquals(at(2015, Calendar.FEBRUARY, 28, 8, 0, 0),
                DateUtil.add(at(2015, Calendar.JANUARY, 31, 8, 0, 0), TimeGranu.MONTH, 1));
    }

    @Test
    public void clearsEverySmallerField() {
        Calendar c = sample();
        assertSame(c, DateUtil.clearByGranu(c, TimeGranu.YEAR));
        assertEquals(at(2016, Calendar.JANUARY, 1, 0, 0, 0), c);
        assertEquals(at(2016, Calendar.NOVEMBER, 1, 0, 0, 0), DateUtil.clearByGranu(sample(), TimeGranu.MONTH));
        assertEquals(at(2016, Calendar.NOVEMBER, 11, 0, 0, 0), DateUtil.clearByGranu(sample(), TimeGranu.DATE));
        assertEquals(at(2016, Calendar.NOVEMBER, 11, 11, 0, 0), DateUtil.clearByGranu(sample(), TimeGranu.HOUR));
        assertEquals(at(2016, Calendar.NOVEMBER, 11, 11, 11, 0), DateUtil.clearByGranu(sample(), TimeGranu.MINUTE));
        // The 500 ms make this case fail unless SECOND truncation also zeroes milliseconds, since
        // sample() has none.
        Calendar withMillis = sample();
        withMillis.set(Calendar.MILLISECOND, 500);
        assertEquals(sample(), DateUtil.clearByGranu(withMillis, TimeGranu.SECOND));
    }

    @Test
    public void formatsCalendarWithPatternOrFlags() {
        Calendar c = sample();
        assertEquals("2016/11/11", DateUtil.format(c, "yyyy/MM/dd"));
        // The flags mean time only, date only, and no separators. Setting both of the first two
        // falls back to the full date-time, as the last assertion shows.
        assertEquals("2016-11-11 11:11:11", DateUtil.format(c, false, false, false));
        assertEquals("11:11:11", DateUtil.format(c, true, false, false));
        assertEquals("2016-11-11", DateUtil.format(c, false, true, false));
        assertEquals("20161111111111", DateUtil.format(c, false, false, true));
        assertEquals("111111", DateUtil.format(c, true, false, true));
        assertEquals("20161111", DateUtil.format(c, false, true, true));
        assertEquals("2016-11-11 11:11:11", DateUtil.format(c, true, true, false));
    }

    @Test
    public void parsesStringIntoCalendar() {
        assertEquals(sample().getTime(), DateUtil.parse("2016/11/11 11:11:11", "yyyy/MM/dd HH:mm:ss").getTime());
        assertEquals(sample().getTime(), DateUtil.parse("20161111111111", false, false, true).getTime());
        assertNull(DateUtil.parse("11/11/2016", DateUtil.YYYY_MM_DD));
    }

    @Test
    public void comparesLimitDateWithDaysBeforeToday() {
        // Both limit dates are derived from now: first 3 days back, then 2 days back. Each is
        // turned into a yyyyMMdd number such as 20161108.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -3);
        long threeDaysBack = Long.parseLong(DateUtil.format(c, "yyyyMMdd"));
        c.add(Calendar.DATE, 1);
        long twoDaysBack = Long.parseLong(DateUtil.format(c, "yyyyMMdd"));
        // A limit date counts as passed when it lies at least the given number of days before
        // today: three days back meets 3 and 2, while two days back misses 3.
        assertTrue(util.compareTodaysBefore(threeDaysBack, 3));
        assertTrue(util.compareTodaysBefore(threeDaysBack, 2));
        assertFalse(util.compareTodaysBefore(twoDaysBack, 3));
        assertFalse(util.compareTodaysBefore(0, 3));
    }

    @Test
    public void decreasesDateAndFormatsIt() {
        Date date = sample().getTime();
        // The one-argument decrease subtracts seconds from the Date in place and returns it:
        // 11:11:11 minus 11 seconds is 11:11:00.
        assertSame(date, util.decrease(date, 11));
        assertEquals("2016-11-11 11:11:00", util.toFormatString(date, DateUtil.YYYY_MM_DD_HH_MM_SS));
        // This acts on the already changed date, and T_DAY times 10 moves November 11 to November
        // 1.
        util.decrease(date, DateUtil.T_DAY, 10);
        assertEquals("20161101", util.toFormatString(date, "yyyyMMdd"));
        assertEquals(DateUtil.format(Calendar.getInstance(), "yyyyMMdd"), util.today());
    }

    @Test
    public void millisecondDurationsMatchSeconds() {
        // 1000L makes each product long, and each millisecond constant must equal its seconds
        // counterpart times 1000.
        assertEquals(DateUtil.T_SECOND * 1000L, DateUtil.T_MS_SECOND);
        assertEquals(DateUtil.T_MINUTE * 1000L, DateUtil.T_MS_MINUTE);
        assertEquals(DateUtil.T_HOUR * 1000L, DateUtil.T_MS_HOUR);
        assertEquals(DateUtil.T_DAY * 1000L, DateUtil.T_MS_DAY);
        assertEquals(DateUtil.T_WEEK * 1000L, DateUtil.T_MS_WEEK);
        assertEquals(DateUtil.T_MONTH * 1000L, DateUtil.T_MS_MONTH);
        assertEquals(DateUtil.T_YEAR * 1000L, DateUtil.T_MS_YEAR);
    }
}
