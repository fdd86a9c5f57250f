package app.core;

import java.util.ArrayList;

/**
 * Told when storages leave or join the main window's list.
 */
public interface ListenerCallback {

    void onRemoved(ArrayList removed);

    void onAdded(ArrayList added, boolean initial);
}
