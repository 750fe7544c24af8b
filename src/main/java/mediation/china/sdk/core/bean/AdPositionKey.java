package mediation.china.sdk.core.bean;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import mediation.china.sdk.core.intf.AdPosition;

/**
 * A fixed position of a config's grid, used as the key of the ad cache. It equals the
 * AdPositionCursor of the same config, x and y.
 */
public final class AdPositionKey extends AbsAdPosition {

    public AdPositionKey(IMediationConfig config, int x, int y) {
        super(config, x, y);
    }

    public AdPositionKey(IMediationConfig config, AdPosition position) {
        this(config, position.getX(), position.getY());
    }
}
