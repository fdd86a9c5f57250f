package app.core;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import java.util.ArrayList;

/** Hands each session state to every registered listener. */
public class ItemSinkImpl extends ItemSink {
    public void accept(SplitInstallSessionState state) {
        for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
