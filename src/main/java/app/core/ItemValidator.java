package app.core;

import java.util.List;

/**
 * A selection made in a list, a path change of a picker, and a reset.
 */
public interface ItemValidator {
    void onItemsSelected(List list);

    void onPathChanged(String path, boolean changed);

    void onReset();
}
