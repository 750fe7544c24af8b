/*
 * Power-update callbacks; both have empty defaults, so listeners override only what they need.
 */
package app.group.status

import com.alvaza.chatroom.app.bean.PhysicalBean

interface PhysicalListener {
    fun onStateChanged(isHighPower: Boolean) {}
    fun onPhysicalUpdated(physical: PhysicalBean, isVideoCall: Boolean) {}
}
