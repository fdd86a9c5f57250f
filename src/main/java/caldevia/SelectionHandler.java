package caldevia;

import java.util.ArrayList;
import java.util.Collection;

/** Takes a selection that a parse produced: the items and their positions. */
public interface SelectionHandler {
    void applySelection(Collection items, ArrayList positions);
}
