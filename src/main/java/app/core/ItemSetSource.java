/*
 * Declares a named holder of four item sets: all items, selected, favourites and hidden. Each set
 * is read as a Set and set from a HashSet.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public interface ItemSetSource {
    Set getItems();

    String getName();

    void setItems(HashSet hashSet);

    Set getSelectedItems();

    void setSelectedItems(HashSet hashSet);

    void setFavorites(HashSet hashSet);

    void setName(String str);

    void setHidden(HashSet hashSet);

    Set getHidden();

    Set getFavorites();
}
