/*
 * Shows a chat screen fed by ChatManager. init sets up the list, its spacing and click handling,
 * then registers a listener that fills the adapter from new messages and history pages, and
 * finally requests the first page. Reading in ChatManager follows the scroll position: it runs
 * only while the last adapter position is visible, and it stops on pause. Tapping a type 3 message
 * opens AnswerChallengeActivity and keeps that message in pendingMessage until onActivityResult
 * marks it unclickable.
 */
package com.alvaza.chatroom.app.main.family

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cm.lib.utils.UtilsSize
import cm.logic.utils.ToastUtils
import com.alvaza.chatroom.app.bean.MessageBean
import com.alvaza.chatroom.app.main.challenge.AnswerChallengeActivity
import chat.lib.app.common.base.BaseBindingActivity
import chat.lib.app.common.core.AppFactory
import core.app.common.main.manager.challenge.ChallengeScene
import com.chat.room.app.core.chat.ChatListener
import com.chat.room.app.core.chat.ChatManager
import com.chat.room.app.core.data.ChatRepository
import app.ui.binding.ActivityChatBinding
import com.chat.room.app.ui.adapter.MessageAdapter
import shared.chat.client.app.utils.ImmersiveUtils

class FamilyChatActivity : BaseBindingActivity<ActivityChatBinding>() {

    private val adapter: MessageAdapter by lazy {
        MessageAdapter()
    }

    /**
     * Set on each type 3 tap and read in onActivityResult. Only the latest tapped message is
     * remembered, and it is not cleared afterwards.
     */
    private var pendingMessage: MessageBean? = null
    /**
     * Passed both to AnswerChallengeActivity.createIntent and to startActivityForResult, so
     * onActivityResult can match the reply.
     */
    private val requestCode = 0x6f

    private val chatManager = AppFactory.instance.createInstance(ChatManager::class.java)
    private val chatRepository = AppFactory.instance.createInstance(ChatRepository::class.java)

    override fun createBinding(inflater: LayoutInflater): ActivityChatBinding =
        ActivityChatBinding.inflate(inflater)

    override fun init() {
        ImmersiveUtils.applyImmersive(this)
        val title = intent.getStringExtra("title_text")
        viewBinding.toolbar.title = title

        viewBinding.edInputBox.apply {
            isFocusable = false
        }

        val manager = LinearLayoutManager(this@FamilyChatActivity)
        viewBinding.recyclerView.apply {
            layoutManager = manager
            adapter = this@FamilyChatActivity.adapter
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val space = UtilsSize.dpToPx(this@FamilyChatActivity, 14f)
                    val position = parent.getChildLayoutPosition(view)
                    // The list edges get a full space and neighbouring items get space/2 each, so
                    // gaps between items also add up to space. With space = 42 px, the first item
                    // gets 42 top and 21 bottom, the last gets 21 top and 42 bottom, and the
                    // others get 21 on each side. A lone item matches the first branch, so it gets
                    // 21 top and 42 bottom.
                    when (position) {
                        state.itemCount - 1 -> outRect.set(space, space / 2, space, space)
                        0 -> outRect.set(space, space, space, space / 2)
                        else -> outRect.set(space, space / 2, space, space / 2)
                    }
                }
            })
            addOnScrollListener(ScrollListener(manager, this@FamilyChatActivity))
        }

        adapter.setOnMessageClickListener { position, item ->
            if (item.msg_type == 2) {
                // While the repository reports this state, the tap only shows a toast and nothing
                // else runs.
                if (chatRepository.isReceivingRedPacket()) {
                    ToastUtils.show("领取红包")
                    return@setOnMessageClickListener
                }
                // Red packet messages other than the one at the adapter's last position do not
                // trigger a refresh.
                if (position == adapter.lastPosition()) {
                    chatManager.refreshState()
                }
            } else if (item.msg_type == 3) {
                pendingMessage = item
                startActivityForResult(
                    AnswerChallengeActivity.createIntent(
                        this,
                        ChallengeScene.DO_TASK,
                        requestCode
                    ), requestCode
                )
            }
        }

        // After the first layout, pass the newest message's view to the highlighter
        viewBinding.recyclerView.postDelayed(
            HighlightLatestRunnable(manager, this),
            200
        )

        // Refresh to load older messages
        viewBinding.refreshLayout.setOnRefreshListener {
            chatManager.loadHistory(true)
        }

        // Listen for new messages and loaded history, then load the first page
        chatManager.addListener(this, object : ChatListener {
            override fun onNewMessage(msg: MessageBean) {
                adapter.addMessage(msg)
                viewBinding.recyclerView.smoothScrollToPosition(adapter.lastPosition())
            }

            // An empty or null list changes nothing, and only the merge case stops the pull's
            // refresh indicator.
            override fun onHistoryLoaded(merge: Boolean, hasMore: Boolean, list: List<MessageBean>?) {
                if (list.isNullOrEmpty()) {
                    if (merge) viewBinding.refreshLayout.finishRefresh()
                    return
                }
                // The incoming list is copied before it is reversed, so the caller's list is left
                // unchanged. A merge puts the reversed page ahead of the current items; otherwise
                // it replaces them and jumps, without animation, to the last position.
                val newest = list.toMutableList()
                newest.reverse()
                if (merge) {
                    adapter.prependMessages(newest, true)
                } else {
                    adapter.setMessages(newest)
                    viewBinding.recyclerView.scrollToPosition(adapter.lastPosition())
                }
                viewBinding.refreshLayout.finishRefresh()
            }

        })
        chatManager.loadHistory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the returned data carries isFinishChallenge as true. A null Intent or a
        // false value leaves pendingMessage untouched.
        if (requestCode == this.requestCode) {
            if (data?.getBooleanExtra("isFinishChallenge", false) == true) {
                // The adapter and ChatManager both receive the same changed object before state is
                // refreshed.
                pendingMessage?.let {
                    it.canClick = false
                    adapter.updateMessage(it)
                    chatManager.updateMessage(it)
                    chatManager.refreshState()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume and ScrollListener, so reading stops whenever the screen leaves the
        // foreground.
        chatManager.stopReading()
    }

    override fun onResume() {
        super.onResume()
        // As in ScrollListener, reading resumes only while the newest message is in view.
        val manager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
        if (manager.findLastVisibleItemPosition() == adapter.lastPosition()) chatManager.startReading()
    }

    companion object {
        /**
         * The title goes under the same key that init reads for the toolbar. A null context starts
         * no activity.
         */
        fun start(context: Context?, title: String) {
            val intent = Intent(context, FamilyChatActivity::class.java)
            intent.putExtra("title_text", title)
            context?.startActivity(intent)
        }
    }

    class ScrollListener(val manager: LinearLayoutManager, val activity: FamilyChatActivity) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (manager.findLastVisibleItemPosition() == activity.adapter.lastPosition()) {
                activity.chatManager.startReading()
            } else {
                activity.chatManager.stopReading()
            }
        }
    }

    // Runnable that highlights the most recent message once layout settles
    class HighlightLatestRunnable(val manager: LinearLayoutManager, val chatActivity: FamilyChatActivity) : Runnable {
        override fun run() {
            // If the last item is not laid out when the 200 ms delay ends, no guide is shown and
            // the runnable is not posted again.
            val view = manager.findViewByPosition(chatActivity.adapter.lastPosition()) ?: return
            chatActivity.viewBinding.highlighter.showGuide(view, 2)
        }
    }
}
