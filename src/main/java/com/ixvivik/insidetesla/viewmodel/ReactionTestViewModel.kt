/*
 * Runs a tap-timing reaction game as a small state machine. onButtonDown and onButtonUp read
 * currentStatusType, pick the next status and pass it to publishStatus, which records it and runs
 * its screen effects through onObservedNext. The effects update the three LiveData fields for
 * button text, button colour and high-score text. A main-thread Handler fires after a random
 * delay, switches the state to COUNTING and stamps the start time. A press in that state records
 * the reaction time as a high score.
 */
package com.ixvivik.insidetesla.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ReactionTestStatusType
import com.ixvivik.insidetesla.enums.ReactionTestStatusType.*
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.secretLevel.HighScore

import io.reactivex.Flowable

import java.util.Date

import javax.inject.Inject

class ReactionTestViewModel @Inject constructor() : BaseViewModel() {

    /**
     * milliStart is stamped when the "Tap!" callback runs, and milliEnd is stamped at the
     * finishing press; onReset zeroes both.
     */
    private var milliStart: Long = 0
    private var milliEnd: Long = 0
    /**
     * milliMin and milliMax are the inclusive bounds, in milliseconds, of the wait before "Tap!".
     */
    private val milliMin: Int = 2000
    private val milliMax: Int = 12000
    private var random: Int = 0

    /**
     * Set when a result (FINISHED or TOO_EARLY) is shown. The next release in those states only
     * clears it, so lifting the finger that produced the result does not reset; the release after
     * that does.
     */
    private var resettingClickState: Boolean = false

    /**
     * The state that both button handlers consult. COUNTING is entered only from the timer
     * callback, never through publishStatus.
     */
    private var currentStatusType: ReactionTestStatusType = RESET

    /**
     * Bound to the main looper, so the delayed callback runs on the main thread, where
     * LiveData.value may be set.
     */
    private var anticipationHandler: Handler = Handler(Looper.getMainLooper())

    var buttonString: MutableLiveData<String> = MutableLiveData()

    /**
     * Holds the latest status as a Flowable; only init subscribes, and it gets the initial
     * UNKNOWN, which onObservedNext ignores.
     */
    var statusType: Flowable<ReactionTestStatusType> = Flowable.just(ReactionTestStatusType.UNKNOWN)
    var buttonColorId: MutableLiveData<Int> = MutableLiveData()
    var highScoreString: MutableLiveData<String> = MutableLiveData()

    /**
     * Flowable.just emits and completes synchronously inside subscribe, so the subscription has
     * already finished when dispose is called.
     */
    init {
        statusType.subscribe(
                { next ->
                    onObservedNext(next)
                },
                { error ->
                    println("Error: $error")

                },
                {
                    println("Completed")
                })
                .dispose()
    }

    /**
     * UNKNOWN and COUNTING fall to the empty branch and change nothing on screen.
     */
    private fun onObservedNext(statusType: ReactionTestStatusType) {
        when (statusType) {
            RESET -> onReset()
            ANTICIPATION -> startRandomTimer()
            FINISHED -> captureReactionTime()
            TOO_EARLY -> onTooEarly()
            else -> {}
        }
    }

    /**
     * A press while waiting counts as too early, and a press while counting stops the timer; a
     * press in any other state is ignored.
     */
    fun onButtonDown() {
        // The resolved next status is published to drive the screen
        val currentStatus = currentStatusType
        var nextStatus = ReactionTestStatusType.UNKNOWN
        when (currentStatus) {
            ANTICIPATION -> nextStatus = TOO_EARLY
            COUNTING -> nextStatus = FINISHED
            else -> return
        }
        publishStatus(nextStatus)
    }

    /**
     * A release in RESET starts a round, and a release on a result screen either consumes the
     * resettingClickState flag or resets.
     */
    fun onButtonUp() {
        // The resolved next status is published to drive the screen
        val currentStatus = currentStatusType
        var nextStatus = ReactionTestStatusType.UNKNOWN
        when (currentStatus) {
            RESET -> nextStatus = ANTICIPATION
            FINISHED -> {
                if(!resettingClickState){
                    nextStatus = RESET
                }else{
                    resettingClickState = false
                }
            }
            TOO_EARLY -> {
                if(!resettingClickState){
                    nextStatus = RESET
                }else{
                    resettingClickState = false
                }
            }
            else -> return
        }
        // nextStatus stays UNKNOWN when the release only cleared the flag, so nothing is
        // published.
        if (nextStatus != UNKNOWN) {
            publishStatus(nextStatus)
        }
    }

    /**
     * Stores the state first, then runs its effects synchronously on the calling thread.
     */
    private fun publishStatus(next: ReactionTestStatusType) {
        currentStatusType = next
        statusType = Flowable.just(next)
        onObservedNext(next)
    }

    private fun onReset() {

        // Gives the next round a fresh handler and clears both timestamps and the high-score text.
        anticipationHandler = Handler(Looper.getMainLooper())
        milliStart = 0
        milliEnd = 0
        buttonString.value = "Restart"
        buttonColorId.value = R.color.dark_background_secondary
        highScoreString.value = ""
    }

    private fun onTooEarly() {
        // Cancels the pending "Tap!" callback, so an early press cannot later flip the round into
        // COUNTING.
        anticipationHandler.removeCallbacksAndMessages(null)
        buttonString.value = "Too early\n\nRetry"
        buttonColorId.value = R.color.dark_secondary_warning

        resettingClickState = true
    }

    private fun startRandomTimer() {

        buttonString.value = "Wait"
        buttonColorId.value = R.color.dark_secondary_negative

        setRandom()
        // Until this runs the state stays ANTICIPATION, so any press before it lands is handled as
        // too early.
        anticipationHandler.postDelayed({
            buttonString.value = "Tap!"
            buttonColorId.value = R.color.light_secondary_positive
            currentStatusType = COUNTING
            milliStart = Date().time
        }, random.toLong())
    }

    private fun captureReactionTime() {

        milliEnd = Date().time

        // Wall-clock difference, for example a start of 1000 and an end of 1350 gives 350, shown
        // as "350ms" then "Retry".
        val reactionTime = (milliEnd - milliStart)

        buttonString.value = "$reactionTime" + "ms\n\nRetry"
        buttonColorId.value = R.color.light_secondary_positive

        resettingClickState = true

        val highScore = HighScore()

        highScore.gameName = "reaction_test"
        // Uses the session user's name when one is present, otherwise a fallback string resource.
        if (Session.getEmployeeDetail() != null) {
            highScore.user = Session.getEmployeeDetail()!!.userName
        } else {
            highScore.user = StringHelper.getString(R.string.text_secret_level_missing_user)
        }
        highScore.score = reactionTime

        // Saves this attempt, then reads back whatever entry is stored for "reaction_test" to
        // display.
        SessionHelper.setHighScore(highScore, false)

        val highScoreFinal = SessionHelper.getHighScore("reaction_test")

        // Both values come to the stored score, or to 0 when no entry is stored.
        val leastReactionTime = highScoreFinal?.score ?: 0

        val highScoreTextString = highScoreFinal?.score ?: leastReactionTime

        highScoreString.value = "High Score: " +  "$highScoreTextString"
    }

    private fun setRandom() {
        val randomService = java.util.Random()
        // nextInt(10001) gives 0 to 10000, and adding 2000 gives a delay from 2000 to 12000 ms
        // inclusive.
        random = randomService.nextInt(milliMax - milliMin + 1) + milliMin
    }
}
