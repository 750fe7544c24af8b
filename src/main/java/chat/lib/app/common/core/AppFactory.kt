/*
 * Maps each manager interface the app asks for to its implementation and caches the result, so
 * repeated requests get the same object. createInstance checks the cache under the instance lock
 * and calls create only on a miss. create picks the implementation by exact class match. Callers
 * reach the factory through the eagerly built companion instance.
 */
package chat.lib.app.common.core

import android.content.Context
import app.chat.common.core.logic.withdraw.WithdrawRecordViewModel
import app.chat.common.core.logic.withdraw.WithdrawRecordViewModelImpl
import app.group.status.PhysicalManager
import app.group.status.PhysicalPresenter
import app.group.status.RankingManager
import app.group.status.RankingPresenter
import chat.lib.app.common.core.setting.UserService
import chat.lib.app.common.core.setting.UserServiceImpl
import com.alvaza.chatroom.app.HApplication
import com.chat.room.app.core.chat.ChatManager
import com.chat.room.app.core.chat.ChatManagerImpl
import com.chat.room.app.core.data.ChatRepository
import com.chat.room.app.core.data.ChatRepositoryImpl
import core.app.common.main.manager.challenge.ChallengeController
import core.app.common.main.manager.challenge.ChallengeControllerImpl

/**
 * Creates the app's managers: one shared instance per interface, made on first request.
 */
class AppFactory private constructor() {

    private val instances = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> createInstance(c: Class<T>): T {
        // getOrPut stores create's result only when create returns. An unknown class therefore
        // throws IllegalArgumentException and leaves nothing cached.
        return instances.getOrPut(c) { create(c) } as T
    }

    /**
     * Matching is by exact Class, so asking for an implementation class such as ChatManagerImpl
     * instead of its interface ends in the else branch.
     */
    private fun create(c: Class<*>): Any = when (c) {
        PhysicalManager::class.java -> PhysicalPresenter()
        RankingManager::class.java -> RankingPresenter()
        ChallengeController::class.java -> ChallengeControllerImpl()
        ChatManager::class.java -> ChatManagerImpl()
        ChatRepository::class.java -> ChatRepositoryImpl()
        UserService::class.java -> UserServiceImpl()
        WithdrawRecordViewModel::class.java -> WithdrawRecordViewModelImpl()
        else -> throw IllegalArgumentException("No implementation of ${c.name}")
    }

    companion object {
        val sInstance = AppFactory()

        val instance: AppFactory
            get() = sInstance

        fun appContext(): Context = HApplication.context
    }
}
