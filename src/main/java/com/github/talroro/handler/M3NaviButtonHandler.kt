/*
 * Controls the previous, play and next buttons, plus an extractor label, for the player screen.
 * Player events switch the play icon between play and pause and decide whether play is enabled.
 * M3PlayListHandler reports playlist position through updateNavState, which enables or disables
 * previous and next. Clicks go to the playlist handler or to Media3's Util play and pause helpers.
 * The order of calls matters: attachPlayList is what binds the click listeners, and onClick does
 * nothing until attachPlayer has supplied a player.
 */
package com.github.talroro.handler

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.ui.R
import com.github.talroro.M3PlayerActivity
import caldevia.NavStateListener

class M3NaviButtonHandler(
    private val activity: M3PlayerActivity,
    private val playListHandler: M3PlayListHandler,
    private val prev: ImageButton,
    private val play: ImageButton,
    private val next: ImageButton,
    private val extractor: TextView)
    : Player.Listener, View.OnClickListener, NavStateListener {

    private val enabledAlpha = 1.0f
    private val disabledAlpha = 0.5f

    /**
     * This is null before attachPlayer and after detachPlayer. While it is null, clicks are
     * ignored and isPlayable returns false.
     */
    private var player: Player? = null

    /**
     * These keep the last state pushed by the playlist handler, so isPrevEnabled and isNextEnabled
     * can report it without asking again.
     */
    private var hasPrevious: Boolean = false
    private var hasNext: Boolean = false

    private val playDrawable: Drawable = Util.getDrawable(
        play.context, play.context.resources,
        androidx.media3.ui.R.drawable.exo_styled_controls_play
    )

    private val pauseDrawable: Drawable = Util.getDrawable(
        play.context, play.context.resources,
        androidx.media3.ui.R.drawable.exo_styled_controls_pause
    )

    fun attachPlayer(player: Player) {
        this.player = player
        player.addListener(this)
    }

    fun detachPlayer() {
        player?.removeListener(this)
        this.player = null
    }

    fun attachPlayList(playListHandler: M3PlayListHandler) {
        playListHandler.attach(this)
        bindClickListeners()
    }

    fun observePlayList(playListHandler: M3PlayListHandler) {
        playListHandler.observe(this)
    }

    fun requestPlayFocus() {
        play.requestFocus()
    }

    /**
     * The icon depends on playback state and playWhenReady, and the enabled state depends on the
     * available commands. A change to any one of them therefore refreshes the button.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED, Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {
            updatePlayButton()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // The extractor label is enabled only in STATE_READY. For example, a switch to
        // STATE_BUFFERING disables it and dims it to 0.5.
        setEnabledWithAlpha(playbackState == Player.STATE_READY, extractor)
    }

    override fun onClick(view: View) {
        val player: Player = player ?: return
        if (next === view) {
            playListHandler.playNext()
        } else if (prev === view) {
            playListHandler.playPrevious()
        } else if (play === view) {
            // From IDLE or ENDED, a tap always asks the player to play. In any other state, the
            // tap toggles based on playWhenReady. Every play path sets playPressed, and only a
            // pause notifies activity.controls.
            when (player.playbackState) {
                Player.STATE_IDLE,
                Player.STATE_ENDED -> {
                    M3PlayerActivity.playPressed = true
                    Util.handlePlayButtonAction(this.player)
                }
                else -> {
                    if (player.playWhenReady) {
                        Util.handlePauseButtonAction(this.player)
                        activity.controls.onPlayPaused()
                    } else {
                        M3PlayerActivity.playPressed = true
                        Util.handlePlayButtonAction(this.player)
                    }
                }
            }
        }
    }

    override fun updateNavState(hasPrevious: Boolean, hasNext: Boolean) {
        this.hasPrevious = hasPrevious
        this.hasNext = hasNext

        setEnabledWithAlpha(hasPrevious, prev)
        setEnabledWithAlpha(hasNext, next)
    }

    fun isPrevEnabled() = hasPrevious
    fun isNextEnabled() = hasNext

    private fun updatePlayButton() {
        // The second argument is playIfSuppressed. The chosen icon and its content description are
        // always switched together, so accessibility text matches what is shown.
        val showPlay = Util.shouldShowPlayButton(player, true)
        val icon = if (showPlay) playDrawable else pauseDrawable
        val descriptionId = if (showPlay) R.string.exo_controls_play_description
        else R.string.exo_controls_pause_description
        play.setImageDrawable(icon)
        play.contentDescription = play.resources.getString(descriptionId)
        setEnabledWithAlpha(isPlayable(), play)
    }

    private fun setEnabledWithAlpha(enabled: Boolean, view: View) {
        view.isEnabled = enabled
        view.alpha = if (enabled) enabledAlpha else disabledAlpha
    }

    /**
     * Playing needs COMMAND_PLAY_PAUSE. When the timeline can be read, it must also be non-empty.
     * For example, a player with play/pause available and an empty timeline is not playable, but
     * if COMMAND_GET_TIMELINE is unavailable the timeline is not checked at all.
     */
    private fun isPlayable(): Boolean {
        val player = this.player ?: return false
        return player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)
                && (!player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)
                || !player.currentTimeline.isEmpty)
    }

    /**
     * This is only called from attachPlayList, so the three buttons ignore taps until a playlist
     * has been attached.
     */
    private fun bindClickListeners() {
        prev.setOnClickListener(this)
        next.setOnClickListener(this)
        play.setOnClickListener(this)
    }
}
