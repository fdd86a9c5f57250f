package app.core;

import com.rennenia.editor.v2.common.Command;

/** A note-editor menu item: its group, id, command, icon and title. */
public final class MenuEntry {
    public final Object group;
    public final int id;
    public final Command.CommandEnum command;
    public final int iconRes;
    public final int titleRes;

    public MenuEntry(Object group, int id, Command.CommandEnum command, int iconRes, int titleRes) {
        this.group = group;
        this.id = id;
        this.command = command;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
