// Stand-in for the Tencent GDT ad SDK: the app runs without an ad network, so no ads are ever served.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, Runnable confirm);
}
