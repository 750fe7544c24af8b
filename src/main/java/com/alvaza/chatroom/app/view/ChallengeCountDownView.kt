/*
 * Text view that steps a number from startValue toward endValue once per second. One listener gets
 * every shown value through onTick and the end through onFinish. bindLifecycle must come before
 * startCountDown, because ticks are posted on the LifecycleHandler made there. It plays no
 * animation, and it stops its ticks on ON_DESTROY.
 */
package com.alvaza.chatroom.app.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alvaza.chatroom.app.R
import com.alvaza.chatroom.app.utils.LifecycleHandler

class ChallengeCountDownView : AppCompatTextView {

    private var lifecycleHandler: LifecycleHandler? = null

    private var countDownRunnable: Runnable? = null

    /**
     * Public so callers can change the starting number before a run; it also decides the direction
     * through isCountingUp.
     */
    var startValue: Int = 3
    private var endValue: Int = 1
    private var currentNumber: Int = 0
        set(value) {
            field = value
            text = currentNumber.toString()
            // resetNumber goes through this setter too, so onTick reports the start value as soon
            // as a countdown starts, provided the listener was set before.
            listener?.onTick(currentNumber)
        }
    private var listener: OnTimerChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ChallengeCountDownView)
        startValue = typedArray.getInt(R.styleable.ChallengeCountDownView_start_value, 3)
        endValue = typedArray.getInt(R.styleable.ChallengeCountDownView_end_value, 1)
        typedArray.recycle()
    }


    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleHandler = LifecycleHandler(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopCountDown()
                }
            }
        })
    }


    private fun isCountingUp(): Boolean {
        return startValue < endValue
    }

    /**
     * 重置数字
     * */
    private fun resetNumber() {
        currentNumber = startValue
    }

    /**
     * 延迟开始倒计时
     * */

    fun startCountDown() {
        stopCountDown()
        resetNumber()
        if (countDownRunnable == null) {
            countDownRunnable = CountDownTask()
        }
        // With 3 to 1, onTick(3) fires at once, onTick(2) after one second, onTick(1) after two
        // seconds, and onFinish after three seconds.
        lifecycleHandler?.postDelayed(countDownRunnable!!, 1000)
    }


    /**
     * 结束倒计时
     * */
    fun stopCountDown() {
        // Does not reset the number, so the display keeps the last value reached.
        lifecycleHandler?.removeCallbacksAndMessages(null)
    }

    inner class CountDownTask : Runnable {
        override fun run() {
            // When start equals end, onFinish comes one second after the start, with no tick
            // beyond the initial one.
            if (currentNumber != endValue) {
                if (isCountingUp()) {
                    currentNumber++
                } else {
                    currentNumber--
                }
                lifecycleHandler?.postDelayed(this, 1000)
            } else {
                listener?.onFinish()
            }
        }
    }

    fun setOnTimerChangeListener(listener: OnTimerChangeListener) {
        this.listener = listener
    }


    interface OnTimerChangeListener {
        fun onFinish()
        fun onTick(value: Int)
    }
}
