package com.velnevia.zhougongjiemeng.model.xz;

/**
 * A news row: its picture and the page it links to.
 */
public class ConstellationNew {
    private String title;
    private String summary;
    private String pic;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
