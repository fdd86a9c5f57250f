package app.core;

import androidx.media3.common.FlagSet;

/** Called once per listener after an iteration of events, with the flags of the events that happened. */
public interface EventConsumer {
    void attach(Object listener, FlagSet flags);
}
