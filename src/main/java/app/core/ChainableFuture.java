package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that its subclasses complete or forward; callers may add listeners to it. */
public abstract class ChainableFuture implements ListenableFuture {
}
