package app.core;

import java.util.HashMap;

/**
 * Options of one image load, by name.
 */
public class LoadOptions {
    public final HashMap values = new HashMap();
}
