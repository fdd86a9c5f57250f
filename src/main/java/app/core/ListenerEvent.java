package app.core;

/** An event handed to each listener of a set in turn (media3 ListenerSet.Event's role). */
public interface ListenerEvent {
    void invoke(Object listener);
}
