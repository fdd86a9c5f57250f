// Stand-in for the office engine's text search (com.zalratec.office, not served): match count and the focused match.
package com.zalratec.office.system;

public interface IFind {

    // Starts a search; the engine reports through the listener's onUpdateActionBar
    boolean find(String query);

    int findCount();

    int currentFocusIndex();
}
