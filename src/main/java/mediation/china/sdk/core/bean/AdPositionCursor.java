package mediation.china.sdk.core.bean;

import cm.tt.cmmediationchina.core.in.IMediationConfig;

/**
 * A position that moves over a config's grid during a scan. It equals the AdPositionKey of the
 * same config, x and y, so it can look up the cache without creating a key for each cell. Being
 * mutable, it is never stored as a map key.
 */
public class AdPositionCursor extends AbsAdPosition {

    public AdPositionCursor(IMediationConfig config) {
        this(config, 0, 0);
    }

    public AdPositionCursor(IMediationConfig config, AdPoint point) {
        this(config, point.getX(), point.getY());
    }

    public AdPositionCursor(IMediationConfig config, int x, int y) {
        super(config, x, y);
    }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
