/*
 * Runs one timed answer challenge on a single screen through three states: INIT plays an intro
 * countdown while the controller prepares game data, CHALLENGING shows one question at a time, and
 * FINISH shows the result. A round starts only when both the intro animation's finish callback and
 * the controller's onTotalGameInfoLoaded have arrived, which two nullable flags track. Each
 * answer, whether picked or timed out, is added to answers, and after the last question the whole
 * list goes to the controller; its onAnswerResult or onAnswerFailed moves the screen to FINISH. In
 * scenes that use physical power, FINISH waits for the physical power listener, whose report also
 * decides whether the finish button continues or exits. The companion builds the launch intent and
 * reads the scene and request code back from its extras.
 */
package com.alvaza.chatroom.app.main.challenge

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import cm.logic.utils.ToastUtils
import com.citypackage.townsman.app.R
import com.alvaza.chatroom.app.bean.AnswerBean
import com.alvaza.chatroom.app.bean.AnswerResultBean
import com.alvaza.chatroom.app.bean.GameInfoListBean
import com.alvaza.chatroom.app.bean.TotalGameInfoBean
import com.alvaza.chatroom.app.main.dialog.CancelChallengeDialog
import com.alvaza.chatroom.app.main.dialog.LoadingDialog
import com.alvaza.chatroom.app.utils.LifecycleHandler
import com.alvaza.chatroom.app.view.AnimatorCountDownView
import com.alvaza.chatroom.app.view.ChallengeCountDownView
import com.alvaza.chatroom.app.view.OptionsView
import chat.lib.app.common.base.BaseBindingActivity
import app.ui.binding.ActivityAnswerChallengeBinding
import chat.lib.app.common.core.AppFactory
import core.app.common.main.manager.challenge.ChallengeController
import core.app.common.main.manager.challenge.ChallengeListener
import core.app.common.main.manager.challenge.ChallengeScene
import core.app.common.main.manager.challenge.ChallengeState
import app.group.status.PhysicalListener
import app.group.status.PhysicalManager
import app.group.status.RankingManager
import core.app.common.main.utils.ChallengeUtils
import shared.chat.client.app.utils.ColorUtils
import shared.chat.client.app.utils.ImmersiveUtils

/**
 * The scene extra decides whether physical power is used, and so which finish actions and reward
 * text appear.
 */
class AnswerChallengeActivity : BaseBindingActivity<ActivityAnswerChallengeBinding>() {

    /**
     * Posts the one-second pauses between an answer and the next question or the final submit.
     */
    private val handler = LifecycleHandler(this)

    private var challengeState: ChallengeState? = null
    /**
     * A repeat of the current state is ignored, so each state's side effects run once per change.
     * The title is refreshed before the state's view is shown. Entering INIT asks the controller
     * to prepare data and restarts the intro countdown.
     */
    private fun setChallengeState(challengeState: ChallengeState) {
        if (this.challengeState != challengeState) {
            this.challengeState = challengeState
            updateTitleText()
            when (challengeState) {
                ChallengeState.INIT -> {
                    challengeController.prepare()
                    showBeforeChallengeView()
                }
                ChallengeState.CHALLENGING -> {
                    // Both flags go back to null, so a later return to INIT through the continue
                    // button must again see a finished animation and a fresh data load before the
                    // next round starts.
                    animationFinished = null
                    dataLoaded = null
                    showChallengingView()
                }
                ChallengeState.FINISH -> showFinishView()
            }
        }
    }

    /**
     * null means not yet reported in this round, and startChallengeIfReady acts only on true. A
     * loading dialog appears only when the animation has finished and dataLoaded is still null.
     */
    private var animationFinished: Boolean? = null
    private var dataLoaded: Boolean? = null

    /**
     * totalGameInfo holds the round's questions and totalProgress, currentIndex points into its
     * data list, and correctCount is the local tally shown while answering.
     */
    private var totalGameInfo: TotalGameInfoBean? = null
    private var currentIndex: Int = 0
    private var correctCount: Int = 0

