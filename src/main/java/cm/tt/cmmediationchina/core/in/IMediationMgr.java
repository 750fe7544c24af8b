package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import org.json.JSONObject;

/**
 * Takes ad configs by key, requests their ads through the ad platforms and shows or releases the
 * loaded ones. Events reach the listeners added through addListener.
 */
public interface IMediationMgr extends ICMMgr, ICMObserver<IMediationMgrListener> {
    /**
     * Replaces all configs with those of the JSON.
     */
    void Deserialization(JSONObject config);

    JSONObject Serialization();

    /**
     * Adds one config for each top-level key other than "ids".
     */
    boolean addAdConfig(JSONObject adConfig);

    JSONObject getConfig();

    boolean hasConfig(String strAdKey);

    String getAdId(String adKey, int x, int y);

    String getAdId(String key);

    String getCurrentPageAdKey();

    boolean isAdEnable();

    void setAdEnable(boolean adEnable);

    boolean isAdLoaded(String strAdKey);

    boolean isAdLoading(String strAdKey);

    boolean isPreferredAdLoaded(String strAdKey);

    boolean requestAdAsync(String strAdKey, String strScene);

    boolean requestAdAsync(String strAdKey, String strScene, int nWidthDp, int nHeightDp);

    boolean requestAdAsync(String strAdKey, String strScene, Object extra);

    boolean requestAdAsync(String strAdKey, String strScene, int nWidthDp, int nHeightDp, Object extra);

    boolean showAdPage(Activity activity, String adKey, String strScene);

    boolean showAdView(String adKey, ViewGroup container);

    boolean showAdView(String adKey, ViewGroup container, Bundle extra);

    boolean releaseAd(String adKey);

    boolean releaseAllAd();
}
