package mediation.china.sdk.core.bean;

/**
 * A mutable (x, y) in a config's grid, without the config.
 */
public class AdPoint {
    public int x;
    public int y;

    public AdPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
