// Stand-in for the UltimateRefreshView library: called when a pull-down refresh starts.
package com.sak.ultilviewlib.interfaces;

import com.sak.ultilviewlib.UltimateRefreshView;

public interface OnHeaderRefreshListener {
    void onHeaderRefresh(UltimateRefreshView view);
}
