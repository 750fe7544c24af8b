package com.chat.room.app.core.chat

import android.os.Handler
import android.os.Looper
import chat.lib.app.common.core.AppFactory
import cm.lib.CMLibFactory
import cm.lib.core.`in`.ICMObserver
import cm.lib.core.`in`.ICMThreadPool
import cm.lib.core.im.CMObserver
import com.alvaza.chatroom.app.bean.MessageBean
import com.alvaza.chatroom.app.room.AppDataBase
import com.citypackage.townsman.app.R

/**
 * Database work runs on the thread pool; the state below is touched on the main thread only, and
 * listeners are told on the main thread.
 *
 * The messages come in order from the chat_messages array, each entry "msg_type|user_name|user_msg";
 * a stored message keeps its index in position, so reading goes on after the newest stored one and
 * starts over after the last entry.
 */
class ChatManagerImpl : CMObserver<ChatListener>(), ChatManager {

    private val dao by lazy { AppDataBase.database.messageDao() }

    private val threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool::class.java)

    private val handler = Handler(Looper.getMainLooper())

    private val lines: Array<String> by lazy {
        AppFactory.appContext().resources.getStringArray(R.array.chat_messages)
    }

    /** How many of the newest stored messages have been handed out as history or new messages. */
    private var offset = 0

    private var reading = false

    /** True while the newest message is a clickable red packet or task that the user has not handled. */
    private var waiting = false

    private val readTask = Runnable { readNext() }

    override fun loadHistory(merge: Boolean) {
        val start = if (merge) offset else 0
        threadPool.run {
            val list = dao.loadMessages(PAGE_SIZE, start)
            handler.post {
                offset = start + list.size
                notifyListener(object : ICMObserver.ICMNotifyListener<ChatListener> {
                    override fun notify(listener: ChatListener) {
                        listener.onHistoryLoaded(merge, list.size == PAGE_SIZE, list)
                    }
                })
            }
        }
    }

    override fun startReading() {
        if (reading) return
        reading = true
        scheduleNext()
    }

    override fun stopReading() {
        reading = false
        handler.removeCallbacks(readTask)
    }

    override fun refreshState() {
        waiting = false
        scheduleNext()
    }

    override fun updateMessage(msg: MessageBean) {
        threadPool.run { dao.update(msg) }
    }

    private fun scheduleNext() {
        handler.removeCallbacks(readTask)
        if (reading && !waiting) handler.postDelayed(readTask, READ_INTERVAL)
    }

    private fun readNext() {
        threadPool.run {
            val index = ((dao.loadLatestMessage()?.position ?: -1) + 1) % lines.size
            dao.insertAll(listOf(createMessage(index)))
            // Read back so the message carries the id the database gave it.
            val stored = dao.loadLatestMessage() ?: return@run
            handler.post {
                offset++
                waiting = stored.canClick && (stored.msg_type == 2 || stored.msg_type == 3)
                notifyListener(object : ICMObserver.ICMNotifyListener<ChatListener> {
                    override fun notify(listener: ChatListener) {
                        listener.onNewMessage(stored)
                    }
                })
                scheduleNext()
            }
        }
    }

    private fun createMessage(index: Int): MessageBean {
        val parts = lines[index].split("|", limit = 3)
        val type = parts[0].toInt()
        return MessageBean(
            msg_type = type,
            red_id = if (type == 2) index else null,
            user_name = parts[1],
            user_msg = parts[2],
            position = index
        )
    }

    companion object {
        const val PAGE_SIZE = 20
        const val READ_INTERVAL = 3000L
    }
}
