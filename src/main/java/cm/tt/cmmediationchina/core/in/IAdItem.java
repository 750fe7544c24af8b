package cm.tt.cmmediationchina.core.in;

/**
 * One cell of a config's grid: which platform to ask, for which ad type and ad ID.
 */
public interface IAdItem {
    String getAdPlatform();

    String getAdType();

    String getAdID();

    int getRefreshInterval();

    String getAdBannerSize();

    boolean isNeedMask();

    long getMaskTime();
}
