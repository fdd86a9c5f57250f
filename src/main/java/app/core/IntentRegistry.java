package app.core;

import java.util.HashSet;

/** The request codes of the pending intents the app has handed out. */
public final class IntentRegistry {
    public static final HashSet requestCodes = new HashSet();
}
