/*
 * Copies the fields of one JSON item once, at construction, and serves them through the IAdItem
 * getters. Missing or mistyped keys take the opt defaults: "" for strings, 0 for numbers and false
 * for need_mask, so a missing refresh_interval or mask_time reads as 0.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IAdItem;

import org.json.JSONObject;

/**
 * One item of a config, read from {"platform", "type", "id"} and the optional "refresh_interval",
 * "banner_size", "need_mask" and "mask_time".
 */
public class AdItem implements IAdItem {
    public String platform;
    public String type;
    public String id;
    public int refreshInterval;
    public String bannerSize;
    public boolean needMask;
    public long maskTime;

    /**
     * json must be non-null; MediationConfig passes only objects it found in a row.
     */
    public AdItem(JSONObject json) {
        platform = json.optString("platform");
        type = json.optString("type");
        id = json.optString("id");
        // optInt also coerces a numeric string, so "30" gives 30.
        refreshInterval = json.optInt("refresh_interval");
        bannerSize = json.optString("banner_size");
        needMask = json.optBoolean("need_mask");
        maskTime = json.optLong("mask_time");
    }

    @Override
    public String getAdPlatform() {
        return platform;
    }

    @Override
    public String getAdType() {
        return type;
    }

    @Override
    public String getAdID() {
        return id;
    }

    @Override
    public int getRefreshInterval() {
        return refreshInterval;
    }

    @Override
    public String getAdBannerSize() {
        return bannerSize;
    }

    @Override
    public boolean isNeedMask() {
        return needMask;
    }

    @Override
    public long getMaskTime() {
        return maskTime;
    }
}
