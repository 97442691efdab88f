/*
 * Static helpers format Date and Calendar values as text, parse text back into a Calendar, shift a
 * Calendar by a unit, and truncate a Calendar to a unit, with getDateFormat building the pattern
 * for the flag-based format and parse overloads. The TimeGranu enum selects the unit for both add
 * and clearByGranu. The instance methods at the end build their own formatters and, through
 * decrease, change the Date passed in. Every method creates a new SimpleDateFormat per call, so no
 * formatter state is shared between calls.
 */
package cn.ralvaria.mylibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String YY_MM_DD_HH_MM_SS = "yy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        return formatDateByFormat(date, YYYY_MM_DD);
    }

    /**
     * Returns an empty string when date is null, and also when formatting throws (for example, an
     * invalid pattern), after printing the stack trace.
     */
    public static String formatDateByFormat(Date date, String format) {
        String result = "";
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                result = sdf.format(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Units shared by add and clearByGranu, ordered from largest to smallest; clearByGranu relies
     * on this order for its fall-through.
     */
    public enum TimeGranu {
        YEAR,
        MONTH,
        DATE,
        HOUR,
        MINUTE,
        SECOND
    }

    /**
     * 在当前时间上增加指定时间
     *
     * @param timeGranu 时间粒度：单位（如:年、月、日等）
     * @param timeValue 时间值
     * @return Calendar 对象
     */
    public static Calendar add(TimeGranu timeGranu, int timeValue) {
        // Starts from the current time in the default zone and locale; the returned Calendar is a
        // fresh instance.
        return add(Calendar.getInstance(), timeGranu, timeValue);
    }

    /**
     * 在 Calendar 对象上增加指定时间
     *
     * @param calendar  Calendar对象
     * @param timeGranu 时间粒度：单位（如:年、月、日等）
     * @param timeValue 时间值
     * @return Calendar 对象
     **/
    public static Calendar add(Calendar calendar, TimeGranu timeGranu, int timeValue) {
        // The passed Calendar is changed in place and also returned. Calendar.HOUR and HOUR_OF_DAY
        // both move the time by whole hours when added, so HOUR here shifts by hours.
        switch (timeGranu) {
            case YEAR:
                calendar.add(Calendar.YEAR, timeValue);
                break;
            case MONTH:
                calendar.add(Calendar.MONTH, timeValue);
                break;
            case DATE:
                calendar.add(Calendar.DATE, timeValue);
                break;
            case HOUR:
                calendar.add(Calendar.HOUR, timeValue);
                break;
            case MINUTE:
                calendar.add(Calendar.MINUTE, timeValue);
                break;
            case SECOND:
                calendar.add(Calendar.SECOND, timeValue);
                break;
            default:
                break;
        }
        return calendar;
    }


    /**
     * 将数据按照时间粒度归零
     * <li>Ex:输入:2016-11-11 11:11:11，粒度为年则返回：2016-1-1 0:0:0</li>
     * <li>Ex:输入:2016-11-11 11:11:11，粒度为月份则返回：2016-11-1 0:0:0</li>
     * <li>Ex:输入:2016-11-11 11:11:11，粒度为分钟则返回：11:11:00</li>
     *
     * @param calendar  Calendar对象
     * @param timeGranu 时间粒度：单位（如:年、月、日等）
     * @return Calendar 对象
     **/
    public static Calendar clearByGranu(Calendar calendar, TimeGranu timeGranu) {
        // All six fields are read before any are changed, so that calendar.set below can rebuild
        // the whole timestamp in one call.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // 各粒度依次向下贯穿，把更小的单位全部归零
        switch (timeGranu) {
            case YEAR:
                month = Calendar.JANUARY;
            case MONTH:
                date = 1;
            case DATE:
                hourOfDay = 0;
            case HOUR:
                minute = 0;
            case MINUTE:
                second = 0;
            // SECOND lands here without zeroing anything, so only the milliseconds get cleared.
            // HOUR on 2016-11-11 11:11:11 gives 11:00:00.
            default:
                break;
        }
        calendar.set(year, month, date, hourOfDay, minute, second);
        // The six-argument set leaves milliseconds untouched, so they are cleared separately to
        // get an exact boundary.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 根据传入参数的不同返回相应的字符串对象，例：2015-02-17 13:50:10 ⇒
     * <li>isRemoveDate：去掉日期，则返回= 13:50:10</li>
     * <li>isRemoveTime：去掉时间，则返回= 2015-02-17</li>
     * <li>isRemoveSpace：去掉分隔符，则返回= 2015-02-17 13:50:10 ⇒ 20150217135010</li>
     *
     * @param calendar       Calendar对象
     * @param isRemoveDate   是否去除掉 日期
     * @param isRemoveTime   是否去除掉 时间
     * @param isRemoveSpace  是否去除掉 分隔符
     * @return 字符串对象
     **/
    public static String format(Calendar calendar, boolean isRemoveDate, boolean isRemoveTime, boolean isRemoveSpace) {
       return format(calendar, getDateFormat(isRemoveDate, isRemoveTime, isRemoveSpace));
    }

    /**
     *@param calendar Calendar对象
     *@param formatStr : 格式化时间的字符串
     * @return 字符串对象
     **/
    public static String format(Calendar calendar, String formatStr) {
         // Uses the default locale, unlike toFormatString and today, which use Locale.CHINA.
         final SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
         return sdf.format(calendar.getTime());
    }

    /**
     *@param strDate       :需要转换的时间字符串
     *@param isRemoveDate  : 是否去除日期格式
     *@param isRemoveTime  : 是否去除时间格式
     *@param isRemoveSpace : 是否去除分隔符
     * @return 日期对象，解析失败返回 null
     **/
    public static Calendar parse(String strDate, boolean isRemoveDate, boolean isRemoveTime, boolean isRemoveSpace) {
       return parse(strDate, getDateFormat(isRemoveDate, isRemoveTime, isRemoveSpace));
    }

    public static Calendar parse(String strDate, String formatStr) {
        // Only ParseException is caught and turned into a null return; an invalid pattern is not
        // caught and propagates to the caller.
        Calendar calendar = Calendar.getInstance();
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
            calendar.setTime(dateFormat.parse(strDate));
        } catch (ParseException e) {
            calendar = null;
        }
        return calendar;
    }

    /**
     * @param isRemoveDate  : 是否去除日期格式
     * @param isRemoveTime  : 是否去除时间格式
     * @param isRemoveSpace : 是否去除分隔符
     */
    private static String getDateFormat(boolean isRemoveDate, boolean isRemoveTime, boolean isRemoveSpace) {
        String formatStr = YYYY_MM_DD_HH_MM_SS;
        if (isRemoveDate) {
            // Keeps the leading space, giving " HH:mm:ss", which the trim below removes.
            formatStr = formatStr.substring(formatStr.indexOf(" "), formatStr.length());
        }
        if (isRemoveTime) {
            // If the date was already removed, indexOf finds the space at index 0, so the pattern
            // becomes empty, and the empty check below falls back to the full pattern.
            formatStr = formatStr.substring(0, formatStr.indexOf(" "));
        }
        if (isRemoveSpace) {
            // The space counts as a separator, so removing date and separators gives "HHmmss", and
            // removing nothing but separators gives "yyyyMMddHHmmss".
            formatStr = formatStr.replaceAll("[- :]", "");
        }
        formatStr = formatStr.trim();
        if (TextUtils.isEmpty(formatStr)) {
            formatStr = YYYY_MM_DD_HH_MM_SS;
        }
        return formatStr;
    }

    /**
     * Durations in seconds. A month counts as 30 days and a year as 365 days.
     */
    public static final int T_SECOND = 1;
    public static final int T_MINUTE = 60;
    public static final int T_HOUR = 60 * 60;
    public static final int T_DAY = 24 * 60 * 60;
    public static final int T_WEEK = 7 * 24 * 60 * 60;
    public static final int T_MONTH = 30 * 24 * 60 * 60;
    public static final int T_YEAR = 365 * 24 * 60 * 60;

    /**
     * Durations in milliseconds. MONTH and YEAR are computed in long, as they exceed int.
     */
    public static final long T_MS_SECOND = 1000;
    public static final long T_MS_MINUTE = 60 * 1000;
    public static final long T_MS_HOUR = 60 * 60 * 1000;
    public static final long T_MS_DAY = 24 * 60 * 60 * 1000;
    public static final long T_MS_WEEK = 7 * 24 * 60 * 60 * 1000;
    public static final long T_MS_MONTH = 30 * 24 * 60 * 60 * 1000L;
    public static final long T_MS_YEAR = 365 * 24 * 60 * 60 * 1000L;


    /** 判断limitDate是否在今天的前*before*天 */
    public boolean compareTodaysBefore(long limitDate, int before) {
        try {
            Date date = new Date();
            // decrease changes this freshly created Date in place, leaving it the given number of
            // whole days before now.
            Date beforeDate = decrease(date, T_DAY, before);
            String beforeDay = toFormatString(beforeDate, "yyyyMMdd");
            // The yyyyMMdd text becomes a number, for example 20161108, so that comparing these
            // numbers follows date order when limitDate is in the same form.
            long beforeDayNumber = Long.parseLong(beforeDay);
            // Non-positive limitDate is always rejected. Otherwise the result is true only when
            // limitDate is on or before the cutoff day, e.g. with a cutoff of 20161108, 20161108
            // returns true and 20161109 returns false.
            if (limitDate < 1) {
                return false;
            }
            if (beforeDayNumber < limitDate) {
                return false;
            }

            return true;

        } catch (Exception e) {
            // Any exception while computing or parsing the cutoff gives false.
            return false;
        }
    }

    /** 时间 减去 seconds秒 */
    public final Date decrease(Date date, int seconds) {
        // Mutates and returns the same Date the caller passed in. T_MS_SECOND is a long, so large
        // second counts do not wrap in int arithmetic.
        date.setTime(date.getTime() - seconds * T_MS_SECOND);
        return date;
    }

    /** 时间 减去具体时间(timeDegree * timeNum) */
    public final Date decrease(Date date, int timeDegree, int timeNum) {
        // The product is in seconds, so timeDegree is expected to be one of the T_ second
        // constants, e.g. T_DAY * 3 = 259200 seconds.
        decrease(date, timeDegree * timeNum);
        return date;
    }

    public final String toFormatString(Date date, String format) {
        // Formats with Locale.CHINA and the default time zone.
        SimpleDateFormat sd = new SimpleDateFormat(format, Locale.CHINA);
        return sd.format(date);
    }

    /**
     * Returns the current date as yyyyMMdd, the same form that compareTodaysBefore builds its
     * cutoff in.
     */
    public String today() {    //今天
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return sd.format(Calendar.getInstance().getTime());
    }

}
