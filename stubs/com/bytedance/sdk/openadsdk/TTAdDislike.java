// Stand-in for the ad SDK (not served; ad service not rebuilt): the "not interested" dialog of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    void showDislikeDialog();
}
