package com.velnevia.zhougongjiemeng.adutils;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before an ad starts a download. Off unless USE_CUSTOM_DIALOG is set.
 */
public class DownloadConfirmHelper {

    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, confirm) ->
            new AlertDialog.Builder(activity)
                    .setMessage("确认下载该应用？")
                    .setPositiveButton("下载", (dialog, which) -> confirm.run())
                    .setNegativeButton("取消", null)
                    .show();
}
