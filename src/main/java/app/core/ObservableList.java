package app.core;

import java.util.ArrayList;

/** The paths an album view holds, as a list its observers read. */
public final class ObservableList extends ArrayList<Object> {
}
