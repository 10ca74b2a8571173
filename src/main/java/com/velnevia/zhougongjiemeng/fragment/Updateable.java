/*
 * Declares one no-argument update() hook; TheLuckyFragment implements it as empty.
 */
package com.velnevia.zhougongjiemeng.fragment;

public interface Updateable {
    public void update();
}
