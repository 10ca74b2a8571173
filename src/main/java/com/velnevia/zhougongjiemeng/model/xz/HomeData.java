package com.velnevia.zhougongjiemeng.model.xz;

/**
 * A row of the constellation list: cate 0 header, 1 news category, 2 news item.
 */
public class HomeData<T> {
    private int cate;
    private T data;

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
