/*
 * Contract for fetching and caching the user's power; without an argument it requests the
 * normal-call value.
 */
package app.group.status

import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObserver

interface PhysicalManager : ICMMgr, ICMObserver<PhysicalListener> {
    val physicalPower: Int
    val isFullPhysical: Boolean
    fun getPhysicalPower(callType: Int = CallType.NORMAL.value)
}
