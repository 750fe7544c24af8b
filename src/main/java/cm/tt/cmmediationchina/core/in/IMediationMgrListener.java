package cm.tt.cmmediationchina.core.in;

import mediation.china.sdk.core.bean.AdPositionKey;

/**
 * Events of the ads of one config. The forms with item and key name the position the event came
 * from. Every method does nothing unless overridden.
 */
public interface IMediationMgrListener {
    default void onAdLoaded(IMediationConfig config, Object extra) {
    }

    default void onAdFailed(IMediationConfig config, int errCode, Object extra) {
    }

    default void onAdImpression(IMediationConfig config, Object extra) {
    }

    default void onAdImpression(IMediationConfig config, IAdItem item, AdPositionKey key, Object extra) {
    }

    default void onAdClicked(IMediationConfig config, Object extra) {
    }

    default void onAdClicked(IMediationConfig config, IAdItem item, AdPositionKey key, Object extra) {
    }

    default void onAdClosed(IMediationConfig config, Object extra) {
    }

    default void onAdClosed(IMediationConfig config, IAdItem item, AdPositionKey key, Object extra) {
    }

    default void onAdReward(IMediationConfig config, Object extra) {
    }

    default void onAdReward(IMediationConfig config, IAdItem item, AdPositionKey key, Object extra) {
    }

    default void onAdComplete(IMediationConfig config, Object extra) {
    }
}
