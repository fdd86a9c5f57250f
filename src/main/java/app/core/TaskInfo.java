package app.core;

/** What a task's progress dialog shows: its title and description, and which counters. */
public final class TaskInfo {
    public String title;
    public String description;
    public boolean showProgress = true;
    public boolean showSpeed = true;
    public boolean showSize = true;
    public boolean showCount = true;
    public boolean showTime = true;
}
