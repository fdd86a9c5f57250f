// Stand-in for the office engine's text search (com.zalratec.office, not served): match count and the focused match.
package com.zalratec.office.system;

public interface IFind {

    int findCount();

    int currentFocusIndex();
}
