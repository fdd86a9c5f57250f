package com.github.talroro.handler;

import android.view.View;

/**
 * Handles a click on a view of the player's list.
 */
public interface PlayerViewHandler {

    void handleView(View view);
}
