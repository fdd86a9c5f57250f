package app.core;

import java.util.Set;

/**
 * Watches for the given commands (the drawer: "su"); when one appears or goes, the drawer is
 * redrawn so the root tool shows the new state.
 */
public final class CommandListener {
    public final LeftMenuAdapter adapter;
    public final Set<String> commands;

    public CommandListener(LeftMenuAdapter adapter, Set<String> commands) {
        this.adapter = adapter;
        this.commands = commands;
    }

    public final void onCommandChanged(String command) {
        if (this.commands.contains(command)) {
            this.adapter.handler.post(this.adapter::notifyDataSetChanged);
        }
    }
}
