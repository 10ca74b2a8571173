package com.velnevia.zhougongjiemeng.model.xz;

/**
 * Marks the news category row; it carries no data.
 */
public class HomeNewCate {
}
