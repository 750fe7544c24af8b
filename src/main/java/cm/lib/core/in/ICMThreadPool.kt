package cm.lib.core.`in`

interface ICMThreadPool : ICMMgr {
    /** Runs the task on a background thread. */
    fun run(runnable: Runnable)
}
