package mediation.china.sdk.core.intf;

import cm.tt.cmmediationchina.core.in.IMediationConfig;

/**
 * A position (x, y) in the grid of a config.
 */
public interface AdPosition {
    IMediationConfig getConfig();

    int getX();

    int getY();
}
