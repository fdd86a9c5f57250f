/*
 * Raw List type that also carries Kotlin's mapped-collection marker.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ComparableList extends List, KMappedMarker {
}
