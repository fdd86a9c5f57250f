package app.core;

import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list that is replaced by diffing: list and its read-only view, the generation of the latest
 * diff asked for, and where updates go. onCurrentListChanged hands the listener the list shown before each swap.
 */
public class ListDiffer {
    public final ListUpdateCallback updateCallback;
    public int maxGeneration;
    public List list;
    public List readOnlyList = Collections.emptyList();
    public Consumer<List> listener;

    public ListDiffer(ListUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /** Called after list has been replaced; previousList is the list shown before. */
    public void onCurrentListChanged(List previousList) {
        if (this.listener != null) {
            this.listener.accept(previousList);
        }
    }
}
