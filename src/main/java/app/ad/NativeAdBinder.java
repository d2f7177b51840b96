/*
 * Builds and fills list-item views for Pangle feed ads. createAdView inflates the large-video item
 * layout and caches its child views in an AdViewHolder, together with a MediationViewBinder built
 * from the same layout IDs. The holder is stored as the view's tag and reused whenever a
 * convertView is passed in. bindAdView then wires the dislike button, registers the clickable and
 * call-to-action views with the ad, and fills in the title, description, source, icon and button
 * text. The holder subclasses differ only in which image or video views are added to the clickable
 * list.
 */
package app.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.ArrayList;
import java.util.List;

import xhwl.andr.zhkeo.R;

public class NativeAdBinder {

    /**
     * A non-null convertView must carry an AdViewHolder tag from an earlier call, because the else
     * branch casts getTag() without checking it.
     */
    public static View createAdView(
            ViewGroup parent, View convertView, TTFeedAd ad,
            Activity context, TTNativeAd.AdInteractionListener listener
    ) {

        View view;
        AdViewHolder viewHolder;
        MediationViewBinder binder;
        if (convertView == null) {

            // Inflating with a null parent and attachToRoot false returns a detached item root
            // that the caller can add to its own container.
            view = LayoutInflater.from(context).inflate(
                    R.layout.listitem_ad_large_video, null, false
            );
            // Only LargeVideoViewHolder is created here, so every view from this method registers
            // its video container as a click area.
            viewHolder = new LargeVideoViewHolder();
            viewHolder.titleView = view.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.descView = view.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.sourceView = view.findViewById(R.id.tv_listitem_ad_source);
            ((LargeVideoViewHolder) viewHolder).videoContainer = view.findViewById(
                    R.id.iv_listitem_video
            );
            viewHolder.iconView = view.findViewById(R.id.iv_listitem_icon);
            viewHolder.dislikeView = view.findViewById(R.id.iv_listitem_dislike);
            viewHolder.ctaButton = view.findViewById(R.id.btn_listitem_creative);

            //穿山甲包名,开发者主体，版本号，权限，隐私等信息展示
            RelativeLayout logoLayout = view.findViewById(R.id.tt_ad_logo);//logo布局
            viewHolder.appInfoLayout = view.findViewById(R.id.app_info);
            TextView appName = view.findViewById(R.id.app_name);
            TextView authorName = view.findViewById(R.id.author_name);
            TextView packageSize = view.findViewById(R.id.package_size);
            TextView permissionsUrl = view.findViewById(R.id.permissions_url);
            TextView permissionsContent = view.findViewById(R.id.permissions_content);
            TextView privacyAgreement = view.findViewById(R.id.privacy_agreement);
            TextView versionName = view.findViewById(R.id.version_name);

            // The binder names the same view IDs the holder looked up, so the SDK can find the
            // title, media, button, logo and icon views inside the registered root.
            binder = new MediationViewBinder.Builder(
                    R.layout.listitem_ad_large_video
            ).titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.iv_listitem_video)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon).build();

