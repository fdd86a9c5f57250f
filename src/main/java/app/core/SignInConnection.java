package app.core;

import com.google.android.gms.common.ConnectionResult;

/** A sign-in connection whose callbacks hear its result (TaskRunnable7 kind 22 reports a failure). */
public final class SignInConnection {
    public final Callbacks callbacks;

    public SignInConnection(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        void onConnectionResult(ConnectionResult result);
    }
}
