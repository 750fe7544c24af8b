/*
 * Handler that adds itself as an observer of the given lifecycle and drops all its pending
 * callbacks and messages when that lifecycle is destroyed, so posted work does not run afterwards.
 */
package com.alvaza.chatroom.app.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleHandler(
    lifecycleOwner: LifecycleOwner,
    looper: Looper = Looper.getMainLooper(),
    callback: Callback? = null
) : Handler(looper, callback), DefaultLifecycleObserver {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A null token removes every callback and message, whatever token it was posted with.
        removeCallbacksAndMessages(null)
    }

}
