package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A list whose item moves are animated back after a drag or swipe: its view and the holders still recovering. */
public class RecyclerHost {
    public RecyclerView recyclerView;
    public final ArrayList<PendingHolder> pending = new ArrayList<>();

    public RecyclerHost(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
