/*
 * Text view that steps a number from startValue to endValue once per second. It plays a one-second
 * scale pulse on each step and tells a finish listener when endValue is reached. bindLifecycle
 * must be called before startCountDown, because ticks are posted on the LifecycleHandler created
 * there. Without it the start number is shown and pulsed once but never advances. The direction
 * comes from comparing the two values, so 3 to 1 counts down and 1 to 3 counts up.
 */
package com.alvaza.chatroom.app.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alvaza.chatroom.app.R
import com.alvaza.chatroom.app.utils.LifecycleHandler

class AnimatorCountDownView : AppCompatTextView {

    private var lifecycleHandler: LifecycleHandler? = null

    private var countDownRunnable: Runnable? = null

    private var startValue: Int = 3
    private var endValue: Int = 1
    private var currentNumber: Int = 0
        set(value) {
            field = value
            // Every assignment rewrites the text, so setting the number is enough to update the
            // display.
            text = currentNumber.toString()
        }
    private var finishListener: OnAnimatorFinishListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.AnimatorCountDownView)
        // Both values fall back to 3 and 1 when the layout does not set them.
        startValue = typedArray.getInt(R.styleable.AnimatorCountDownView_start_value, 3)
        endValue = typedArray.getInt(R.styleable.AnimatorCountDownView_end_value, 1)
        typedArray.recycle()
    }


    /**
     * Each pulse overshoots to 1.2, shrinks to 0.5, then settles back to 1, spread over the set's
     * one-second duration, which matches the tick interval.
     */
    private val scaleXAnimator =
        ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f, 0.5f, 0.8f, 1f)
    private val scaleYAnimator =
        ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f, 0.5f, 0.8f, 1f)

    private val animatorSet: AnimatorSet by lazy {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.duration = 1000
        return@lazy animatorSet
    }


    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleHandler = LifecycleHandler(lifecycleOwner)
        // Only the animation needs cancelling here, because the LifecycleHandler clears its own
        // queue on the same destroy event.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelAnimation()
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

    fun startAnimation() {
        animatorSet.start()
    }

    fun startCountDown() {
        // Clears any pending tick first, so calling this twice does not leave two tick chains
        // running.
        stopCountDown()
        resetNumber()
        if (countDownRunnable == null) {
            countDownRunnable = CountDownTask()
        }
        startAnimation()
        // With 3 to 1, the view shows 3 at once, 2 after one second and 1 after two seconds, and
        // onFinish fires after three seconds.
        lifecycleHandler?.postDelayed(countDownRunnable!!, 1000)
    }

    fun cancelAnimation(){
        animatorSet.cancel()
    }
    /**
     * 结束倒计时
     * */
    fun stopCountDown() {
        lifecycleHandler?.removeCallbacksAndMessages(null)
        animatorSet.cancel()
    }

    inner class CountDownTask : Runnable {
        override fun run() {
            // When start equals end, the first tick calls onFinish without changing the number.
            if (currentNumber != endValue) {
                // The pulse starts just as the number changes, so each new value appears with its
                // own animation.
                startAnimation()
                if (isCountingUp()) {
                    currentNumber++
                } else {
                    currentNumber--
                }
                lifecycleHandler?.postDelayed(this, 1000)
            } else {
                finishListener?.onFinish()
            }
        }
    }

    fun setOnAnimatorFinishListener(listener: OnAnimatorFinishListener) {
        finishListener = listener
    }


    interface OnAnimatorFinishListener {
        fun onFinish()
    }
}
