/*
 * Routes ad requests and displays across several ad platforms for ad keys described by a JSON
 * config, where each key's config is a grid of ad slots addressed by row y and column x. A request
 * starts at row 0, and fillPosition asks the owning platform for every slot in a row that lacks a
 * valid cached ad, moving down rows until at least one request starts. Each request gets an
 * AdRequestCallback, which caches the loaded ad under its slot, keeps a per-config count of
 * pending requests, and on failure tries the next row. Display goes through acquireAd, which takes
 * the first valid cached ad in row order out of adCache, records it for releaseAd, and passes it
 * to the platform show method chosen by ad type. Configs must be loaded through Deserialization or
 * addAdConfig before any request, and listeners are reached through postNotifyListener from the
 * callback.
 */
package cm.tt.cmmediationchina.core.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.lib.core.im.CMObserver;
import cm.lib.utils.UtilsEncrypt;
import cm.lib.utils.UtilsEnv;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsSize;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;
import cm.tt.cmmediationchina.utils.UtilsAd;
import cm.tt.cmmediationchina.view.CMSplashAdActivity;

import mediation.china.sdk.core.bean.AdBean;
import mediation.china.sdk.core.bean.AdPoint;
import mediation.china.sdk.core.bean.AdPositionCursor;
import mediation.china.sdk.core.bean.AdPositionKey;
import mediation.china.sdk.core.intf.AdPlatform;
import mediation.china.sdk.core.intf.AdPosition;
import mediation.china.sdk.core.intf.IAdPlatformCallback;
import mediation.china.sdk.utils.AdShowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Extends CMObserver, which holds the listeners that each AdRequestCallback notifies. Lookups in
 * positions, loadingCounts and releasableAds use the config object taken from configs, so the same
 * instance links a request, its pending count and its released ads.
 */
public class MediationMgr extends CMObserver<IMediationMgrListener> implements IMediationMgr {

    /**
     * Filled once by initPlatforms and keyed by platform tag. An ad item whose tag has no entry
     * makes the request, acquire and show paths give up.
     */
    public Map<String, AdPlatform> platforms = null;//平台信息
    /**
     * Keyed by the ad key, meaning each top-level JSON name except "ids". Deserialization replaces
     * this map as a whole.
     */
    public Map<String, IMediationConfig> configs = null;//配置信息
    /**
     * Holds at most one ad per grid slot. onAdLoaded puts entries here; they are removed when
     * taken, or when a scan finds them no longer valid.
     */
    public Map<AdPosition, AdBean> adCache = null;
    /**
     * The fill cursor of each config. requestAdAsync resets it to (0,0), and fillPosition and
     * onAdFailed move it across and down the rows.
     */
    public Map<IMediationConfig, AdPoint> positions = null;
    /**
     * Ads handed out by acquireAd are kept here until releaseAd for the same key passes them to
     * their platforms and empties the list.
     */
    public Map<IMediationConfig, List<AdBean>> releasableAds = null;
    public JSONObject adConfig = null;
    public Handler handler = null;
    /**
     * Each successful platform request raises this count by 1. Each callback lowers it by 1 only
     * once, through a load, a failure or the 10 s timer. While the count is above 0,
     * requestAdAsync refuses new requests for that config.
     */
    public Map<IMediationConfig, Integer> loadingCounts = null;//配置加载中广告数量
    /**
     * Master switch. When false, acquireAd and requestAdAsync refuse to work, so nothing is
     * requested or shown.
     */
    public boolean adEnable = true;
    /**
     * Set by showAdPage as soon as an ad is acquired, before the show call, so it keeps the key
     * even when the show then fails.
     */
    public String currentPageAdKey = null;

    /**
     * Builds all maps and platform instances up front, so every method can use the maps without
     * null checks once a config is loaded.
     */
    public MediationMgr() {
        initialize();
    }

    /**
     * Probes only the preferred sub-grid: rows 0 to getPreferredY()-1, and in row i the first
     * getPreferredX(i) columns. It returns true at the first valid cached ad. For example, with
     * preferredY 2, preferredX(0)=1 and preferredX(1)=2, it checks (x,y) = (0,0), then (0,1) and
     * (1,1).
     */
    public final boolean hasPreferredAd(IMediationConfig config) {
        if (config == null) return false;
        int yPosCount = config.getPreferredY();
        // One cursor is moved to each slot in turn, so no new key object is built for every probe.
        AdPositionCursor adPoint = new AdPositionCursor(config);
        for (int i = 0; i < yPosCount; i++) {
            int xSize = config.getPreferredX(i);
            for (int j = 0; j < xSize; j++) {
                adPoint.moveTo(j, i);
                if (isCached(adPoint)) return true;
                // Reached only when the slot holds nothing valid. An expired entry is dropped
                // here, so later scans and fillPosition treat the slot as empty.
                removeCache(adPoint);
            }
        }
        return false;
    }


