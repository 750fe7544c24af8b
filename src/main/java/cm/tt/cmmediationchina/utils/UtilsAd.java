/*
 * Builds the base JSON of an ad event with keys key, ad_id, request_id, type and event, and writes
 * it to logcat under tag "ad", prefixed by the platform.
 */
package cm.tt.cmmediationchina.utils;

import android.util.Log;

import cm.lib.utils.UtilsJson;

import org.json.JSONObject;

/**
 * Builds and writes the log lines of ad request events.
 */
public class UtilsAd {
    public static final String TAG = "ad";

    public static JSONObject getBaseAdLogJsonObject(String adKey, String adId, String requestId, String adType, String event) {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields do not appear in the
        // line.
        UtilsJson.JsonSerialization(json, "key", adKey);
        UtilsJson.JsonSerialization(json, "ad_id", adId);
        UtilsJson.JsonSerialization(json, "request_id", requestId);
        UtilsJson.JsonSerialization(json, "type", adType);
        UtilsJson.JsonSerialization(json, "event", event);
        return json;
    }

    public static void log(String platform, JSONObject json) {
        Log.i(TAG, platform + " " + json);
    }
}
