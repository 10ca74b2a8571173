/*
 * Gathers the remote endpoint addresses as string constants. The two query addresses already carry
 * a key parameter, so callers append more parameters with "&", as TabFragment1 does with query.
 */
package com.velnevia.zhougongjiemeng.appdata;

public class URLs {

    public static final String url = "http://v.juhe.cn/dream/category?key=YOUR_JUHE_KEY";//分类列表

    public static final String query = "http://v.juhe.cn/dream/query?key=YOUR_JUHE_KEY";

    public static final String URL_OF_CONFIG = "http://dream-app.example/config/";

    public static final String QUERY_C_FROM_CSAPP = "http://dream-app.example/dream/searchByC";

    public static final String QUERY_D_FROM_CSAPP = "http://dream-app.example/dream/searchByD";

    public static final String LUCKY_TREND = "http://dream-app.example/xz/luckyTrend";

    public static final String TODAY = "http://dream-app.example/xz/today";

    public static final String NEWS = "http://dream-app.example/xz/news";

    public static final String dreamCache = "https://raw.githubusercontent.com/example-user/dreams/master/dreams.json";
}