    /**
     * Same probe and eviction as hasPreferredAd, but over the full width getXSize(y) of one row.
     * onAdFailed uses it to see whether the current row can still serve an ad.
     */
    public final boolean hasAdInRow(IMediationConfig config, int y) {
        if (config == null) return false;
        AdPositionCursor adPoint = new AdPositionCursor(config, 0, 0);
        int xSize = config.getXSize(y);
        for (int j = 0; j < xSize; j++) {
            adPoint.moveTo(j, y);
            if (isCached(adPoint)) return true;
            removeCache(adPoint);
        }
        return false;
    }

    /**
     * True only for an entry that exists and reports isValid. An invalid entry is left in place
     * here; the scanning callers remove it.
     */
    public final boolean isCached(AdPosition point) {
        if (point == null) return false;
        AdBean ad = adCache.get(point);
        return ad != null && ad.isValid();
    }

    /**
     * Removes and returns the entry whether or not it is valid. acquireAd calls it only after
     * findCacheKey has found a valid ad at that slot.
     */
    public final AdBean takeCachedAd(AdPosition point) {
        if (point == null) return null;
        return adCache.remove(point);
    }


    /**
     * A null config is ignored and earlier state is kept. Otherwise the raw JSON is stored and
     * configs is rebuilt from it; positions, loadingCounts, adCache and releasableAds are left as
     * they are.
     */
    @Override
    public void Deserialization(JSONObject config) {
        if (config == null) {
            return;
        }
        adConfig = config;
        configs = new HashMap<>();
        addAdConfig(config);
    }


    /**
     * Checks only the first getPreferredX(y) slots of row y and evicts invalid entries on the way.
     * onAdFailed uses it to skip filling a row that already holds a preferred ad.
     */
    public final boolean hasPreferredAdInRow(IMediationConfig config, int y) {
        if (config == null) return false;
        int xSize = config.getPreferredX(y);
        AdPositionCursor point = new AdPositionCursor(config, 0, 0);
        for (int i = 0; i < xSize; i++) {
            point.moveTo(i, y);
            if (isCached(point)) return true;
            removeCache(point);
        }
        return false;
    }

    /**
     * The platforms map must exist before initPlatforms fills it. The handler is bound to the main
     * looper, so the 10 s release timers run on the main thread.
     */
    public final void initialize() {
        platforms = new HashMap<>();
        initPlatforms();
        configs = new HashMap<>();
        loadingCounts = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
        adCache = new HashMap<>();
        positions = new HashMap<>();
        releasableAds = new HashMap<>();
    }

    @Override
    public String getCurrentPageAdKey() {
        return currentPageAdKey;
    }

    /**
     * Merges entries into configs: a key already present is overwritten and other keys stay. It
     * returns true for any non-null input, even when no entry could be parsed.
     */
    @Override
    public boolean addAdConfig(JSONObject adConfig) {
        if (adConfig == null) return false;
        Iterator<String> it = adConfig.keys();
        while (it.hasNext()) {
            String key = it.next();
            // "ids" is not an ad key and is never parsed as a config.
            if ("ids".equals(key)) continue;
            // Entries that do not deserialize come back null and are skipped. MediationConfig is
            // named as the concrete class, which is why the cast holds.
            MediationConfig config = (MediationConfig) UtilsJson.JsonUnserialization(adConfig, key, IMediationConfig.class, MediationConfig.class);
            if (config == null) continue;
            // The key is stored on the config because later steps need it but only have the
            // config: logEvent, isNotLoading and the AdBean built in onAdLoaded.
            config.setAdKey(key);
            configs.put(key, config);
        }
        return true;
    }

    /**
     * Returns the ad ID configured for slot (x,y) of the key. It returns null when the key is
     * unknown or the slot has no item; cache state plays no part.
     */
    @Override
    public String getAdId(String adKey, int x, int y) {
        IMediationConfig config = getConfigByKey(adKey);
        if (config == null) return null;
        IAdItem adItem = config.getAdItem(new AdPositionKey(config, x, y));
        if (adItem == null) return null;
        return adItem.getAdID();
    }

    @Override
    public String getAdId(String key) {
        return getAdId(key, 0, 0);
    }

    @Override
    public JSONObject getConfig() {
        return adConfig;
    }

    @Override
    public boolean hasConfig(String strAdKey) {
        if (TextUtils.isEmpty(strAdKey)) {
            return false;
        }
        return configs.containsKey(strAdKey);
    }

    @Override
    public boolean isAdEnable() {
        return adEnable;
    }

