package shared.chat.client.app.logic.savingpot

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import cm.lib.core.`in`.ICMObserver
import cm.lib.core.im.CMObserver
import java.util.Locale

/**
 * Counts down to the saving pot's end time once a second on the main thread. Timing is in seconds:
 * the server's current time and the end time.
 */
class Countdown : CMObserver<CountdownListener>() {

    private val handler = Handler(Looper.getMainLooper())

    private val added = mutableListOf<CountdownListener>()

    /** Seconds left when the timing was set, and the uptime it was set at. */
    private var leftSeconds = 0L
    private var setAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val elapsed = (android.os.SystemClock.uptimeMillis() - setAt) / 1000
            val left = (leftSeconds - elapsed).coerceAtLeast(0)
            val timer = String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
            notifyListener(object : ICMObserver.ICMNotifyListener<CountdownListener> {
                override fun notify(listener: CountdownListener) = listener.onTimerTick(timer)
            })
            if (left > 0) handler.postDelayed(this, 1000)
        }
    }

    override fun addListener(owner: LifecycleOwner, listener: CountdownListener?) {
        super.addListener(owner, listener)
        if (listener != null) added.add(listener)
    }

    fun removeAllListener() {
        added.forEach { removeListener(it) }
        added.clear()
    }

    fun setTiming(now: Long, end: Long) {
        leftSeconds = end - now
        setAt = android.os.SystemClock.uptimeMillis()
        start()
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
