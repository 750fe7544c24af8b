/*
 * Fetches the user's power from the server for a given call type, caches the returned value and
 * pushes it to every registered listener. The cached physicalPower drives both the full and the
 * high checks, so they only reflect the server once a fetch has reached the handle block.
 */
package app.group.status

import app.api.ApiUrls
import app.util.ApiClient
import app.util.ResponseParser
import cm.lib.core.im.CMObserver
import cm.lib.core.`in`.ICMObserver
import com.alvaza.chatroom.app.bean.BaseBean
import com.alvaza.chatroom.app.bean.PhysicalBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhysicalPresenter : CMObserver<PhysicalListener>(), PhysicalManager {
    private class PhysicalTypeToken: TypeToken<BaseBean<PhysicalBean>>()
    override var physicalPower: Int = 0
        private set

    /**
     * True only at exactly 20, so 19 or 21 both give false.
     */
    override val isFullPhysical: Boolean get() = physicalPower == 20

    /**
     * Sends callType as is_video; the cache is updated and listeners are told only when handle
     * runs its block.
     */
    override fun getPhysicalPower(callType: Int) {
        val params = mutableMapOf<String, Any?>(
            "is_video" to callType
        )
        ApiClient.post(ApiUrls.buildUrl("/api/v1/group_chat/proverb/physical_strength"), params) { response ->
            var bean: BaseBean<PhysicalBean>? = null
            try {
                val body = ResponseParser.body(response)
                if (body.isNotEmpty()) bean = Gson().fromJson(body, PhysicalTypeToken().type)
            } catch (e: Exception) {}
            ResponseParser.handle(bean, "") {
                physicalPower = bean?.data?.physicalStrength!!
                notifyListener(object: ICMObserver.ICMNotifyListener<PhysicalListener> {
                    override fun notify(listener: PhysicalListener) {
                        // Sent on every update, not only when the high/low state flips.
                        listener.onStateChanged(isPhysicalHigh())
                        listener.onPhysicalUpdated(bean!!.data, callType == CallType.VIDEO.value)
                    }
                })
            }
        }
    }

    /**
     * The threshold is inclusive: 4 gives false, 5 gives true.
     */
    fun isPhysicalHigh(): Boolean { return physicalPower >= 5 }
}
