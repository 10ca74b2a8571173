// Stand-in for the Tencent GDT ad SDK: the app runs without an ad network, so no ads are ever served.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> info);
}
