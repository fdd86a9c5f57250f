package app.core;

import java.util.List;

/** The state that ItemsSnapshot copies: its items and whether they are enabled. */
public class SnapshotState {
    public List items;
    public boolean enabled;
}
