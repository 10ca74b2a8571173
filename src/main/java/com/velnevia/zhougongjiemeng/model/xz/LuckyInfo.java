package com.velnevia.zhougongjiemeng.model.xz;

/**
 * One text row of a fortune; color is the row's kind, 1 overall to 5 health, and picks its icon.
 */
public class LuckyInfo {
    private int color;
    private String category;
    private String description;

    public LuckyInfo(int color, String category, String description) {
        this.color = color;
        this.category = category;
        this.description = description;
    }

    public int getColor() {
        return color;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }
}