    /**
     * Scans the full grid, not only the preferred part, row by row, and evicts invalid entries on
     * the way. So a single ad in the last row still makes this true while isPreferredAdLoaded may
     * be false.
     */
    @Override
    public boolean isAdLoaded(String strAdKey) {
        if (TextUtils.isEmpty(strAdKey)) {
            //key is null
            return false;
        }
        IMediationConfig config = configs.get(strAdKey);
        if (config == null) {
            return false;
        }
        AdPositionCursor point = new AdPositionCursor(config);
        int ySize = config.getYSize();
        int xSize = 0;
        for (int i = 0; i < ySize; i++) {
            xSize = config.getXSize(i);
            for (int j = 0; j < xSize; j++) {
                point.moveTo(j, i);
                if (isCached(point)) {
                    return true;
                }
                removeCache(point);
            }
        }
        return false;
    }

    /**
     * A missing count means no request was ever counted for this config. Only a count above 0
     * means requests are still pending.
     */
    @Override
    public boolean isAdLoading(String strAdKey) {
        if (TextUtils.isEmpty(strAdKey)) {
            //key is null
            return false;
        }
        IMediationConfig config = getConfigByKey(strAdKey);
        if (config == null) {
            return false;
        }
        if (!loadingCounts.containsKey(config)) {
            return false;
        }
        Integer count = loadingCounts.get(config);
        return count != null && count > 0;
    }

    /**
     * An unknown key yields a null config, which hasPreferredAd turns into false.
     */
    @Override
    public boolean isPreferredAdLoaded(String strAdKey) {
        if (TextUtils.isEmpty(strAdKey)) {
            return false;
        }
        return hasPreferredAd(configs.get(strAdKey));
    }

    /**
     * Checks run in order, and each refusal is logged through AdShowLog with its reason. The ad is
     * taken out of the cache only after all checks pass, so an ad refused for the impression limit
     * stays cached for a later call.
     */
    public final AdBean acquireAd(String strAdKey, String strScene) {
        if (!adEnable) {
            AdShowLog.log(strAdKey, false, "adEnable is false");
            return null;
        }
        if (TextUtils.isEmpty(strAdKey)) {
            AdShowLog.log(strAdKey, false, "key is null");
            return null;
        }
        IMediationConfig config = getConfigByKey(strAdKey);
        if (config == null) {
            AdShowLog.log(strAdKey, false, "config of key:" + strAdKey + " is null");
            return null;
        }
        // An empty scene skips the scene check entirely. showAdView relies on this by passing
        // null.
        if (!TextUtils.isEmpty(strScene)) {
            if (!config.isSupportShowScene(strScene)) {
                AdShowLog.log(strAdKey, false, "dont support scene:" + strScene);
                return null;
            }
        }
        AdPositionKey point = findCacheKey(config);
        if (point == null) {
            AdShowLog.log(strAdKey, false, "no cache");
            return null;
        }
        AdBean ad = adCache.get(point);
        if (ad == null || ad.adItem == null) {
            AdShowLog.log(strAdKey, false, "ad item is null");
            return null;
        }
        String platform = ad.adItem.getAdPlatform();
        if (TextUtils.isEmpty(platform)) {
            AdShowLog.log(strAdKey, false, "platform is null");
            return null;
        }
        AdPlatform cPlatform = platforms.get(platform);
        if (cPlatform == null) {
            AdShowLog.log(strAdKey, false, "not support this platform :" + platform);
            return null;
        }
        if (!config.canShowAd()) {
            AdShowLog.log(strAdKey, false, "impression limit");
            return null;
        }
        // Removing the ad before returning keeps two callers from getting the same ad.
        takeCachedAd(point);
        // The acquired ad is listed for releaseAd of this key.
        releasableAds.computeIfAbsent(config, c -> new ArrayList<>()).add(ad);
        return ad;
    }

    /**
     * Walks the grid row by row and returns a new key for the first valid slot, so lower y always
     * wins. The key is built fresh because the cursor keeps moving. Invalid entries met before
     * that slot are evicted.
     */
    public final AdPositionKey findCacheKey(IMediationConfig config) {
        if (config == null) return null;
        AdPositionCursor point = new AdPositionCursor(config, 0, 0);
        int ySize = config.getYSize();
        for (int y = 0; y < ySize; y++) {
            int xSize = config.getXSize(y);
            for (int x = 0; x < xSize; x++) {
                point.moveTo(x, y);
                if (isCached(point)) return new AdPositionKey(config, x, y);
                removeCache(point);
            }
        }
        return null;
    }

    public final IMediationConfig getConfigByKey(String strAdKey) {
        if (TextUtils.isEmpty(strAdKey)) return null;
        return configs.get(strAdKey);
    }

    /**
     * Adds delta, +1 or -1, to the pending count; a missing entry counts as 0. For example, two
     * requests started in one row give 2; after one loads the count is 1, so the config still
     * counts as loading.
     */
    public final void addLoading(IMediationConfig config, int i) {
        Integer count = loadingCounts.get(config);
        if (count == null) {
            count = 0;
        }
        loadingCounts.put(config, count + i);
    }

