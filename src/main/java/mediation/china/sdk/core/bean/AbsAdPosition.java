package mediation.china.sdk.core.bean;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import mediation.china.sdk.core.intf.AdPosition;

import java.util.Objects;

/**
 * Every AdPosition of this kind with the same config, x and y is equal to the others and hashes
 * alike, so the ad cache keyed by AdPositionKey can be looked up with an AdPositionCursor.
 */
public abstract class AbsAdPosition implements AdPosition {
    public final IMediationConfig config;
    protected int x;
    protected int y;

    public AbsAdPosition(IMediationConfig config, int x, int y) {
        this.config = config;
        this.x = x;
        this.y = y;
    }

    @Override
    public IMediationConfig getConfig() {
        return config;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdPosition)) return false;
        AdPosition other = (AdPosition) o;
        return x == other.getX() && y == other.getY() && Objects.equals(config, other.getConfig());
    }

    @Override
    public int hashCode() {
        return Objects.hash(config, x, y);
    }
}