    /**
     * answerResult fills the finish view, challengeFinished is returned to the caller, and
     * pendingFinish marks a FINISH that waits for the physical power report.
     */
    private var answerResult: AnswerResultBean? = null
    private var challengeFinished: Boolean = false
    private var pendingFinish: Boolean = false

    /**
     * The managers come from AppFactory, and their listeners are registered in init with this
     * activity.
     */
    private val challengeController = AppFactory.sInstance.createInstance(ChallengeController::class.java)
    private val physicalPowerManager = AppFactory.sInstance.createInstance(PhysicalManager::class.java)
    private val userScoreManager = AppFactory.sInstance.createInstance(RankingManager::class.java)

    /**
     * Holds the answers for one round, at most totalProgress entries, sent in a single
     * finishChallenge call and cleared by resetChallenge.
     */
    private val answers: ArrayList<AnswerBean> = arrayListOf()

    /**
     * Cleared when the physical power manager reports not enough or a submit fails with code 1006;
     * showFinishView reads it to choose between continue and back.
     */
    private var allowContinue = true

    /**
     * In closable states the button reads as close and back exits at once; otherwise it reads as
     * give up and back opens the cancel dialog.
     */
    private fun updateTitleText() {
        binding.close.setText(if (challengeState?.isClosable() == true) R.string.answer_challenge_close_title else R.string.answer_challenge_give_up_title)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityAnswerChallengeBinding {
        return ActivityAnswerChallengeBinding.inflate(inflater)
    }

    /**
     * Every listener is registered before setChallengeState(INIT) runs, because that call asks the
     * controller to prepare, and its callbacks need these handlers in place.
     */
    override fun init() {
        ImmersiveUtils.setImmersive(this)

        binding.close.setOnClickListener {
            onBackPressed()
        }

        binding.animatorCountDownView.bindLifecycle(this)
        binding.animatorCountDownView.setOnAnimatorFinishListener(object : AnimatorCountDownView.OnAnimatorFinishListener{
            override fun onFinish() {
                animationFinished = true
                startChallengeIfReady()
            }
        })

        binding.countDownView.bindLifecycle(this)
        binding.countDownView.setOnTimerChangeListener(object : ChallengeCountDownView.OnTimerChangeListener {
            override fun onTick(remainingTime: Int) {
                // The background switches to the low-time image once 5 seconds or fewer remain.
                binding.countDownBackground.setBackgroundResource(if (remainingTime > 5)
                    R.drawable.ic_answer_challenge_challenging_count_down_sufficient_time_bg
                else
                    R.drawable.ic_answer_challenge_challenging_count_down_deficiency_of_time_bg
                )
            }

            override fun onFinish() {
                // A timeout reveals the options and is submitted as an empty answer, so it is
                // recorded in answers and moves on like any other answer.
                if (isWithinTotalProgress()) {
                    binding.optionsView.markRevealed()
                    submitAnswer("")
                }
            }
        })

        binding.optionsView.setOnOptionClickListener(object : OptionsView.OnOptionClickListener {
            override fun onOptionSelected(view: View, position: Int, option: String) {
                // The option is submitted only while a question remains; the text is matched
                // against the current question's options list at the clicked position.
                if (isWithinTotalProgress())
                    if (option == getCurrentGameInfo()?.gameInfo?.options!![position]) {
                        submitAnswer(option)
                    }
            }
        })

        // Each report updates allowContinue before a pending finish is completed, so the finish
        // view built here already sees the latest value.
        physicalPowerManager.addListener(this, object : PhysicalListener {
            override fun onStateChanged(enough: Boolean) {
                allowContinue = enough
                if (pendingFinish) {
                    pendingFinish = false
                    hideLoadingDialog()
                    setChallengeState(ChallengeState.FINISH)
                }
            }
        })

        userScoreManager.addListener(this, null)

        challengeController.addListener(this, object : ChallengeListener {
            override fun onAnswerFailed(hint: String?, code: Int) {
                hideLoadingDialog()
                // With this code the finish view offers only the back button, even in physical
                // power scenes.
                if (code == 1006) {
                    allowContinue = false
                }
                // A failed submit still ends the round: the finish view shows the local correct
                // count with a score of zero.
                answerResult = AnswerResultBean(answer_right_num = correctCount, answer_right_score = 0)
                setChallengeState(ChallengeState.FINISH)
            }

            override fun onTotalGameInfoLoaded(info: TotalGameInfoBean) {
                dataLoaded = true
                totalGameInfo = info
                startChallengeIfReady()
            }

            // challengeFinished becomes true only here, so the caller learns that a result came
            // back from the controller.
            override fun onAnswerResult(result: AnswerResultBean) {
                answerResult = result
                challengeFinished = true
                if (readScene(intent.extras).usesPhysicalPower()) {
                    // In physical power scenes the loading dialog stays up and FINISH is entered
                    // from onStateChanged when the manager next reports.
                    pendingFinish = true
                    physicalPowerManager.getPhysicalPower()
                    userScoreManager.updateUserScore(result.user_score ?: 0)
                } else {
                    hideLoadingDialog()
                    setChallengeState(ChallengeState.FINISH)
                }
            }

            // Both challenge failure and cancellation leave the screen, setting the result first
            // when a request code was given.
            override fun onChallengeFailed(hint: String?) {
                exitWithResult()
            }

            override fun onErrorMessage(hint: String?) {
                showMessageAndExit(hint)
            }

            override fun onCancelled() {
                exitWithResult()
            }
        })

        setChallengeState(ChallengeState.INIT)
    }

    /**
     * The dialog is built on first use and then reused; a touch outside does not close it.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    // The challenge starts once both the intro animation and the game data are ready
    private fun startChallengeIfReady() {
        // If the animation ends first while data is still null, loading shows; when the data
        // arrives, loading hides and CHALLENGING begins. If the data arrives first, the round
        // simply waits for the animation without a dialog.
        if (dataLoaded == true
            && animationFinished == true) {
            hideLoadingDialog()
            setChallengeState(ChallengeState.CHALLENGING)
        } else if (animationFinished == true && dataLoaded == null) {
            showLoadingDialog()
        }
    }

    private fun exitWithResult() {
        setResultIfNeeded()
        finish()
    }

    /**
     * Returns null while no data has loaded.
     */
    private fun getCurrentGameInfo(): GameInfoListBean? {
        return totalGameInfo?.data?.get(currentIndex)
    }


    private fun showMessageAndExit(message: String?) {
        ToastUtils.show(if (message.isNullOrEmpty()) getString(R.string.answer_challenge_no_network_hint) else message)
        exitWithResult()
    }

    /**
     * For example, with totalProgress 5, index 4 is inside and index 5 is not; with no data loaded
     * totalProgress counts as 0, so no index is inside.
     */
    private fun isWithinTotalProgress(index: Int = currentIndex) =
            index < (totalGameInfo?.totalProgress ?: 0)

    private fun hideAllContainers() {
        binding.answerBeforeContainer.visibility = View.GONE
        binding.answeringContainer.visibility = View.GONE
        binding.answerFinishContainer.visibility = View.GONE
    }

    private fun hideLoadingDialog() {
        // hide() keeps the lazily built dialog so it can be shown again; onDestroy dismisses it.
        loadingDialog.hide()
    }

    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    private fun submitAnswer(answer: String) {
        if (isWithinTotalProgress()) {
            // Option touches are locked and the timer is stopped, so one question can't be
            // answered twice or time out after an answer.
            binding.optionsView.setInterceptTouchEvent(true)
            binding.countDownView.stopCountDown()
            binding.idiomView.setInputWord(answer)

            val gameInfo = getCurrentGameInfo()?.gameInfo!!
            if (answer == gameInfo.keyWord) {
                correctCount++
                updateCorrectAnswerText()
            }

            // The answer is added only while answers.size is below totalProgress, which caps the
            // list at one entry per question.
            if (isWithinTotalProgress(answers.size)) {
                answers.add(
                    AnswerBean(
                        answer = answer,
                        id = gameInfo.cur_answer_id!!
                    )
                )
            }

            // For example, with totalProgress 3 the third answer makes answers.size 3, so instead
            // of advancing the loading dialog shows and one second later the list is sent.
            if (isWithinTotalProgress(answers.size)) {
                currentIndex++
                handler.postDelayed({
                    showCurrentQuestion()
                }, 1000L)
            } else {
                showLoadingDialog()
                handler.postDelayed({
                    // The flag is usesPhysicalPower(), and it goes to both ChallengeUtils and the
                    // controller.
                    val consumePower = readScene(intent.extras).usesPhysicalPower()
                    ChallengeUtils.onSubmit(consumePower)
                    challengeController.finishChallenge(
                        answers = answers,
                        consumePower = consumePower,
                    )
                }, 1000L)
            }
        }
    }

    private fun showLoadingDialog() {
        loadingDialog.show()
    }

    /**
     * Runs on every entry to CHALLENGING, so a continued round starts from question one with an
     * empty answer list.
     */
    private fun resetChallenge() {
        currentIndex = 0
        correctCount = 0
        answers.clear()
    }

    /**
     * The result is set only when a request code other than -1 was passed in; its extra reports
     * whether the controller returned a result.
     */
    private fun setResultIfNeeded() {
        if (hasRequestCode(intent.extras)) {
            setResult(RESULT_OK, Intent().apply {
                putExtra("isFinishChallenge", challengeFinished)
            })
        }
    }

    override fun onBackPressed() {
        if (challengeState?.isClosable() == true) {
            setResultIfNeeded()
            super.onBackPressed()
        } else {
            showCancelDialog()
        }
    }

    /**
     * Confirming calls giveUp on the controller before leaving with the result.
     */
    private fun showCancelDialog() {
        CancelChallengeDialog(this).also { dialog ->
            dialog.setCanceledOnTouchOutside(false)
            dialog.setListener(object : CancelChallengeDialog.OnCancelListener {
                override fun onCancel() {
                    challengeController.giveUp()
                    exitWithResult()
                }
            })
            dialog.show()
        }
    }

    private fun showBeforeChallengeView() {
        hideAllContainers()

        // INVISIBLE keeps the description's space in the layout, so the intro layout doesn't shift
        // between scenes.
        binding.physicalPowerDescribe.visibility =
            if (readScene(intent.extras).usesPhysicalPower()) View.VISIBLE else View.INVISIBLE
        setTitleVisibility(View.INVISIBLE)

        binding.answerBeforeContainer.visibility = View.VISIBLE

        binding.animatorCountDownView.startCountDown()
    }

    /**
     * Unlocks the options and restarts the timer, then refreshes both counters. The question views
     * need idioms, keyword and options to be non-null.
     */
    private fun showCurrentQuestion() {
        binding.optionsView.setInterceptTouchEvent(false)
        binding.countDownView.startCountDown()

        updateCurrentIndexText()
        updateCorrectAnswerText()

        if (!isWithinTotalProgress()) {
            return
        }

        val info = getCurrentGameInfo()
        binding.idiomView.setIdioms(info!!.gameInfo!!.idioms!!, info.gameInfo!!.keyWord!!)
        binding.optionsView.setOptions(info.gameInfo!!.options!!, info.gameInfo!!.keyWord)
    }

    private fun updateCorrectAnswerText() {
        binding.correctAnswerNumber.text = String.format(
            getString(R.string.answer_challenge_correct_answer_number),
            correctCount
        )
        val builder = SpannableStringBuilder(binding.correctAnswerNumber.text.toString())
        // The first two characters are drawn in black33 and the rest in the highlight color; the
        // split points are fixed offsets in the formatted string.
        builder.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.black33)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_challenge_current_answer_text_color)),
            2, binding.correctAnswerNumber.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.correctAnswerNumber.text = builder
    }

    private fun updateCurrentIndexText() {
        binding.currentIndex.text = String.format(
            getString(R.string.answer_challenge_current_question_number),
            currentIndex + 1,
            totalGameInfo?.totalProgress
        )
        val builder = SpannableStringBuilder(binding.currentIndex.text.toString())
        // Fixed offsets: character 0 is black33, characters 1 to 3 are highlighted, and character
        // 4 onward is black33.
        builder.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.black33)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.color_challenge_current_answer_text_color)),
            1, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(ColorUtils.getColor(R.color.black33)),
            4, binding.currentIndex.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.currentIndex.text = builder
    }


    private fun showChallengingView() {
        hideAllContainers()

        setTitleVisibility(View.VISIBLE)

        binding.answeringContainer.visibility = View.VISIBLE

        resetChallenge()

        showCurrentQuestion()
    }

    /**
     * The spinner restarts from the beginning. In physical power scenes, continue returns to INIT
     * for another round when allowContinue is true, otherwise the button goes back, and the reward
     * line shows the score. Other scenes show the back button and a fixed reward text.
     */
    private fun showFinishView() {
        hideAllContainers()

        binding.answerFinishContainer.visibility = View.VISIBLE

        if (rotateAnimator.isRunning) {
            rotateAnimator.cancel()
        }
        rotateAnimator.start()

        val usePhysical = readScene(intent.extras).usesPhysicalPower()
        val buttonText: String
        val rewardText: String
        if (usePhysical) {
            if (allowContinue) {
                buttonText = getString(R.string.answer_challenge_finish_continue_title)
                binding.finishBack.setOnClickListener { setChallengeState(ChallengeState.INIT) }
            } else {
                buttonText = getString(R.string.answer_challenge_finish_back_title)
                binding.finishBack.setOnClickListener { onBackPressed() }
            }
            rewardText = String.format(
                getString(R.string.answer_challenge_answer_bonus_points),
                answerResult?.answer_right_score
            )
        } else {
            buttonText = getString(R.string.answer_challenge_finish_back_title)
            rewardText = getString(R.string.answer_challenge_answer_award_red_packet)
            binding.finishBack.setOnClickListener { exitWithResult() }
        }

        binding.answerResult.text = String.format(
            getString(R.string.answer_challenge_answer_correct_number),
            answerResult?.answer_right_num
        )
        binding.answerAward.text = rewardText
        binding.finishBack.text = buttonText
    }

    /**
     * Spins without end, one full turn every 1.5 seconds at even speed; it is built on first use
     * by onStart or showFinishView.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.rotateView, "rotation", 0f, 360f).apply {
            this.duration = 1500
            this.repeatCount = ValueAnimator.INFINITE
            this.interpolator = LinearInterpolator()
        }
    }


    private fun setTitleVisibility(visibility: Int) {
        binding.close.visibility = visibility
        binding.title.visibility = visibility
    }

    override fun onStart() {
        super.onStart()
        // Starts the spinner whenever the screen becomes visible, whatever state is showing;
        // onStop cancels it.
        rotateAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        rotateAnimator.cancel()
    }

    companion object Launcher {
        /**
         * Falls back to NORMAL_PLAY when the extra is missing or is not a ChallengeScene.
         */
        private fun readScene(extras: Bundle?): ChallengeScene {
            return extras?.getSerializable("scene") as? ChallengeScene
                ?: ChallengeScene.NORMAL_PLAY
        }

        private fun readRequestCode(extras: Bundle?): Int {
            // -1 stands for no request code, both when the extra is absent and when extras is
            // null.
            return extras?.getInt("requestCode", -1) ?: -1
        }

        private fun hasRequestCode(extras: Bundle?): Boolean {
            return readRequestCode(extras) != -1
        }

        fun createIntent(
            context: Context,
            scene: ChallengeScene = ChallengeScene.NORMAL_PLAY,
            requestCode: Int = -1,
        ) = Intent(context, AnswerChallengeActivity::class.java).also {
            it.putExtra("scene", scene)
            it.putExtra("requestCode", requestCode)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun start(
            context: Context,
            scene: ChallengeScene = ChallengeScene.NORMAL_PLAY,
        ) {
            // No request code is passed, so this launch sets no result on exit.
            context.startActivity(createIntent(context, scene))
        }
    }
}
