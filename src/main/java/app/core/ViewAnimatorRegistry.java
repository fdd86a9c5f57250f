package app.core;

import java.util.WeakHashMap;

/** The running view animators, by view (weakly held, so a dropped view takes its entry with it). */
public final class ViewAnimatorRegistry {
    public static final WeakHashMap animators = new WeakHashMap();
}
