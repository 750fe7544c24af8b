/*
 * Shows the integral ranking list, the user's own ranking row, the current physical strength with
 * a countdown, and a button to start the answer challenge. It gets PhysicalManager and
 * RankingManager from AppFactory and registers listeners with this fragment as owner. Strength
 * updates reset the power text and the countdown, while ranking results fill the adapter and hand
 * one entry back to the ranking manager. Pull-to-refresh and the automatic refresh at setup call
 * loadRanking, while onResume and the end of a countdown call getPhysicalPower. Data reaches the
 * screen only through the listener callbacks.
 */
package app.ranking

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment2
import chat.lib.app.common.core.AppFactory
import app.group.status.PhysicalListener
import app.group.status.PhysicalManager
import app.group.status.RankingListener
import app.group.status.RankingManager
import app.ui.binding.FragmentRankingListBinding
import shared.chat.client.app.utils.ColorUtils
import cm.logic.utils.ToastUtils
import cm.scene2.utils.DateUtil
import com.alvaza.chatroom.app.bean.IntegralRankingBean
import com.alvaza.chatroom.app.bean.PhysicalBean
import com.alvaza.chatroom.app.main.challenge.AnswerChallengeActivity
import com.alvaza.chatroom.app.view.ChallengeCountDownView
import com.citypackage.townsman.app.R
import com.bumptech.glide.Glide

class RankingListFragment : BaseBindingFragment2<FragmentRankingListBinding>() {

    private val physicalManager =
        AppFactory.sInstance.createInstance(PhysicalManager::class.java)
    private val rankingManager =
        AppFactory.sInstance.createInstance(RankingManager::class.java)

    private val adapter = RankingAdapter()

    override fun setupView() {
        super.setupView()

        // 初始化默认体力与倒计时
        showCurrentPower(0)
        startCountDown(0)
        setupRecyclerView()

        // The countdown view gets the view lifecycle owner rather than the fragment itself.
        binding.physicalPowerCountDown
            .bindLifecycle(viewLifecycleOwner)
        binding.physicalPowerCountDown
            .setOnTimerChangeListener(object : ChallengeCountDownView.OnTimerChangeListener {
                override fun onTick(remainSecond: Int) {
                    binding.physicalPowerCountDown.text = DateUtil.formatSecond(remainSecond)
                }

                override fun onFinish() {
                    // When the timer ends and strength is not full, a 60-second countdown starts
                    // at once and fresh strength is requested. The update listener below then
                    // restarts it from the delivered physical_time. When strength is full, no new
                    // countdown starts.
                    if (!physicalManager.isFullPhysical) {
                        startCountDown(60)
                        physicalManager.getPhysicalPower()
                    }
                }
            })

        // 监听体力更新
        physicalManager.addListener(this, object : PhysicalListener {
            override fun onPhysicalUpdated(physical: PhysicalBean, isVideoCall: Boolean) {
                // Both fields are force-unwrapped, so an update carrying a null physicalStrength
                // or physical_time throws here.
                showCurrentPower(physical.physicalStrength!!)
                startCountDown(physical.physical_time!!)
            }
        })

        // 监听排名数据
        rankingManager.addListener(this, object : RankingListener {

            override fun onUserRanking(info: IntegralRankingBean) {
                showMyRanking(info)
            }

            override fun onRankingList(integralRanking: List<IntegralRankingBean>) {
                // The refresh indicator is stopped whether or not the list has entries.
                binding.smartRefresh.finishRefresh()
                // A mutable copy is reversed, so the list passed in is left as it was.
                val list = integralRanking.toMutableList()
                // 如果没有数据则不反转
                if (integralRanking.isNotEmpty()) {
                    // The last received entry goes to setRankingInfo and stays in the list. After
                    // reversing, it shows first, e.g. [A, B, C] is displayed as [C, B, A].
                    val my = list.last()
                    rankingManager.setRankingInfo(my)

                    list.reverse()
                }
                adapter.submitList(list)
            }

            override fun onRankingError(message: String?) {
                binding.smartRefresh.finishRefresh()
                // The given message is shown, or the no-network hint when the message is null or
                // empty.
                if (!message.isNullOrEmpty()) {
                    ToastUtils.show(message)
                } else {
                    ToastUtils.show(R.string.answer_challenge_no_network_hint)
                }
            }
        })

        // 开始答题挑战
        binding.startChallenge.setOnClickListener {
            // Starting needs a physicalPower of at least 5; with 4 the shortage toast appears
            // instead.
            if (physicalManager.physicalPower >= 5) {
                // When the fragment has no activity, the click does nothing.
                if (activity != null) {
                    AnswerChallengeActivity.start(activity!!)
                }
            } else {
                ToastUtils.show("体力不足")
            }
        }

        // 下拉刷新
        binding.smartRefresh.setOnRefreshListener {
            rankingManager.loadRanking()
        }
        // autoRefresh triggers the refresh listener above, so the first load also goes through
        // loadRanking.
        binding.smartRefresh.autoRefresh()
    }

    private fun startCountDown(value: Int) {
        binding.physicalPowerCountDown.apply {
            // startValue must be set before startCountDown so the timer begins from the new value.
            startValue = value
            startCountDown()
        }
    }

    private fun showCurrentPower(power: Int) {
        // The power number fills the placeholder in the localized format string.
        binding.currentPhysicalPower.text = String.format(
            getString(R.string.ranking_list_current_physical_power),
            power
        )
    }

    private fun showMyRanking(bean: IntegralRankingBean) {
        // Fills the included own-ranking row with a highlight background and the divider hidden.
        // Unlike the adapter, it always shows the rank as text, even for ranks 1 to 3.
        binding.selfList.apply {
            root.setBackgroundColor(ColorUtils.getColor(R.color.color_not_on_the_list_FFF2AA))
            imageRanking.visibility = View.GONE
            cutOffRule.visibility = View.GONE
            rankingDescribe.visibility = View.VISIBLE
            rankingDescribe.text = bean.user_ranking
            usrName.text = bean.user_name
            Glide.with(userAvatar).load(bean.user_avatar).circleCrop()
                .placeholder(R.drawable.ic_replace_image)
                .error(R.drawable.ic_replace_image)
                .into(userAvatar)
            integral.text = bean.user_score.toString()
            this.award.text = bean.user_reward.toString()
        }
    }

    private fun setupRecyclerView() {
        binding.recycleView.run {
            // The qualified names tell the fragment's adapter field apart from the RecyclerView's
            // own adapter property.
            layoutManager = LinearLayoutManager(this@RankingListFragment.context)
            adapter = this@RankingListFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Strength is requested on every resume, so coming back from the challenge refreshes power
        // and countdown through the listener.
        physicalManager.getPhysicalPower()
    }

    override fun createBinding(inflater: LayoutInflater): FragmentRankingListBinding {
        return FragmentRankingListBinding.inflate(inflater)
    }

    override fun clearView() {
    }
}
