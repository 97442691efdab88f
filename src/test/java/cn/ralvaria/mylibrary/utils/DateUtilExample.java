/*
 * Joins the command-line arguments into one date-time string, parses it with the full
 * year-to-second pattern, and exits with status 1 when parsing gives null. It then prints that
 * value in several layouts, one month later, truncated at each granularity, one day earlier, and
 * whether today is at least seven days past it.
 */
package cn.ralvaria.mylibrary.utils;

import cn.ralvaria.mylibrary.utils.DateUtil.TimeGranu;

import java.util.Calendar;

/** Prints what DateUtil makes of a date-time given as "yyyy-MM-dd HH:mm:ss". */
public class DateUtilExample {

    public static void main(String[] args) {
        // Joining with spaces lets the date and the time arrive as two arguments, e.g. 2016-11-11
        // and 11:11:11.
        String text = String.join(" ", args);
        Calendar calendar = DateUtil.parse(text, DateUtil.YYYY_MM_DD_HH_MM_SS);
        if (calendar == null) {
            System.err.println("not a date-time in the form " + DateUtil.YYYY_MM_DD_HH_MM_SS + ": " + text);
            System.exit(1);
        }
        DateUtil util = new DateUtil();
        System.out.println("parsed:           " + DateUtil.formatDateByFormat(calendar.getTime(), DateUtil.YYYY_MM_DD_HH_MM_SS));
        System.out.println("date only:        " + DateUtil.format(calendar, false, true, false));
        System.out.println("time only:        " + DateUtil.format(calendar, true, false, false));
        System.out.println("no separators:    " + DateUtil.format(calendar, false, false, true));
        // The tests show add and clearByGranu change and return the Calendar they are given, so
        // each call works on a clone to keep the parsed value intact.
        Calendar nextMonth = DateUtil.add((Calendar) calendar.clone(), TimeGranu.MONTH, 1);
        System.out.println("plus one month:   " + DateUtil.format(nextMonth, DateUtil.YYYY_MM_DD_HH_MM_SS));
        for (TimeGranu granu : TimeGranu.values()) {
            Calendar cleared = DateUtil.clearByGranu((Calendar) calendar.clone(), granu);
            System.out.printf("cleared to %-7s %s%n", granu + ":", DateUtil.format(cleared, DateUtil.YYYY_MM_DD_HH_MM_SS));
        }
        System.out.println("one day earlier:  "
                + util.toFormatString(util.decrease(calendar.getTime(), DateUtil.T_DAY, 1), DateUtil.YYYY_MM_DD_HH_MM_SS));
        // For example, 2016-11-11 becomes the number 20161111.
        long day = Long.parseLong(DateUtil.format(calendar, "yyyyMMdd"));
        System.out.println("today (" + util.today() + ") is at least 7 days after it: " + util.compareTodaysBefore(day, 7));
    }
}
