/*
 * Hands out one cached instance each of the HTTP client and the thread pool, built on first
 * request under the factory's lock.
 */
package cm.lib;

import java.util.HashMap;
import java.util.Map;

import cm.lib.core.im.CMHttpImpl;
import cm.lib.core.im.CMThreadPoolImpl;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMThreadPool;

/**
 * Creates the library's managers, one shared instance per interface.
 */
public class CMLibFactory {
    private static final CMLibFactory sInstance = new CMLibFactory();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    public static CMLibFactory getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T createInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            if (clazz == ICMHttp.class) {
                instance = new CMHttpImpl();
            } else if (clazz == ICMThreadPool.class) {
                instance = new CMThreadPoolImpl();
            } else {
                // Any other class gets null and nothing is cached, so callers must handle a null
                // result.
                return null;
            }
            instances.put(clazz, instance);
        }
        // The cast holds because each stored object implements the class it is keyed by.
        return (T) instance;
    }
}
