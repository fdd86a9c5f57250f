package com.github.zalvetro;

import org.mozilla.javascript.ClassShutter;

/** Which Java classes the book-source scripts may reach: the plain java.lang/java.util ones and the app's own script helpers, nothing else. */
public final class RhinoClassShutter implements ClassShutter {
    private static final RhinoClassShutter INSTANCE = new RhinoClassShutter();

    public static RhinoClassShutter getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean visibleToScripts(String fullClassName) {
        return fullClassName.startsWith("java.lang.") && !fullClassName.startsWith("java.lang.reflect.")
                && !fullClassName.equals("java.lang.Runtime") && !fullClassName.equals("java.lang.ProcessBuilder")
                && !fullClassName.equals("java.lang.System") && !fullClassName.equals("java.lang.ClassLoader")
                && !fullClassName.equals("java.lang.Thread") && !fullClassName.equals("java.lang.ThreadGroup")
                || fullClassName.startsWith("java.util.") || fullClassName.startsWith("app.core.");
    }
}
