/*
 * Wraps an upstream flow and passes collection straight to it; buffer() returns this same flow for
 * a few requests and fuses all others.
 */
package app.core;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedFlow
    implements StateSource, Channel2, FusibleSource {

  public final kotlinx.coroutines.flow.y upstream;

  public BufferedFlow(kotlinx.coroutines.flow.y upstream) {
    this.upstream = upstream;
  }

  @Override
  public final Channel2 buffer(ContextChain context, int capacity, BufferOverflow overflow) {
    // This flow is returned only for DROP_OLDEST overflow with capacity 0, 1 or -2; capacity 64,
    // or overflow SUSPEND, goes to FlowFusion.fuse.
    if ((capacity < 0 || capacity >= 2) && capacity != -2
        || overflow != BufferOverflow.DROP_OLDEST) {
      return FlowFusion.fuse(this, context, capacity, overflow);
    } else {
      return this;
    }
  }

  @Override
  public final Object collect(ValueCollector collector, ContinuationCallback continuation) {
    return upstream.collect(collector, continuation);
  }
}
