package app.core;

/** What an action that changed a list's data was: its id and the item it acted on. */
public class ActionInfo {
    public int actionId;
    public Object item;
    /** The list controller (a HistoryListener) that refreshes the list after it. */
    public HistoryListener owner;
}
