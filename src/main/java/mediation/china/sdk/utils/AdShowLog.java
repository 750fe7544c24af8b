package mediation.china.sdk.utils;

import android.util.Log;

/**
 * Logs the outcome of each attempt to show an ad of a key, with the reason when it failed.
 */
public class AdShowLog {
    public static final String TAG = "AdShowLog";

    public static void log(String adKey, boolean success, String msg) {
        Log.i(TAG, "key:" + adKey + " success:" + success + " " + msg);
    }

    public static void logDetail(String adKey, boolean success, String msg, String platform, String adType, String error) {
        log(adKey, success, msg + " platform:" + platform + " type:" + adType + " error:" + error);
    }
}
