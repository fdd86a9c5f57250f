package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/** The cast session (player) a join request was made for. */
public class JoinHolder {
    public final Object player;

    public JoinHolder(Object player) {
        this.player = player;
    }

    /** The shared handler of a session call's result (label names the call): a failure is logged. */
    public static void handleTaskResult(Object player, String label, Task task) {
        if (!task.isSuccessful()) {
            Log.w("CastSession", label + " failed for " + player, task.getException());
        }
    }
}
