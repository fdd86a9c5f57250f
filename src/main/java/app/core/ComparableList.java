package app.core;

import java.util.List;

public interface ComparableList extends List, LineReadable {
}
