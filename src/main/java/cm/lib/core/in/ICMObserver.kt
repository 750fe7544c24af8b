package cm.lib.core.`in`

import androidx.lifecycle.LifecycleOwner

/**
 * Listeners added with an owner are removed when that owner is destroyed.
 */
interface ICMObserver<T> {
    fun addListener(owner: LifecycleOwner, listener: T?)

    fun removeListener(listener: T?)

    interface ICMNotifyListener<T> {
        fun notify(listener: T)
    }
}
