/*
 * A single Runnable type whose run branch is chosen by mode. Mode 0 appends an event entry to a
 * ColorStyle. Mode 1 flushes a HighlightState's pending items if its token still matches. Any
 * other mode reports a render event through a StateHolder's player listeners. In each branch,
 * target and payload are cast to the types that branch expects.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ModeRunnable implements Runnable {
   public final int mode;
   public final Object target;
   public final Object payload;
   public final long token;
   /**
    * Fixes mode 1 and pairs a HighlightState with the token it must still hold when the task runs.
    */
   public ModeRunnable(HighlightState target, long token, String s) {
      this.mode = 1;
      this.target = target;
      this.token = token;
      this.payload = s;
   }

   public ModeRunnable(Object target, Object o, long token, int mode) {
      this.mode = mode;
      this.target = target;
      this.payload = o;
      this.token = token;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            ColorStyle style = (ColorStyle) this.target;
            String name = (String) this.payload;
            long entryToken = this.token;
            ((ArrayList) style.events).add(new EventEntry(2, name, null, entryToken, null));
            break;
         case 1:
            HighlightState state = (HighlightState) this.target;
            long expectedToken = this.token;
            String message = (String) this.payload;
            // The cheap check runs first. The synchronized block repeats it against pending and
            // token, because another run may have flushed or replaced the token in between.
            if (state.isTokenActive(expectedToken)) {
               AnalyticsTracker.trace(message);
               Map emptyMap = Collections.EMPTY_MAP;
               Map params = Collections.unmodifiableMap(new HashMap(emptyMap));
               ArrayList items;
               synchronized (state) {
                  if (!state.pending || state.token != expectedToken) {
                     return;
                  }

                  // Resetting token to 0, and copying then clearing pendingItems, all inside the
                  // lock, means each batch is dispatched only once. The executor call happens
                  // after the lock is released.
                  state.pending = false;
                  state.token = 0L;
                  items = new ArrayList((ArrayList) state.pendingItems);
                  ((ArrayList) state.pendingItems).clear();
               }

               ((Executor) state.executor).execute(new DispatchTask(4, items, params));
            }

            return;
         default:
            GalleryListener listener;
            MediaEventListener eventListener;
            AudioPlayerState playerState;
            String label;
            StateHolder holder = (StateHolder) this.target;
            Object output = this.payload;
            long renderTime = this.token;
            listener = holder.listener;
            label = ResourceStrings.LABEL;
            playerState = listener.playerState;
            eventListener = playerState.eventListener;
            EventTime eventTime = eventListener.createEventTime();
            eventListener.sendEvent(eventTime, 26, new AccessibilityHolder(eventTime, output, renderTime));
            // Reference comparison: the extra event is queued only when the reported output is
            // still the player's current one.
            if (playerState.currentOutput == output) {
               playerState.listeners.queueEvent(26, new DefaultValue(24));
            }
      }
   }
}
