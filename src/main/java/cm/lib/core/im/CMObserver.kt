/*
 * Keeps a list of listeners that notifyListener walks on the calling thread and postNotifyListener
 * walks on the main thread. The list is guarded by its own lock and copied before each walk, so a
 * listener may add or remove listeners while being notified.
 */
package cm.lib.core.im

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cm.lib.core.`in`.ICMObserver

/**
 * Keeps the listeners; one added with an owner is removed when the owner is destroyed.
 */
open class CMObserver<T> : ICMObserver<T> {

    private val listeners = mutableListOf<T>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Must be called on the main thread, as Lifecycle.addObserver requires.
     */
    override fun addListener(owner: LifecycleOwner, listener: T?) {
        if (listener == null) return
        synchronized(listeners) {
            // A listener already present is not added twice. Each call still registers a lifecycle
            // observer, though, so the first of its owners to be destroyed removes the listener.
            if (!listeners.contains(listener)) listeners.add(listener)
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    removeListener(listener)
                }
            }
        })
    }

    override fun removeListener(listener: T?) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /** Notifies every listener on the calling thread. */
    fun notifyListener(notifier: ICMObserver.ICMNotifyListener<T>) {
        val copy = synchronized(listeners) { listeners.toList() }
        for (listener in copy) {
            notifier.notify(listener)
        }
    }

    /** Notifies every listener on the main thread. */
    fun postNotifyListener(notifier: ICMObserver.ICMNotifyListener<T>) {
        // The copy of the list is taken when the posted block runs, not when postNotifyListener is
        // called.
        handler.post { notifyListener(notifier) }
    }
}
