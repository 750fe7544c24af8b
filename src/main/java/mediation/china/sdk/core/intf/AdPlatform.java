/*
 * Gives the mediation layer one face for every ad network: a request method per ad format, taking
 * the network's ad id and, for some formats, a size in dp or refresh settings, and a show method
 * per format taking the AdBean of a loaded ad. Full-screen formats are shown over an Activity,
 * inline formats inside a ViewGroup container, and some native kinds also receive a Bundle of
 * extras.
 */
package mediation.china.sdk.core.intf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import mediation.china.sdk.core.bean.AdBean;

/**
 * One ad network. A request returns true when the network accepted it, and the result arrives
 * later through the callback. A show returns true when the ad was shown; its events arrive through
 * the callback kept in the AdBean.
 */
public interface AdPlatform {
    /**
     * The name configs use for this platform in an item's "platform".
     */
    String getPlatformTag();

    boolean hasInit();

    void releaseAd(AdBean ad);

    boolean requestSplashAd(String adId, IAdPlatformCallback callback);

    boolean requestCustomSplashAd(String adId, IAdPlatformCallback callback);

    /**
     * The banner is sized by nWidthDp and nHeightDp alongside the network's own bannerSize and a
     * refreshInterval.
     */
    boolean requestBannerAd(String adId, int refreshInterval, String bannerSize, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestNativeAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestNative2Ad(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestCustomNativeAd(String adId, IAdPlatformCallback callback);

    /**
     * Unlike requestBannerAd, this takes an autoRefresh flag and no size.
     */
    boolean requestNativeBannerAd(String adId, int refreshInterval, boolean autoRefresh, IAdPlatformCallback callback);

    boolean requestNativeVerticalVideoAd(String adId, IAdPlatformCallback callback);

    boolean requestInterstitialAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestHInterstitialAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestRewardedVideoAd(String adId, IAdPlatformCallback callback);

    boolean requestFullScreenVideoAd(String adId, IAdPlatformCallback callback);

    boolean requestDrawAd(String adId, int nWidthDp, int nHeightDp, IAdPlatformCallback callback);

    boolean requestFoxWallAd(String adId, IAdPlatformCallback callback);

    boolean requestFoxWall2Ad(String adId, int refreshInterval, IAdPlatformCallback callback);

    /**
     * The page methods take the Activity to show a full-screen ad over, where the view methods
     * below take a container.
     */
    boolean showInterstitialPage(AdBean ad, Activity activity);

    boolean showHInterstitialPage(AdBean ad, Activity activity);

    boolean showRewardedVideoPage(AdBean ad, Activity activity);

    boolean showFullScreenVideoPage(AdBean ad, Activity activity);

    boolean showNativeVerticalVideoPage(AdBean ad, Activity activity);

    boolean showSplashView(AdBean ad, ViewGroup container);

    boolean showCustomSplashView(AdBean ad, ViewGroup container);

    boolean showInterstitialView(AdBean ad, ViewGroup container);

    boolean showBannerView(AdBean ad, ViewGroup container);

    /**
     * Only this and the next two native view methods take a Bundle of extras besides the
     * container.
     */
    boolean showNativeView(AdBean ad, ViewGroup container, Bundle extra);

    boolean showCustomNativeView(AdBean ad, ViewGroup container, Bundle extra);

    boolean showNativeBannerView(AdBean ad, ViewGroup container, Bundle extra);

    boolean showNativeVerticalVideoView(AdBean ad, ViewGroup container);

    boolean showDrawAdView(AdBean ad, ViewGroup container);

    boolean showFoxWallView(AdBean ad, ViewGroup container);

    boolean showFoxWall2View(AdBean ad, ViewGroup container);
}
