/*
 * Maps each mediation interface to its implementation class and builds instances by reflection
 * through the no-argument constructor. getInstance lazily creates the single factory, whose
 * constructor registers MediationMgr for IMediationMgr. createInstance(intf) looks in the
 * instances cache first, then builds from implClasses and caches the result. getApplication
 * depends on HApplication having set its context.
 */
package cm.tt.cmmediationchina;

import android.app.Application;

import com.alvaza.chatroom.app.HApplication;

import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import mediation.china.sdk.stub.StubAdPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the mediation objects. createInstance(interface) gives one shared instance per
 * interface; createInstance(interface, class) a new instance of the class each time.
 */
public class CMMediationFactory {
    public static CMMediationFactory sInstance = null;
    public final Map<Class<?>, Class<?>> implClasses = new HashMap<>();
    public final Map<Class<?>, Object> instances = new HashMap<>();

    public CMMediationFactory() {
        implClasses.put(IMediationMgr.class, MediationMgr.class);
    }

    public static synchronized CMMediationFactory getInstance() {
        if (sInstance == null) {
            sInstance = new CMMediationFactory();
        }
        return sInstance;
    }

    public static Application getApplication() {
        return (Application) HApplication.Companion.getContext().getApplicationContext();
    }

    /**
     * The AdPlatform classes MediationMgr creates at start, one instance each.
     */
    public Class[] getPlatformClassArray() {
        return new Class[]{StubAdPlatform.class};
    }

    public synchronized <T> T createInstance(Class<T> intf) {
        Object instance = instances.get(intf);
        if (instance == null) {
            Class<?> clazz = implClasses.get(intf);
            // An unregistered interface caches nothing, so each such call returns null.
            if (clazz == null) return null;
            instance = createInstance(intf, clazz);
            instances.put(intf, instance);
        }
        return intf.cast(instance);
    }

    /**
     * Not synchronized and never cached: each call builds a new object.
     */
    public <T> T createInstance(Class<T> intf, Class<?> clazz) {
        try {
            return intf.cast(clazz.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            // Any reflection failure, and a class that does not implement intf (the cast fails),
            // becomes IllegalArgumentException.
            throw new IllegalArgumentException("cannot create " + clazz, e);
        }
    }
}
