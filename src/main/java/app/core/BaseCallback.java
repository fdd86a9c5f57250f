/*
 * Marker interface that adds nothing to ListenableFuture.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseCallback extends ListenableFuture {}
