// Stand-in for the baseAdapter library (zhy): holds an inflated list item view and caches its children.
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * This stub offers only setText and setImageResource, while the library's ViewHolder has many more
 * helpers, such as setVisible, setTextColor and setOnClickListener.
 */
public class ViewHolder {

    private final View convertView;
    private final int layoutId;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView, int layoutId) {
        this.convertView = convertView;
        this.layoutId = layoutId;
        convertView.setTag(this);
    }

    int getLayoutId() {
        return layoutId;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
