// Stand-in for the ad SDK (not served; ad service not rebuilt): a native (feed) ad's content and its view registration.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.List;

public interface TTNativeAd {
    interface AdInteractionListener {
    }

    interface MediationManager {
        boolean hasDislike();
    }

    interface Image {
        String getImageUrl();
    }

    MediationManager getMediationManager();

    TTAdDislike getDislikeDialog(Activity activity);

    void getComplianceInfo();

    void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                    List<View> creativeViews, List<View> directDownloadViews,
                                    AdInteractionListener listener, MediationViewBinder binder);

    String getTitle();

    String getDescription();

    String getSource();

    Image getIcon();

    int getInteractionType();

    String getButtonText();
}
