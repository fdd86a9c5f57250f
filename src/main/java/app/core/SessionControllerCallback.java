package app.core;

import android.os.RemoteException;

import androidx.media3.session.SessionResult;

/** A connected controller's callback: it is told the result of each request by sequence number. */
public interface SessionControllerCallback {
    void onResult(int sequence, SessionResult result) throws RemoteException;
}
