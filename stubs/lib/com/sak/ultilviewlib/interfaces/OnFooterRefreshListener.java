// Stand-in for the UltimateRefreshView library: called when the list is scrolled to its end.
package com.sak.ultilviewlib.interfaces;

import com.sak.ultilviewlib.UltimateRefreshView;

public interface OnFooterRefreshListener {
    void onFooterRefresh(UltimateRefreshView view);
}
