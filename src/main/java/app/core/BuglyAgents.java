package app.core;

import com.tencent.bugly.proguard.au;

import java.lang.reflect.Method;

/**
 * Runs the crash reporter's step that tells its agents a crash manager is up (TaskRunnable7 kind
 * 19). The reporter keeps that step to its own package, so it is reached by reflection; a failure
 * is only logged.
 */
public final class BuglyAgents {

    private BuglyAgents() {
    }

    public static void notifyAgents(au manager) {
        try {
            Method method = au.class.getDeclaredMethod("a", au.class);
            method.setAccessible(true);
            method.invoke(null, manager);
        } catch (ReflectiveOperationException e) {
            Logger3.error("[ExtraCrashManager] notify agents failed", e);
        }
    }
}
