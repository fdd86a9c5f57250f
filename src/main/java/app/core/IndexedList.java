/*
 * Random-access List whose truncate(n) returns another IndexedList.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {

    IndexedList truncate(int n);
}
