// Stand-in for the Tencent GDT ad SDK: the app runs without an ad network, so no ads are ever served.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onNoAD at once, inside this call, with a fixed code, whereas the GDT SDK loads over
     * the network and answers later.
     */
    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(new AdError(5004, "no ad: ad stand-in"));
        }
    }

    public void setVideoOption(VideoOption option) {
    }

    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }

    public int getAdPatternType() {
        return 0;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public int getECPMLevel() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {
    }
}
