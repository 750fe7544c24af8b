/*
 * Runs each submitted task on a cached pool that reuses idle threads and creates new ones without
 * limit. run returns at once.
 */
package cm.lib.core.im

import cm.lib.core.`in`.ICMThreadPool
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CMThreadPoolImpl : ICMThreadPool {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    override fun run(runnable: Runnable) {
        executor.execute(runnable)
    }
}
