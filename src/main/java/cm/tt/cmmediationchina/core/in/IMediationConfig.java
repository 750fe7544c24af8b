package cm.tt.cmmediationchina.core.in;

import org.json.JSONObject;

import mediation.china.sdk.core.bean.AdPoint;
import mediation.china.sdk.core.intf.AdPosition;

/**
 * The ad items of one key, as rows (y) of columns (x). Row order is priority order.
 */
public interface IMediationConfig {
    String getAdKey();

    int getYSize();

    int getXSize(int y);

    /**
     * The preferred part of the grid is getPreferredY() rows, each limited to getPreferredX(row)
     * columns. A row outside that part has 0 preferred columns.
     */
    int getPreferredY();

    int getPreferredX(int y);

    IAdItem getAdItem(AdPosition position);

    boolean isAdPointExist(AdPoint point);

    boolean isSupportRequestScene(String scene);

    boolean isSupportShowScene(String scene);

    boolean canShowAd();

    void recordImpression();

    void Deserialization(JSONObject json);

    JSONObject Serialization();
}
