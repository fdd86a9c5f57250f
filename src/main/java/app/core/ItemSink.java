package app.core;

import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import java.util.LinkedHashSet;
import java.util.Set;

/** The listeners that hear of split install session states. */
public class ItemSink {
    public final Set<SplitInstallStateUpdatedListener> listeners = new LinkedHashSet<>();
}
