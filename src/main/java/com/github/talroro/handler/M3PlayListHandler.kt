/*
 * The player's list: next and previous go through the player's media items. A listener that is
 * attached hears now whether an entry lies before and after the one playing; one that is observed
 * hears it again each time the playing entry or the list changes.
 */
package com.github.talroro.handler

import androidx.media3.common.Player
import caldevia.NavStateListener

class M3PlayListHandler(private val player: Player) : Player.Listener {
    private val observers = ArrayList<NavStateListener>()

    fun attach(listener: NavStateListener) {
        listener.updateNavState(player.hasPreviousMediaItem(), player.hasNextMediaItem())
    }

    fun observe(listener: NavStateListener) {
        if (observers.isEmpty()) player.addListener(this)
        observers.add(listener)
    }

    fun playNext() = player.seekToNextMediaItem()

    fun playPrevious() = player.seekToPreviousMediaItem()

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED)) {
            observers.forEach { attach(it) }
        }
    }
}