    /**
     * Removing an absent slot does nothing, which is why scans can call this freely.
     */
    public final void removeCache(@NonNull AdPosition point) {
        adCache.remove(point);
    }

    /**
     * Returns false for an empty or unknown key, or when nothing was ever acquired for it. After
     * one acquire it returns true, even if the list was already emptied.
     */
    @Override
    public boolean releaseAd(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }
        IMediationConfig config = getConfigByKey(adKey);
        if (config == null) return false;
        List<AdBean> ads = releasableAds.get(config);
        if (ads == null) return false;
        return releaseAdList(ads);
    }

    @Override
    public boolean releaseAllAd() {
        return true;
    }

    /**
     * Uses the screen width converted to dp, and height 0, for requests that give no size.
     */
    @Override
    public boolean requestAdAsync(String strAdKey, String strScene) {
        Context context = CMMediationFactory.getApplication();
        int dp = UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context));
        return requestAdAsync(strAdKey, strScene, dp, 0, null);
    }

    @Override
    public boolean requestAdAsync(String strAdKey, String strScene, int nWidthDp, int nHeightDp) {
        return requestAdAsync(strAdKey, strScene, nWidthDp, nHeightDp, null);
    }

    @Override
    public boolean requestAdAsync(String strAdKey, String strScene, Object extra) {
        Context context = CMMediationFactory.getApplication();
        int dp = UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context));
        return requestAdAsync(strAdKey, strScene, dp, 0, extra);
    }

    /**
     * Refuses when the key or scene is empty, ads are disabled, the config is missing, the scene
     * is not a request scene, requests are still pending, or a preferred ad is already cached.
     * Otherwise it restarts filling at row 0 and returns fillPosition's result.
     */
    @Override
    public boolean requestAdAsync(String strAdKey, String strScene, int nWidthDp, int nHeightDp, Object extra) {
        if (TextUtils.isEmpty(strAdKey)
                || TextUtils.isEmpty(strScene)
                || !adEnable) {
            return false;
        }
        IMediationConfig config = getConfigByKey(strAdKey);
        if (config == null) return false;
        if (!config.isSupportRequestScene(strScene)) return false;
        if (isAdLoading(strAdKey)) return false;
        if (isPreferredAdLoaded(strAdKey)) return false;
        // A new cursor replaces the old one, so the row progress of any earlier request is
        // dropped.
        AdPoint nextPos = new AdPoint(0, 0);
        positions.put(config, nextPos);
        return fillPosition(config, nWidthDp, nHeightDp, extra);

    }

    @Override
    public void setAdEnable(boolean adEnable) {
        this.adEnable = adEnable;
    }

    /**
     * Needs a non-empty scene. acquireAd takes the ad out of the cache before the show. If the
     * type matches no case or the show fails, the result is false, and the ad stays listed for
     * releaseAd.
     */
    @Override
    public boolean showAdPage(Activity activity, String adKey, String strScene) {
        boolean success = false;
        String error = "";
        String platform = null;
        String adType = null;
        if (TextUtils.isEmpty(strScene)) {
            AdShowLog.log(adKey, success, "strScene is null");
            return false;
        }
        AdBean ad = acquireAd(adKey, strScene);
        if (ad == null) return false;
        // Set only after an ad is acquired, so failed acquires leave the previous key in place.
        currentPageAdKey = adKey;
        IAdItem item = ad.adItem;
        platform = item.getAdPlatform();
        AdPlatform cPlatform = platforms.get(platform);
        if (cPlatform == null) return false;
        adType = item.getAdType();
        // The aspect suffix is stripped, so "native_3-2" becomes "native" and shows as an
        // interstitial page.
        String baseAdType = getBaseAdType(adType);
        try {
            // A null adType makes this switch on a null string throw NullPointerException. The
            // catch below records that as the error and returns false.
            switch (baseAdType) {
                case "splash":
                    success = CMSplashAdActivity.showSplashAd(activity, ad, cPlatform);
                    break;
                case "h_interstitial":
                    success = cPlatform.showHInterstitialPage(ad, activity);
                    break;
                case "interstitial":
                case "native":
                case "custom_native":
                    success = cPlatform.showInterstitialPage(ad, activity);//插屏
                    break;
                case "rewarded_video":
                    success = cPlatform.showRewardedVideoPage(ad, activity);//激励视频
                    break;
                case "fullscreen_video":
                    success = cPlatform.showFullScreenVideoPage(ad, activity); //全屏视频
                    break;
                case "nativevertical_video":
                    success = cPlatform.showNativeVerticalVideoPage(ad, activity);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from a platform's show call are turned into a false result. Their message
            // goes into the detail log.
            e.printStackTrace();
            error = e.getMessage();
        }
        AdShowLog.logDetail(adKey, success, "detail result", platform, adType, error);
        return success;
    }

    @Override
    public boolean showAdView(String adKey, ViewGroup container) {
        return showAdView(adKey, container, null);
    }

    /**
     * Passes a null scene, so no scene check applies. It switches on the full type string, not the
     * base type that showAdPage uses.
     */
    @Override
    public boolean showAdView(String adKey, ViewGroup container, Bundle extra) {
        String platform = null;
        String adType = null;
        String error = "";
        boolean success = false;
        if (container == null) {
            AdShowLog.log(adKey, success, "container is null");
            return false;
        }
        // Acquiring removes the ad from the cache even if no case below matches its type.
        AdBean ad = acquireAd(adKey, null);
        if (ad == null) return false;
        IAdItem item = ad.adItem;
        platform = item.getAdPlatform();
        AdPlatform cPlatform = platforms.get(platform);
        assert cPlatform != null;
        adType = item.getAdType();
        try {
            switch (adType) {
                case "splash":
                    success = cPlatform.showSplashView(ad, container);
                    break;
                case "interstitial":
                    success = cPlatform.showInterstitialView(ad, container);
                    break;
                case "custom_native":
                    success = cPlatform.showCustomNativeView(ad, container, extra);
                    break;
                case "banner":
                    success = cPlatform.showBannerView(ad, container);
                    break;
                case "native":
                case "native2":
                    success = cPlatform.showNativeView(ad, container, extra);
                    break;
                case "nativevertical_video":
                    success = cPlatform.showNativeVerticalVideoView(ad, container);
                    break;
                case "native_banner":
                    success = cPlatform.showNativeBannerView(ad, container, extra);
                    break;
                case "draw_ad":
                    success = cPlatform.showDrawAdView(ad, container);
                    break;
                case "fox_wall":
                    success = cPlatform.showFoxWallView(ad, container);
                    break;
                case "fox_wall2":
                    success = cPlatform.showFoxWall2View(ad, container);
                    break;
                case "custom_splash":
                    success = cPlatform.showCustomSplashView(ad, container);
                    break;
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        AdShowLog.logDetail(adKey, success, "detail result", platform, adType, error);
        return success;
    }

    /**
     * Returns false when the item or its ID is missing, the platform is unknown or not
     * initialized, or the type matches no case. Otherwise it returns the platform's own request
     * result.
     */
    public final boolean requestPlatformAd(IAdItem item, AdRequestCallback callback, int nWidthDp, int nHeightDp) {
        boolean success = false;
        if (item == null || TextUtils.isEmpty(item.getAdID())) {
            return false;
        }
        String strType = item.getAdType();
        //包含“-”的type得到其宽高比
        if (!TextUtils.isEmpty(strType) && strType.contains("-")) {
            int index = strType.lastIndexOf("_");
            //宽高比后缀
            Context context = CMMediationFactory.getApplication();
            // This overrides the caller's width for every suffixed type, whatever was passed in.
            nWidthDp = UtilsSize.pxToDp(context, UtilsSize.getScreenWidth(context) * 5 / 6.0f);
            // A type with '-' but no '_' gives index -1. Such a type keeps its full name and the
            // caller's height, though the width has already been replaced.
            if (index > 0 && index < strType.length()) {
                String lastStr = strType.substring(index + 1);
                switch (lastStr) {
                    case "1-1":
                        nHeightDp = nWidthDp;
                        break;
                    case "3-2":
                        nHeightDp = (int) (nWidthDp * 2 / 3.0f);
                        break;
                    case "2-3":
                        nHeightDp = (int) (nWidthDp * 1.5f);
                        break;
                }
                strType = strType.substring(0, index);
            }
        }
        // The platform is checked after the size work, so an unknown platform still returns false
        // without any request.
        AdPlatform cPlatform = platforms.get(item.getAdPlatform());
        if (cPlatform == null || !cPlatform.hasInit()) {
            return false;
        }
        switch (strType) {
            case "splash":
                success = cPlatform.requestSplashAd(item.getAdID(), callback);
                break;
            case "banner":
                success = cPlatform.requestBannerAd(item.getAdID(), item.getRefreshInterval(), item.getAdBannerSize(), nWidthDp, nHeightDp, callback);
                break;
            case "native":
                success = cPlatform.requestNativeAd(item.getAdID(), nWidthDp, nHeightDp, callback);
                break;
            case "interstitial":
                success = cPlatform.requestInterstitialAd(item.getAdID(), nWidthDp, nHeightDp, callback);
                break;
            case "custom_native":
                success = cPlatform.requestCustomNativeAd(item.getAdID(), callback);
                break;
            case "rewarded_video":
                success = cPlatform.requestRewardedVideoAd(item.getAdID(), callback);
                break;
            case "fullscreen_video":
                success = cPlatform.requestFullScreenVideoAd(item.getAdID(), callback);
                break;
            case "nativevertical_video":
                success = cPlatform.requestNativeVerticalVideoAd(item.getAdID(), callback);
                break;
            case "custom_splash":
                success = cPlatform.requestCustomSplashAd(item.getAdID(), callback);
                break;
            case "native2":
                success = cPlatform.requestNative2Ad(item.getAdID(), nWidthDp, nHeightDp, callback);
                break;
            case "fox_wall":
                success = cPlatform.requestFoxWallAd(item.getAdID(), callback);
                break;
            case "fox_wall2":
                success = cPlatform.requestFoxWall2Ad(item.getAdID(), item.getRefreshInterval(), callback);
                break;
            case "h_interstitial":
                success = cPlatform.requestHInterstitialAd(item.getAdID(), nWidthDp, nHeightDp, callback);
                break;
            case "native_banner":
                success = cPlatform.requestNativeBannerAd(item.getAdID(), item.getRefreshInterval(), false, callback);
                break;
            case "draw_ad":
                success = cPlatform.requestDrawAd(item.getAdID(), nWidthDp, nHeightDp, callback);
                break;
        }
        return success;
    }

    /**
     * Requests every slot in the cursor's row that has no valid cached ad and does have an item.
     * If none start, it recurses into the next row. It returns false once the cursor leaves the
     * grid (isAdPointExist), and true as soon as a row starts at least one request.
     */
    public final boolean fillPosition(IMediationConfig config, int nWidthDp, int nHeightDp, Object extra) {
        if (config == null) {
            return false;
        }
        AdPoint pos = positions.get(config);
        if (pos == null) {
            return false;
        }
        if (!config.isAdPointExist(pos)) {
            return false;
        }
        int rowIndex = pos.getY();
        int xSize = config.getXSize(rowIndex);
        AdPositionCursor filledPos = new AdPositionCursor(config, pos);
        boolean needNext = true;
        for (int xIndex = 0; xIndex < xSize; xIndex++) {
            // The stored cursor in positions follows the slot being filled, so it ends on the
            // row's last column.
            pos.set(xIndex, rowIndex);
            filledPos.moveTo(xIndex, rowIndex);
            // Cached slots count as not requested. A row whose slots are all cached or empty
            // therefore moves the fill to the next row.
            if (isCached(filledPos)) continue; //已有缓存则跳过
            removeCache(filledPos);//从缓存移除
            IAdItem item = config.getAdItem(filledPos);
            if (item == null) {
                continue;
            }
            // A fixed key is made because filledPos keeps moving. The callback must cache its ad
            // at the slot it was created for.
            AdPositionKey key = new AdPositionKey(config, filledPos);
            AdRequestCallback callback = new AdRequestCallback(key, item, nWidthDp, nHeightDp, extra);
            boolean success = requestPlatformAd(item, callback, nWidthDp, nHeightDp);
            // The count goes up before onAdRequest and the timer start, so isAdLoading is already
            // true when later callbacks check it.
            if (success) {
                addLoading(config, 1);//次数增加1
                callback.onAdRequest();//请求
                callback.scheduleRelease();//开始10s计时
                needNext = false;//不需要一直填补完整
            }
        }
        // The recursion depth is bounded by the number of rows, because isAdPointExist stops it
        // past the last row.
        if (needNext) {
            pos.set(0, rowIndex + 1);
            return fillPosition(config, nWidthDp, nHeightDp, extra);
        }
        return true;
    }

    /**
     * Entries without an item, without a platform tag, or with an unknown platform are skipped
     * rather than released.
     */
    public final boolean releaseAdList(List<AdBean> ads) {
        if (ads == null) return false;
        for (AdBean ad : ads) {
            if (ad == null || ad.adItem == null) continue;
            String platform = ad.adItem.getAdPlatform();
            if (TextUtils.isEmpty(platform)) continue;
            AdPlatform cPlatform = platforms.get(platform);
            if (cPlatform == null) continue;
            cPlatform.releaseAd(ad);
        }
        // Clearing empties the same list held in releasableAds, so a second releaseAd for the key
        // releases nothing.
        ads.clear();
        return true;
    }

    public final String getBaseAdType(String adType) {
        return TextUtils.isEmpty(adType) || !adType.contains("-") ? adType :
                adType.substring(0, adType.lastIndexOf("_"));
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    /**
     * Creates one instance per platform class from the factory. If two classes report the same
     * tag, the later one replaces the earlier.
     */
    public final void initPlatforms() {
        CMMediationFactory factory = CMMediationFactory.getInstance();
        Class[] platformClasses = factory.getPlatformClassArray();
        for (Class clazz : platformClasses) {
            AdPlatform platform = factory.createInstance(AdPlatform.class, clazz);
            platforms.put(platform.getPlatformTag(), platform);//以对应的platformTag为key
        }
    }

    /**
     * One instance per started platform request. It is bound to the fixed slot key, the item, the
     * size and the extra, turns platform events into cache updates and pending-count changes, and
     * forwards them to listeners.
     */
    public class AdRequestCallback implements IAdPlatformCallback {
        /**
         * needMask and maskTime are copied from the item when the callback is built. They go into
         * the AdBean and choose the extra impression log event.
         */
        public boolean needMask;
        public long maskTime;
        public AdPositionKey key;
        public IAdItem item;
        public int width;
        public int height;
        public Object extra = null;
        /**
         * handled means a load or failure result was already processed. Both flags are set at most
         * once.
         */
        public boolean loadingCountReleased = false;
        public boolean handled = false;//标志是否处理过
        public final IMediationConfig config;
        /**
         * Set in onAdRequest, which fillPosition calls only after requestPlatformAd has returned.
         * An event reported during the request call itself is logged with a null id.
         */
        public String requestId;

        public AdRequestCallback(AdPositionKey key, IAdItem item, int nWidthDp, int nHeightDp, Object extra) {
            this.key = key;
            this.item = item;
            this.width = nWidthDp;
            this.height = nHeightDp;
            this.extra = extra;
            this.config = key.getConfig();
            this.needMask = item.isNeedMask();
            this.maskTime = item.getMaskTime();
        }

        /**
         * The first result decrements the pending count. Listeners hear nothing while other
         * requests of the config are pending. For example, with two requests pending (count 2),
         * the first load leaves the count at 1 and stays silent; the second request's load, or its
         * failure with the row holding this ad, then notifies.
         */
        @Override
        public void onAdLoaded(Object plfAd) {
            logEvent("loaded", null);
            // Only the first non-null result is cached, and only it is told to listeners.
            if (!handled && plfAd != null) {
                handled = true;
                AdBean ad = new AdBean(item, plfAd, config.getAdKey(), requestId, needMask, this);
                ad.loadTime = System.currentTimeMillis();
                adCache.put(key, ad);
                releaseLoadingCount();
                // The check covers the whole config, not just this request.
                if (!isNotLoading()) return;
                postNotifyListener(listener -> notifyLoaded(listener));//通知接口调用者
            }
        }

        /**
         * Each event notifies twice: once in the short form and once in the form carrying the item
         * and slot.
         */
        @Override
        public void onAdReward() {
            logEvent("reward", null);
            //通知接口调用者
            postNotifyListener(listener -> notifyReward(listener));//通知接口调用者
            postNotifyListener(listener -> notifyRewardWithItem(listener));//通知接口调用者
        }

        /**
         * Called by fillPosition, not by the platform, right after a request is accepted, so each
         * request gets a fresh id.
         */
        @Override
        public void onAdRequest() {
            requestId = newRequestId();
            logEvent("request", null);
        }

        /**
         * The impression is recorded on the config before logging and notifying.
         */
        @Override
        public void onAdImpression() {
            if(config!=null){
                config.recordImpression();//记录显示
            }
            logEvent("impression", null);
            // needMask takes precedence. A mask_time event is logged only when there is no mask
            // and maskTime is positive.
            if (needMask) {
                logEvent("mask_rate_impression", null);
            } else if (maskTime > 0) {
                logEvent("mask_time_impression", null);
            }
            postNotifyListener(listener -> notifyImpression(listener));//通知接口调用者
            postNotifyListener(listener -> notifyImpressionWithItem(listener));//通知接口调用者
        }

        /**
         * An MD5 of the device's phone ID joined with the current time in milliseconds. Two
         * requests in the same millisecond get the same id.
         */
        public String newRequestId() {
            return UtilsEncrypt.encryptByMD5(UtilsEnv.getPhoneID(CMMediationFactory.getApplication()) + System.currentTimeMillis());
        }

        public final boolean isNotLoading() {
            return !isAdLoading(config.getAdKey());
        }

        /**
         * Load, failure and the timer can all call this. The flag makes sure only the first call
         * lowers the count.
         */
        public final void releaseLoadingCount() {
            if (!loadingCountReleased) {
                addLoading(config, -1);//一次加载只减一次
                loadingCountReleased = true;//只减一次
            }
        }

        /**
         * After 10000 ms, a request that never reported stops counting as pending, so
         * requestAdAsync can run again. The posted task is never cancelled; it does nothing when
         * the count was already released.
         */
        public void scheduleRelease() {
            //每广告请求10s后重置，用于重新请求
            handler.postDelayed(() -> {
                releaseLoadingCount();//释放
            }, 10000L);
        }

        @Override
        public void onAdClicked() {
            logEvent("clicked", null);
            postNotifyListener(listener -> notifyAdClicked(listener));//通知接口调用者
            postNotifyListener(listener -> notifyAdClickedWithItem(listener));//通知接口调用者
        }

        @Override
        public void onAdClose() {
            logEvent("close", null);
            postNotifyListener(listener -> notifyAdClosed(listener));//通知接口调用者
            postNotifyListener(listener -> notifyAdClosedWithItem(listener));//通知接口调用者

        }

        /**
         * Releases the count at once, then acts only on the first result of this callback. It does
         * nothing more while other requests of the config are pending. Otherwise it reports loaded
         * if this row or the next row's preferred slots still hold an ad. Failing that, it fills
         * the next row and reports failure only if no row could start a request.
         */
        @Override
        public void onAdFailed(int errCode, String errMsg) {
            Bundle b = new Bundle();
            b.putInt("code", errCode);
            b.putString("msg", errMsg);
            logEvent("failed", b);
            // Released before the handled check, so the count is freed even when a load already
            // arrived.
            releaseLoadingCount();//不需要等到10s
            if (handled) return;
            handled = true;
            // The last pending request to finish decides what listeners hear. For example, with
            // rows 0 and 1 and both row-0 requests failed, the second failure finds no ad and
            // refills from (0,1).
            if (!isNotLoading()) return;
            //判断是否需要填补行
            AdPoint pos = positions.get(config);
            if (pos == null) {
                return;
            }
            // An ad already cached elsewhere in the row still counts as a successful load for the
            // request.
            if (hasAdInRow(config, pos.getY())) {
                //当前行还存在广告,通知有广告
                postNotifyListener(listener -> notifyLoaded(listener));//通知接口调用者
            } else {
                //取下一行x=0
                int y = pos.getY() + 1;
                if (hasPreferredAdInRow(config, y)) {
                    //下一行存在优先广告，不需要填补，通知回调
                    postNotifyListener(listener -> notifyLoaded(listener));//通知接口调用者
                    return;
                }
                //设置下一行填补
                pos.set(0, y);
                // The failure is reported only when every remaining row is exhausted without
                // starting a request.
                boolean success = fillPosition(config, width, height, extra);
                if (!success) {
                    postNotifyListener(listener -> notifyFailed(errCode, listener));//通知接口调用者
                }
            }
        }

        private void notifyAdComplete(IMediationMgrListener listener) {
            listener.onAdComplete(config, extra);
        }

        private void notifyAdClickedWithItem(IMediationMgrListener listener) {
            listener.onAdClicked(config, item, key, extra);
        }

        private void notifyAdClicked(IMediationMgrListener listener) {
            listener.onAdClicked(config, extra);
        }

        private void notifyAdClosedWithItem(IMediationMgrListener listener) {
            listener.onAdClosed(config, item, key, extra);
        }

        private void notifyAdClosed(IMediationMgrListener listener) {
            listener.onAdClosed(config, extra);
        }


        private void notifyFailed(int errCode, IMediationMgrListener listener) {
            listener.onAdFailed(config, errCode, extra);
        }

        private void notifyLoaded(IMediationMgrListener listener) {
            listener.onAdLoaded(config, extra);
        }

        private void notifyRewardWithItem(IMediationMgrListener listener) {
            listener.onAdReward(config, item, key, extra);
        }

        private void notifyReward(IMediationMgrListener listener) {
            listener.onAdReward(config, extra);
        }

        private void notifyImpression(IMediationMgrListener listener) {
            listener.onAdImpression(config, extra);
        }

        private void notifyImpressionWithItem(IMediationMgrListener listener) {
            listener.onAdImpression(config, item, key, extra);
        }

        /**
         * Builds the base log JSON for the key, ad ID, request id, type and event. It adds the
         * slot as "(x,y)" and each bundle value as a string, then logs it under the item's
         * platform tag.
         */
        public void logEvent(@NonNull String event, @Nullable Bundle ext) {
            JSONObject json = UtilsAd.getBaseAdLogJsonObject(config.getAdKey(), item.getAdID(), requestId, item.getAdType(), event);
            UtilsJson.JsonSerialization(json, "point", "(" + key.getX() + "," + key.getY() + ")");
            if (ext != null) {
                Set<String> keys = ext.keySet();
                for (String extraKey : keys) {
                    UtilsJson.JsonSerialization(json, extraKey, "" + ext.get(extraKey));
                }
            }
            UtilsAd.log(item.getAdPlatform(), json);
        }

        /**
         * Forwards the completion event to listeners after logging it.
         */
        @Override
        public void onAdComplete() {
            logEvent("complete", null);
            postNotifyListener(listener -> notifyAdComplete(listener));//通知接口调用者
        }
    }

}
