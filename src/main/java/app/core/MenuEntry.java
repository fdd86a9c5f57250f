package app.core;

import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.view.menu.MenuGroup;

/** A note-editor menu item: its group, id, command, icon and title. */
public final class MenuEntry {
    public final MenuGroup group;
    public final int id;
    public final Command.CommandEnum command;
    public final int iconRes;
    public final int titleRes;

    public MenuEntry(MenuGroup group, int id, Command.CommandEnum command, int iconRes, int titleRes) {
        this.group = group;
        this.id = id;
        this.command = command;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
