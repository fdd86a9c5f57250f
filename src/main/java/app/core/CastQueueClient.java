package app.core;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's side of a cast media queue: the local sequence number of the queue it holds, its
 * logger, the remote media client, and the callbacks told when the queue status must be fetched
 * again (TypedDelegate.A on status 2001).
 */
public final class CastQueueClient {
    public final CastLogger logger = new CastLogger("MediaQueue");
    public final CopyOnWriteArrayList<RemoteMediaClient.Callback> callbacks = new CopyOnWriteArrayList<>();
    public final RemoteMediaClient remoteMediaClient;
    public long localSequenceNumber;

    public CastQueueClient(RemoteMediaClient remoteMediaClient) {
        this.remoteMediaClient = remoteMediaClient;
    }
}
