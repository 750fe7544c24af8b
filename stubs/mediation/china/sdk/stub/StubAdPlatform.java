/*
 * Stand-in for an ad network's SDK (the real network can't be had here). Platform tag "stub".
 * Rule, visible from the config: an ad ID that starts with "fill" loads, any other ID fails with
 * code -1 "no fill". Results arrive posted to the main looper, as a network's would. A shown ad is
 * a plain TextView added to the container, or a plain dialog for a page; showing reports the
 * impression, tapping the view a click, and closing the dialog (reward and complete first for a
 * rewarded video) the close.
 */
package mediation.china.sdk.stub;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mediation.china.sdk.core.bean.AdBean;
import mediation.china.sdk.core.intf.AdPlatform;
import mediation.china.sdk.core.intf.IAdPlatformCallback;

public class StubAdPlatform implements AdPlatform {
    public static final String TAG = "stub";
    public static final int ERROR_NO_FILL = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The platform's own ad object kept in AdBean.platformAd.
     */
    public static class StubAd {
        public final String adId;
        public View view;
        public Dialog dialog;

        public StubAd(String adId) {
            this.adId = adId;
        }
    }

    @Override
    public String getPlatformTag() {
        return TAG;
    }

    @Override
    public boolean hasInit() {
        return true;
    }

    public final boolean request(String adId, IAdPlatformCallback callback) {
        handler.post(() -> {
            if (adId.startsWith("fill")) {
                callback.onAdLoaded(new StubAd(adId));
            } else {
                callback.onAdFailed(ERROR_NO_FILL, "no fill");
            }
        });
        return true;
    }

    public final boolean showView(AdBean ad, ViewGroup container) {
        StubAd stubAd = (StubAd) ad.platformAd;
        TextView view = new TextView(container.getContext());
        view.setText("AD " + stubAd.adId);
        view.setOnClickListener(v -> ad.callback.onAdClicked());
        stubAd.view = view;
        container.addView(view);
        ad.callback.onAdImpression();
        return true;
    }

    public final boolean showPage(AdBean ad, Activity activity, boolean rewarded) {
        StubAd stubAd = (StubAd) ad.platformAd;
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText("AD " + stubAd.adId);
        view.setOnClickListener(v -> ad.callback.onAdClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (rewarded) {
                ad.callback.onAdReward();
                ad.callback.onAdComplete();
            }
            ad.callback.onAdClose();
        });
        stubAd.dialog = dialog;
        dialog.show();
        ad.callback.onAdImpression();
        return true;
    }

    @Override
    public void releaseAd(AdBean ad) {
        StubAd stubAd = (StubAd) ad.platformAd;
        if (stubAd.view != null && stubAd.view.getParent() != null) {
            ((ViewGroup) stubAd.view.getParent()).removeView(stubAd.view);
        }
        if (stubAd.dialog != null && stubAd.dialog.isShowing()) {
            stubAd.dialog.dismiss();
        }
    }

    @Override
    public boolean requestSplashAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestCustomSplashAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestBannerAd(String adId, int refreshInterval, String bannerSize, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestNativeAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestNative2Ad(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestCustomNativeAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestNativeBannerAd(String adId, int refreshInterval, boolean autoRefresh, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestNativeVerticalVideoAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestInterstitialAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestHInterstitialAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestRewardedVideoAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestFullScreenVideoAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestDrawAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestFoxWallAd(String adId, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean requestFoxWall2Ad(String adId, int refreshInterval, IAdPlatformCallback callback) {
        return request(adId, callback);
    }

    @Override
    public boolean showInterstitialPage(AdBean ad, Activity activity) {
        return showPage(ad, activity, false);
    }

    @Override
    public boolean showHInterstitialPage(AdBean ad, Activity activity) {
        return showPage(ad, activity, false);
    }

    @Override
    public boolean showRewardedVideoPage(AdBean ad, Activity activity) {
        return showPage(ad, activity, true);
    }

    @Override
    public boolean showFullScreenVideoPage(AdBean ad, Activity activity) {
        return showPage(ad, activity, false);
    }

    @Override
    public boolean showNativeVerticalVideoPage(AdBean ad, Activity activity) {
        return showPage(ad, activity, false);
    }

    @Override
    public boolean showSplashView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showCustomSplashView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showInterstitialView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showBannerView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showNativeView(AdBean ad, ViewGroup container, Bundle extra) {
        return showView(ad, container);
    }

    @Override
    public boolean showCustomNativeView(AdBean ad, ViewGroup container, Bundle extra) {
        return showView(ad, container);
    }

    @Override
    public boolean showNativeBannerView(AdBean ad, ViewGroup container, Bundle extra) {
        return showView(ad, container);
    }

    @Override
    public boolean showNativeVerticalVideoView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showDrawAdView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showFoxWallView(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }

    @Override
    public boolean showFoxWall2View(AdBean ad, ViewGroup container) {
        return showView(ad, container);
    }
}
