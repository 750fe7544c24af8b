package com.alvaza.chatroom.app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * In-app events by name. A listener lives as long as its owner: it is dropped when the owner is
 * destroyed. Listeners run on the main thread.
 */
object Bus {
    private val listeners = mutableMapOf<String, MutableList<(Any?) -> Unit>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun listenOn(owner: LifecycleOwner, event: String, listener: (Any?) -> Unit) {
        listeners.getOrPut(event) { mutableListOf() }.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners[event]?.remove(listener)
            }
        })
    }

    /**
     * Delivers payload to every listener of event: at once on the main thread, otherwise posted
     * to it.
     */
    fun post(event: String, payload: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { post(event, payload) }
            return
        }
        listeners[event]?.toList()?.forEach { it(payload) }
    }
}
