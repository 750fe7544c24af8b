package shared.chat.client.app.logic.savingpot

import com.alvaza.chatroom.app.bean.SavingPotBean

interface CountdownListener {
    fun onBeanUpdated(bean: SavingPotBean)

    /** The time left, as "HH:mm:ss". */
    fun onTimerTick(timer: String)
}
