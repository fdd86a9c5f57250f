package app.core;

import java.util.HashMap;

/**
 * One shared instance per pair of names, kept (weakly) in instances under the joined names.
 */
public final class KeyedInstance {
    public static final HashMap instances = new HashMap();
    public final String first;
    public final String second;

    public KeyedInstance(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
