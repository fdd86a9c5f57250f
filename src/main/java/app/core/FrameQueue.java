package app.core;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * The running animations of one thread, stepped once a frame; callbacks holds each delayed
 * animation's start time, and a finished animation leaves a null slot (dirty) until the frame ends.
 */
public class FrameQueue {
    public static final ThreadLocal threadQueue = new ThreadLocal();
    public final ArrayList items = new ArrayList();
    public final SimpleArrayMap callbacks = new SimpleArrayMap();
    public final CallbackDispatcher context = new CallbackDispatcher(this);
    public DynamicHolder dispatcher;
    public boolean dirty;
}
