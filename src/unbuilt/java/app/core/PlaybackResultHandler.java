/*
 * A callback bound to an AudioPlayer and an event type that decides what happens when a seek
 * result arrives. Types 0 to 4 each start a different seek operation on the player, passing this
 * handler along, and then flush the player's pending queue. Any other type treats the result as a
 * finished seek: it logs the seek's error and updates the player's seek bookkeeping.
 */
package app.core;

public final class PlaybackResultHandler implements PlaybackCallback
{
    public final int eventType;
    public final AudioPlayer player;

    public PlaybackResultHandler(AudioPlayer audioPlayer, int n) {
        this.eventType = n;
        this.player = audioPlayer;
    }

    @Override
    public final void onResult(ResultProvider result) {
        switch (this.eventType) {
            default:{
                SeekEvent event = (SeekEvent) result;
                PlaybackError error = event.getError();
                int n = error.code;
                // Codes 0 and 2103 are not logged; every other code is written out with its
                // description.
                if (n != 0 && n != 2103) {
                    StringBuilder builder = StringHelpers.buildMessage(n, "Seek failed. Error code ", ": ");
                    builder.append(FileUtils.describeError(n));
                    Logger3.log(builder.toString());
                }
                AudioPlayer player = this.player;
                // pendingSeeks counts seeks that are still outstanding, and seekTarget becomes
                // seekPosition only when the last one completes; for example, with two seeks
                // pending, two results must arrive before the position changes.
                if (--player.pendingSeeks == 0) {
                    player.seekPosition = player.seekTarget;
                    player.seekTarget = -1;
                    // The value -9223372036854775807 is Long.MIN_VALUE + 1, and it is reset here
                    // together with seekTarget = -1.
                    player.seekTime = -9223372036854775807L;
                }
                return;
            }
            case 0:{
                SeekEvent seekEvent = (SeekEvent) result;
                final AudioPlayer player = this.player;
                // Without a media client the operation is skipped, and the pending queue is not
                // flushed either.
                if (player.mediaClient == null) {
                    return;
                }
                player.seekAndPlay(this);
                player.pendingQueue.flush();
                break;
            }
            case 1:{
                SeekEvent seekEvent = (SeekEvent) result;
                final AudioPlayer player = this.player;
                if (player.mediaClient == null) {
                    return;
                }
                player.seekAndPause(this);
                player.pendingQueue.flush();
                break;
            }
            case 2:{
                SeekEvent seekEvent = (SeekEvent) result;
                final AudioPlayer player = this.player;
                if (player.mediaClient == null) {
                    return;
                }
                player.seekToStart(this);
                player.pendingQueue.flush();
                break;
            }
            case 3:{
                SeekEvent seekEvent = (SeekEvent) result;
                final AudioPlayer player = this.player;
                if (player.mediaClient == null) {
                    return;
                }
                player.seekToEnd(this);
                player.pendingQueue.flush();
                break;
            }
            case 4:{
                SeekEvent seekEvent = (SeekEvent) result;
                final AudioPlayer player = this.player;
                if (player.mediaClient == null) {
                    return;
                }
                player.seekRelative(this);
                player.pendingQueue.flush();
                break;
            }
        }
    }
}
