/*
 * Runs a tap-speed game. From RESTART, a press starts a 3-second countdown; presses are then
 * counted for 5 seconds; the score is then shown and saved as a high score; after 2 more seconds
 * the game returns to RESTART. Timing uses delayed posts to the main looper, and all UI state is
 * exposed as LiveData for the view to render.
 */
package com.ixvivik.insidetesla.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.enums.GameStatusType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.secretLevel.HighScore

import javax.inject.Inject

class RapidFireTestViewModel @Inject constructor() : BaseViewModel() {

    var clickCount : Int = 0
    var buttonColor = MutableLiveData<Int>(0)
    var gameState = MutableLiveData<GameStatusType>()
    var buttonScaleSize = MutableLiveData<Float>()
    var buttonString = MutableLiveData<String>()
    var isButtonEnabled = MutableLiveData<Boolean>(true)
    var isHighScoreShowing = MutableLiveData<Boolean>(false)
    var highScoreString = MutableLiveData<String>()


    /**
     * onButtonUp runs first and reset then overrides its color, so the idle button starts with
     * backgroundSecondary rather than secondaryNegative.
     */
    init {
        onButtonUp()
        reset()
    }

    private fun reset() {
        isButtonEnabled.value = true
        gameState.value = GameStatusType.RESTART
        buttonString.value = "Start"
        highScoreString.value = ""
        buttonColor.value = ColorHelper.backgroundSecondary()
    }

    private fun startCountdown() {
        // gameState stays RESTART during the countdown, so disabling the button is what keeps
        // another press from scheduling a second countdown.
        isButtonEnabled.value = false
        isHighScoreShowing.value = false
        buttonString.value = "Wait"
        Handler(Looper.getMainLooper()).postDelayed({
            startClickCount()
        }, 3000)
    }

    private fun startClickCount() {
        isButtonEnabled.value = true
        gameState.value = GameStatusType.START
        buttonString.value = "Tap!"
        Handler(Looper.getMainLooper()).postDelayed({
            endGame()
        }, 5000)
    }

    fun onButtonDown() {
        // Presses count only in START; a press in END changes nothing.
        if (gameState.value == GameStatusType.START) {
            clickCount++
            buttonScaleSize.value = 0.95f
            buttonColor.value = ColorHelper.temperature100()
        } else if (gameState.value == GameStatusType.RESTART) {
            startCountdown()
        }

    }

    fun onButtonUp() {
        buttonScaleSize.value = 1.0f
        buttonColor.value = ColorHelper.secondaryNegative()
    }

    fun endGame() {
        // Resets the scale and color of a press still held when time runs out, before the end
        // color replaces it.
        onButtonUp()

        isButtonEnabled.value = false
        gameState.value = GameStatusType.END
        buttonString.value = "Score: $clickCount\n"
        buttonColor.value = ColorHelper.secondaryPositive()

        isHighScoreShowing.value = true
        val highScoreObj = HighScore()
        highScoreObj.gameName = "rapid_fire_test"
        // Falls back to a fixed user name when the session has no employee detail.
        if (Session.getEmployeeDetail() != null) {
            highScoreObj.user = Session.getEmployeeDetail().userName
        } else {
            highScoreObj.user = "MISSINGNO"
        }
        highScoreObj.score = clickCount.toLong()
        SessionHelper.setHighScore(highScoreObj, true)
        var highScore = SessionHelper.getHighScore("rapid_fire_test")
        // The displayed value is whatever SessionHelper returns for this game after saving, or 0
        // if it returns nothing.
        val highScoreVal = if (highScore != null) highScore.score else 0L
        highScoreString.value = "High Score: $highScoreVal"

        // Return to the restart state after a short cooldown
         Handler(Looper.getMainLooper()).postDelayed({
             isButtonEnabled.value = true
             gameState.value = GameStatusType.RESTART
             // The string is built before clickCount is cleared, so a game of 27 taps shows
             // "Score: 27" above Restart, then the count drops to 0 for the next round.
             buttonString.value = "Score: $clickCount\nRestart"
             clickCount = 0
         }, 2000)
    }


}
