/*
 * Builds and owns one ExoPlayer for a video URL, publishes it through exoPlayerLiveData, and
 * reports through audioFocusRequest when audio focus should be requested or abandoned.
 * initializePlayer sets the HTTP request headers, builds a progressive media source and starts
 * playback right away. setPositionAndState may run before or after initializePlayer: it stores a
 * position that the player listener applies once, the next time the player becomes ready.
 * releasePlayer and onCleared both release the player.
 */
package com.ixvivik.insidetesla.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.ixvivik.insidetesla.enums.AudioFocusRequestType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session

import javax.inject.Inject

class MediaPlayerViewModel @Inject constructor() : BaseViewModel() {
    /**
     * C.TIME_UNSET means no position is waiting to be restored.
     */
    private var savedPosition: Long = C.TIME_UNSET
    private var savedPlayWhenReady: Boolean = true

    val exoPlayerLiveData = MutableLiveData<ExoPlayer>()
    val audioFocusRequest = MutableLiveData<AudioFocusRequestType>()
    fun initializePlayer(context: Context, videoUrl: String) {
        // Streaming media from the backend needs the session's authorization header
        val requestProperties = mutableMapOf<String, String>()
        // The bearer token is added only for URLs with this exact prefix.
        if (videoUrl.startsWith("https://hrosapi.example/cmsprocess/GetMedia")) {
            requestProperties["Authorization"] = "Bearer ${Session.getAccessToken()}"
        }
        // The impersonation header is sent only outside prod, and only when an impersonation id is
        // set.
        if (!SessionHelper.isProd() && StringHelper.hasValue(Session.getImpersonationId())) {
            requestProperties["U-Imp-Username"] = Session.getImpersonationId()
        }

        val dataSourceFactory =
            DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().apply {
                setDefaultRequestProperties(requestProperties)
            })
        val uri = Uri.parse(videoUrl)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
        val player = ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {
                // The restore waits for STATE_READY so that the seek happens after the media has
                // loaded. The saved playWhenReady then overrides the true set at build time.
                // REQUEST is sent only on this restore path, so a fresh start with no saved
                // position sends none.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        ExoPlayer.STATE_READY -> {
                            if (savedPosition != C.TIME_UNSET) {
                                seekTo(savedPosition)
                                // Restore only once, so later ready states keep the current position.
                                savedPosition = C.TIME_UNSET
                                this@apply.playWhenReady = savedPlayWhenReady
                                audioFocusRequest.value = AudioFocusRequestType.REQUEST
                            }
                        }

                        // Reaching the end of the media abandons audio focus.
                        ExoPlayer.STATE_ENDED -> {
                            audioFocusRequest.value = AudioFocusRequestType.ABANDON
                        }
                    }
                }

                // Every pause, whatever the reason, abandons focus.
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    if (!playWhenReady) {
                        audioFocusRequest.value = AudioFocusRequestType.ABANDON
                    }
                }
            })
            setMediaSource(mediaSource)
            prepare()
            // Playback starts as soon as the player is ready, unless a saved state changes it.
            this.playWhenReady = true
        }
        exoPlayerLiveData.value = player
    }

    /**
     * Setting the value to null lets observers drop the released player. A second call does
     * nothing, because the value is already null.
     */
    fun releasePlayer() {
        exoPlayerLiveData.value?.release()
        exoPlayerLiveData.value = null
    }

    /**
     * Storing the values as well as seeking works in both orders. With no player yet, the listener
     * applies them when a later player becomes ready. With a player, it seeks now, and the
     * listener seeks to the same position once more on the next ready state.
     */
    fun setPositionAndState(position: Long, playWhenReady: Boolean) {
        savedPosition = position
        savedPlayWhenReady = playWhenReady
        exoPlayerLiveData.value?.apply {
            seekTo(position)
            this.playWhenReady = playWhenReady
        }
    }

    /**
     * Unlike releasePlayer, this leaves the LiveData value set.
     */
    override fun onCleared() {
        super.onCleared()
        exoPlayerLiveData.value?.release()
    }
}
