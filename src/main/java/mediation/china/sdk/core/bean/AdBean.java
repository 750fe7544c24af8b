package mediation.china.sdk.core.bean;

import cm.tt.cmmediationchina.core.in.IAdItem;
import mediation.china.sdk.core.intf.IAdPlatformCallback;

/**
 * One loaded ad: the item it was requested for, the platform's own ad object and the callback the
 * platform reports its show events to.
 */
public class AdBean {
    public final IAdItem adItem;
    public final Object platformAd;
    public final String adKey;
    public final String requestId;
    public final boolean needMask;
    public final IAdPlatformCallback callback;
    public long loadTime;

    public AdBean(IAdItem adItem, Object platformAd, String adKey, String requestId, boolean needMask, IAdPlatformCallback callback) {
        this.adItem = adItem;
        this.platformAd = platformAd;
        this.adKey = adKey;
        this.requestId = requestId;
        this.needMask = needMask;
        this.callback = callback;
    }

    public boolean isValid() {
        return adItem != null && platformAd != null;
    }
}
