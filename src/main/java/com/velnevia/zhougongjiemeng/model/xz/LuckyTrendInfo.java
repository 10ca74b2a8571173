/*
 * Read-only fortune for one sign and period, as returned through HttpUtils.luckyTrend, which
 * parses the JSON with Gson, so field names must match the backend's keys. The four *Stars ints
 * rate overall, love, business and money luck. The string fields hold the indexes, the lucky
 * colour, the matching sign and the prose for each area.
 */
package com.velnevia.zhougongjiemeng.model.xz;

/**
 * A sign's fortune for one period, as the backend sends it.
 */
public class LuckyTrendInfo {
    private String title;
    /**
     * Primitive ints, so a star count missing from the JSON reads as 0 rather than null.
     */
    private int avgLuckStars;
    private int loveLuckStars;
    private int bizLuckStars;
    private int moneyLuckStars;
    /**
     * Both indexes are kept as the strings sent, not numbers.
     */
    private String negoIndex;
    private String healthIndex;
    private String luckColor;
    private String matchCons;
    /**
     * Free text per area; health has no star field and pairs with healthIndex instead.
     */
    private String avgLuck;
    private String loveLuck;
    private String bizLuck;
    private String moneyLuck;
    private String healthLuck;

    public String getTitle() {
        return title;
    }

    public int getAvgLuckStars() {
        return avgLuckStars;
    }

    public int getLoveLuckStars() {
        return loveLuckStars;
    }

    public int getBizLuckStars() {
        return bizLuckStars;
    }

    public int getMoneyLuckStars() {
        return moneyLuckStars;
    }

    public String getNegoIndex() {
        return negoIndex;
    }

    public String getHealthIndex() {
        return healthIndex;
    }

    public String getLuckColor() {
        return luckColor;
    }

    public String getMatchCons() {
        return matchCons;
    }

    public String getAvgLuck() {
        return avgLuck;
    }

    public String getLoveLuck() {
        return loveLuck;
    }

    public String getBizLuck() {
        return bizLuck;
    }

    public String getMoneyLuck() {
        return moneyLuck;
    }

    public String getHealthLuck() {
        return healthLuck;
    }
}
