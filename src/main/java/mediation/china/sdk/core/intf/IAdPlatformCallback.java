package mediation.china.sdk.core.intf;

/**
 * What a platform reports about one ad request and the ad it loaded.
 */
public interface IAdPlatformCallback {
    void onAdRequest();

    /**
     * plfAd is the platform's own ad object, kept in the AdBean for showing.
     */
    void onAdLoaded(Object plfAd);

    void onAdFailed(int errCode, String errMsg);

    void onAdImpression();

    void onAdClicked();

    void onAdClose();

    void onAdReward();

    void onAdComplete();
}
