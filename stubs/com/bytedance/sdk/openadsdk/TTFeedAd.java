// Stand-in for the ad SDK (not served; ad service not rebuilt): a feed ad (never produced, as no ad is served).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
