package app.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.lang.ref.WeakReference;

/**
 * Sits between a media session and its player: maps the player's track groups to the ids
 * controllers see, holds the session weakly and keeps the surface it handed the player.
 */
public final class SessionPlayerBridge {
    public final BiMap trackGroupMap = HashBiMap.create();
    public final WeakReference sessionRef;
    public SurfaceWrapper surfaceWrapper;

    public SessionPlayerBridge(ParamsPlaceholder session) {
        this.sessionRef = new WeakReference(session);
    }
}
