/*
 * Static tables and date helpers for the twelve signs. The four arrays are parallel, so adding or
 * reordering a sign means changing each of them the same way. webX gives the "1".."12" cons values
 * that HttpUtils.luckyTrend expects. getDate and getWeekOfDate read the device clock and default
 * time zone at each call.
 */
package com.velnevia.zhougongjiemeng.model.xz;

import com.velnevia.zhougongjiemeng.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The twelve signs. web, month, webX and imageId share one order: index i is sign i + 1.
 */
public class XzConstants {

    public static final String[] web = {"白羊", "金牛", "双子", "巨蟹", "狮子", "处女",
            "天秤", "天蝎", "射手", "摩羯", "水瓶", "双鱼"};

    /**
     * Each entry is the start month.day and end month.day; Capricorn's range wraps the year end,
     * 12.22-1.19.
     */
    public static final String[] month = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
            "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19",
            "1.20-2.18", "2.19-3.20"};

    public static final String[] webX = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    public static final int[] imageId = {R.drawable.sz01, R.drawable.sz02, R.drawable.sz03,
            R.drawable.sz04, R.drawable.sz05, R.drawable.sz06, R.drawable.sz07, R.drawable.sz08,
            R.drawable.sz09, R.drawable.sz10, R.drawable.sz11, R.drawable.sz12};

    /**
     * Sunday first, to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
     */
    private static final String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Two digits, as the sz01..sz12 drawables are named: 3 gives "03".
     */
    public static String format(int i) {
        // Zero-pads to two digits; 12 stays "12", and numbers of three or more digits are not cut.
        return String.format("%02d", i);
    }

    public static String getDate() {
        // A new formatter on each call, since SimpleDateFormat keeps mutable state; the pattern
        // gives the four-digit year, two-digit month and two-digit day.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    public static String getWeekOfDate() {
        // DAY_OF_WEEK is 1-based, so a Monday gives 2, index 1, "星期一".
        return weekDays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
