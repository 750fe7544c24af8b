/*
 * Holds one key's ad items as a grid of rows (y) and columns (x), with optional preferred limits,
 * scene filters and an impression cap. Deserialization rebuilds the grid, scenes and limit from
 * JSON but leaves impressionCount as it is. Lookups check bounds and return 0, null or false
 * instead of throwing. canShowAd and recordImpression share impressionCount; no code in this class
 * lowers it.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IMediationConfig;

import mediation.china.sdk.core.bean.AdPoint;
import mediation.china.sdk.core.intf.AdPosition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The config of one key, read from:
 * <pre>
 * {
 *   "items": [[item, item], [item]],   rows in priority order, each a list of columns
 *   "preferred": [1],                  optional: preferred columns of each leading row; absent = the whole grid
 *   "request_scenes": ["main"],        optional: scenes requestAdAsync accepts; absent = any
 *   "show_scenes": ["main"],           optional: scenes showAdPage accepts; absent = any
 *   "impression_limit": 3              optional: impressions allowed; 0 or absent = no limit
 * }
 * </pre>
 * An item is read by AdItem. The key is not part of the JSON; addAdConfig sets it.
 */
public class MediationConfig implements IMediationConfig {
    public String adKey;
    public List<List<IAdItem>> items = new ArrayList<>();
    /**
     * preferred[y] caps the columns of row y and its length caps the rows; null means the whole
     * grid.
     */
    public int[] preferred = null;
    public JSONArray requestScenes = null;
    public JSONArray showScenes = null;
    /**
     * 0 or less means no limit.
     */
    public int impressionLimit = 0;
    public int impressionCount = 0;

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    @Override
    public String getAdKey() {
        return adKey;
    }

    @Override
    public int getYSize() {
        return items.size();
    }

    @Override
    public int getXSize(int y) {
        if (y < 0 || y >= items.size()) return 0;
        return items.get(y).size();
    }

    @Override
    public int getPreferredY() {
        if (preferred == null) return getYSize();
        // E.g. preferred [1] on a 3-row grid gives 1 preferred row; preferred [2,2,2,2] on 3 rows
        // gives 3.
        return Math.min(preferred.length, getYSize());
    }

    @Override
    public int getPreferredX(int y) {
        if (y < 0 || y >= getPreferredY()) return 0;
        if (preferred == null) return getXSize(y);
        // E.g. preferred [1] with a 2-item row gives 1 column; preferred [5] with that row gives
        // 2.
        return Math.min(preferred[y], getXSize(y));
    }

    @Override
    public IAdItem getAdItem(AdPosition position) {
        // getXSize returns 0 for a row out of range, so a bad y also ends in null before items.get
        // is reached.
        if (position == null || position.getX() < 0 || position.getX() >= getXSize(position.getY())) {
            return null;
        }
        return items.get(position.getY()).get(position.getX());
    }

    @Override
    public boolean isAdPointExist(AdPoint point) {
        return point != null && point.getX() >= 0 && point.getX() < getXSize(point.getY());
    }

    @Override
    public boolean isSupportRequestScene(String scene) {
        return hasScene(requestScenes, scene);
    }

    @Override
    public boolean isSupportShowScene(String scene) {
        return hasScene(showScenes, scene);
    }

    public final boolean hasScene(JSONArray scenes, String scene) {
        // A config without this list accepts every scene.
        if (scenes == null) return true;
        for (int i = 0; i < scenes.length(); i++) {
            // Entries that are not strings are compared as their text, so 1 matches "1".
            if (scenes.optString(i).equals(scene)) return true;
        }
        return false;
    }

    @Override
    public boolean canShowAd() {
        // E.g. limit 3: counts 0, 1 and 2 allow showing; at 3 it stops.
        return impressionLimit <= 0 || impressionCount < impressionLimit;
    }

    @Override
    public void recordImpression() {
        impressionCount++;
    }

    @Override
    public void Deserialization(JSONObject json) {
        if (json == null) return;
        // A fresh list, so rows from an earlier load never mix in.
        items = new ArrayList<>();
        JSONArray rows = json.optJSONArray("items");
        if (rows != null) {
            for (int y = 0; y < rows.length(); y++) {
                // A row that is not an array becomes an empty row, keeping later rows at their
                // index; cells that are not objects are dropped, shifting later columns left.
                JSONArray row = rows.optJSONArray(y);
                List<IAdItem> columns = new ArrayList<>();
                if (row != null) {
                    for (int x = 0; x < row.length(); x++) {
                        JSONObject item = row.optJSONObject(x);
                        if (item != null) columns.add(new AdItem(item));
                    }
                }
                items.add(columns);
            }
        }
        JSONArray preferredArray = json.optJSONArray("preferred");
        // When "preferred" is absent, an array from an earlier load stays in place.
        if (preferredArray != null) {
            preferred = new int[preferredArray.length()];
            for (int i = 0; i < preferred.length; i++) {
                // An entry that is not a number becomes 0, giving that row no preferred columns.
                preferred[i] = preferredArray.optInt(i);
            }
        }
        requestScenes = json.optJSONArray("request_scenes");
        showScenes = json.optJSONArray("show_scenes");
        // Absent gives 0, which means no limit.
        impressionLimit = json.optInt("impression_limit");
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }
}
