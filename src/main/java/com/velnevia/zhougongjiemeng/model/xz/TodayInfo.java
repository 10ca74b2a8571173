/*
 * Almanac for one day, as returned through HttpUtils.today and parsed with Gson. All four fields
 * are plain strings kept as sent, and the setters also let a caller build one by hand.
 */
package com.velnevia.zhougongjiemeng.model.xz;

/**
 * Today's almanac: the month, the day, and what is good and bad to do.
 */
public class TodayInfo {
    private String yearMonth;
    private String day;
    /**
     * good and bad each hold their whole list of activities as a single string.
     */
    private String good;
    private String bad;

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getBad() {
        return bad;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }
}
