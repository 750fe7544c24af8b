package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import mediation.china.sdk.core.bean.AdBean;
import mediation.china.sdk.core.intf.AdPlatform;

/**
 * A full-screen page that shows one splash ad through its platform. The ad waits in a static
 * field between showSplashAd and onCreate and is taken from there once.
 */
public class CMSplashAdActivity extends Activity {
    public static AdBean sAd = null;
    public static AdPlatform sPlatform = null;

    public static boolean showSplashAd(Activity activity, AdBean ad, AdPlatform platform) {
        if (activity == null || ad == null || platform == null) return false;
        sAd = ad;
        sPlatform = platform;
        activity.startActivity(new Intent(activity, CMSplashAdActivity.class));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdBean ad = sAd;
        AdPlatform platform = sPlatform;
        sAd = null;
        sPlatform = null;
        if (ad == null || platform == null || !platform.showSplashView(ad, container)) {
            finish();
        }
    }
}
