package app.core;

import android.os.Bundle;

/**
 * What HistoryListener's roles answer besides their library interfaces: selection/playback
 * progress callbacks (onSelection*, onIdle), the lifecycle of a queued worker (start, flush,
 * onReset, awaitIdle, shutdown), the input-buffer queue of a codec, a two-argument call and a
 * value read.
 */
public interface MigrationSource {
    void onSelectionFinished(int i);

    void onSelectionStart(int i);

    void onSelectionCleared(int i);

    void onSelectionChanged(int i);

    void onSelectionMoved(int i);

    void onSelectionUpdated(int i);

    void onIdle(int i);

    void shutdown();

    void flush();

    void onReset();

    void awaitIdle();

    void start();

    void setParameters2(Bundle bundle);

    void queueSecureInputBuffer2(int index, androidx.media3.decoder.CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs);

    void accept(Object obj, Object obj2);

    Object getValue();
}
