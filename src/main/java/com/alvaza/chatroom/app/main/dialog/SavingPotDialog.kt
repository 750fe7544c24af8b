/*
 * Saving pot dialog that shows a colored hint, a coin count and a running timer. onCreate calls
 * setupViews, which registers a listener on this dialog's own Countdown and starts it. Each bean
 * update goes to bindBean, which shows the coin count and passes the timing pair back to the
 * countdown. Each tick formats the timer string into the timer view. Dismissing stops the
 * countdown and drops its listeners before the dialog closes.
 */
package com.alvaza.chatroom.app.main.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.chatroom.app.bean.SavingPotBean
import com.citypackage.townsman.app.R
import app.ui.binding.DialogSavingPotBinding
import shared.chat.client.app.logic.savingpot.Countdown
import shared.chat.client.app.logic.savingpot.CountdownListener
import shared.chat.client.app.utils.ColorUtils
import com.alvaza.chatroom.app.utils.setColorSpan

class SavingPotDialog(activity: AppCompatActivity) : BaseDialog<DialogSavingPotBinding>(activity) {

    /**
     * Each dialog owns its own countdown, so stopping it here affects no other screen.
     */
    private val countdown = Countdown()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun createBinding(inflater: LayoutInflater) = DialogSavingPotBinding.inflate(inflater)

    override fun dismiss() {
        // Stopping and removing listeners first means no tick or bean update writes to the views
        // after dismissal.
        countdown.stop()
        countdown.removeAllListener()
        super.dismiss()
    }

    fun setupViews() {
        viewBinding.ivClose.setOnClickListener { dismiss() }

        // Each of the three sign strings is colored where it appears inside the saving pot text.
        SpannableString(ColorUtils.getResString(R.string.saving_pot)).apply {
            val color = ColorUtils.getResColor(R.color.color_saving_pot)
            setColorSpan(ColorUtils.getResString(R.string.saving_pot_sign1), color)
            setColorSpan(ColorUtils.getResString(R.string.saving_pot_sign2), color)
            setColorSpan(ColorUtils.getResString(R.string.saving_pot_sign3), color)
            viewBinding.tvHint.text = this
        }


        // The format is read once here, so each tick only has to format the timer string.
        val timerFormat = ColorUtils.getResString(R.string.saving_pot_timer)

        countdown.addListener(activity, object : CountdownListener {
            override fun onBeanUpdated(bean: SavingPotBean) = bindBean(bean)
            override fun onTimerTick(timer: String) { viewBinding.tvTimer.text = String.format(timerFormat, timer) }
        })
        countdown.start()
    }

    fun bindBean(bean: SavingPotBean) {
        viewBinding.llGet.setOnClickListener { }
        viewBinding.tvCoinCount.text = bean.red_packet_coin.toString()
        // If either timing value is null, the coin count still updates but the countdown keeps its
        // earlier timing.
        if (bean.timing_end == null || bean.timing_now == null) return
        countdown.setTiming(bean.timing_now, bean.timing_end)
    }
}
