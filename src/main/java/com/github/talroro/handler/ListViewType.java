package com.github.talroro.handler;

/** The kinds of rows of the player's media info list. */
public enum ListViewType {
    INFO, TITLE, DIVIDER
}
