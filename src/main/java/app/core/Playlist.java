package app.core;

import java.util.ArrayList;
import java.util.List;

/** The player's queue: its entries (PlaylistEntry) in play order. */
public final class Playlist {
    public final List items = new ArrayList();
}