            viewHolder.binder = binder;
            // Storing the holder as the tag lets the else branch reuse both the view lookups and
            // the binder.
            view.setTag(viewHolder);

        } else {

            view = convertView;
            viewHolder = (AdViewHolder) view.getTag();
            binder = viewHolder.binder;
        }

        bindAdView(view, viewHolder, ad, binder, context, listener);
        return view;
    }

    /**
     * convertView is cast to ViewGroup for registration, and the holder fields used below must
     * already be set.
     */
    public static void bindAdView(
            View convertView, AdViewHolder viewHolder, TTFeedAd ad, MediationViewBinder binder,
            Activity context, TTNativeAd.AdInteractionListener listener
    ) {

        // The dislike button is wired only when the mediation manager reports dislike support;
        // otherwise it is hidden if it exists.
        if (ad.getMediationManager().hasDislike()) {
            TTAdDislike dislike = ad.getDislikeDialog(context);
            viewHolder.dislikeView.setVisibility(View.VISIBLE);
            viewHolder.dislikeView.setOnClickListener(new DislikeListener(dislike));
        } else if (viewHolder.dislikeView != null) {
            viewHolder.dislikeView.setVisibility(View.GONE);
        }

        ad.getComplianceInfo();
        // The app info block is hidden for every ad.
        viewHolder.appInfoLayout.setVisibility(View.GONE);

        // The root, the four text and icon views, and the holder-specific media views all register
        // as click areas; for example, a ThreeImageViewHolder adds three image views, giving eight
        // entries in total.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(convertView);
        clickViewList.add(viewHolder.sourceView);
        clickViewList.add(viewHolder.titleView);
        clickViewList.add(viewHolder.descView);
        clickViewList.add(viewHolder.iconView);
        if (viewHolder instanceof SmallImageViewHolder) {
            clickViewList.add(((SmallImageViewHolder) viewHolder).imageView);
        } else if (viewHolder instanceof GroupImageViewHolder) {
            clickViewList.add(((GroupImageViewHolder) viewHolder).imageView);
        } else if (viewHolder instanceof VerticalImageViewHolder) {
            clickViewList.add(((VerticalImageViewHolder) viewHolder).imageView);
        } else if (viewHolder instanceof LargeVideoViewHolder) {
            clickViewList.add(((LargeVideoViewHolder) viewHolder).videoContainer);
        } else if (viewHolder instanceof ThreeImageViewHolder) {
            clickViewList.add(((ThreeImageViewHolder) viewHolder).imageView1);
            clickViewList.add(((ThreeImageViewHolder) viewHolder).imageView2);
            clickViewList.add(((ThreeImageViewHolder) viewHolder).imageView3);
        }
        // Only the call-to-action button is passed as a creative view.
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(viewHolder.ctaButton);

        ad.registerViewForInteraction(
                context, (ViewGroup) convertView, clickViewList, creativeViewList, null, listener,
                binder
        );

        viewHolder.titleView.setText(ad.getTitle());
        viewHolder.descView.setText(ad.getDescription());
        // A null or empty source is shown as empty text.
        viewHolder.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "" : ad.getSource());

        String iconUrl = null;
        if (ad.getIcon() != null) {
            iconUrl = ad.getIcon().getImageUrl();
        }
        // Glide loads the icon only when a non-empty URL exists; otherwise a reused view keeps
        // whatever icon it showed last.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(viewHolder.iconView);
        }

        // 按交互类型设置按钮文案
        switch (ad.getInteractionType()) {
            // Types 4, 2 and 3 show the ad's own button text or a fixed default label, type 5
            // always shows a fixed label, and any other type hides the button and shows a toast.
            case 4:
                viewHolder.ctaButton.setVisibility(View.VISIBLE);
                String text = TextUtils.isEmpty(ad.getButtonText()) ? "立即下载" : ad.getButtonText();
                viewHolder.ctaButton.setText(text);
                break;
            case 5:
                viewHolder.ctaButton.setVisibility(View.VISIBLE);
                viewHolder.ctaButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                viewHolder.ctaButton.setVisibility(View.VISIBLE);
                String btnText = TextUtils.isEmpty(ad.getButtonText()) ? "查看详情" : ad.getButtonText();
                viewHolder.ctaButton.setText(btnText);
                break;
            default:
                viewHolder.ctaButton.setVisibility(View.GONE);
                Toast.makeText(context, "交互类型异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the ad's dislike dialog on click; a new instance is created on each bind where dislike
     * is supported.
     */
    private static class DislikeListener implements View.OnClickListener {

        private final TTAdDislike dislike;

        DislikeListener(TTAdDislike dislike) {
            this.dislike = dislike;
        }

        @Override
        public void onClick(View view) {
            dislike.showDislikeDialog();
        }
    }

    /**
     * Holds the looked-up child views and the binder for one inflated item, cached as that view's
     * tag.
     */
    public static class AdViewHolder {

        public MediationViewBinder binder = null;
        public ImageView iconView = null;
        public ImageView dislikeView = null;
        public Button ctaButton = null;
        public TextView titleView = null;
        public TextView descView = null;
        public TextView sourceView = null;
        public LinearLayout appInfoLayout = null;
    }

    public static class SmallImageViewHolder extends AdViewHolder {

        public ImageView imageView = null;
    }

    public static class GroupImageViewHolder extends AdViewHolder {

        public ImageView imageView = null;
    }

    public static class VerticalImageViewHolder extends AdViewHolder {

        public ImageView imageView = null;
    }

    /**
     * This is the only holder type that createAdView builds.
     */
    public static class LargeVideoViewHolder extends AdViewHolder {

        public FrameLayout videoContainer = null;
    }

    public static class ThreeImageViewHolder extends AdViewHolder {

        public ImageView imageView1 = null;
        public ImageView imageView2 = null;
        public ImageView imageView3 = null;
    }
}
