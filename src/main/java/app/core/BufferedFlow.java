/*
 * Wraps an upstream flow and passes collection straight to it; fuse() returns this same flow for
 * a few requests and fuses all others.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class BufferedFlow
    implements CancellableFlow, Flow, FusibleFlow {

  public final StateFlow upstream;

  public BufferedFlow(StateFlow upstream) {
    this.upstream = upstream;
  }

  @Override
  public final Flow fuse(CoroutineContext context, int capacity, BufferOverflow overflow) {
    // This flow is returned only for DROP_OLDEST overflow with capacity 0, 1 or -2; capacity 64,
    // or overflow SUSPEND, goes to new ChannelFlowOperatorImpl.
    if ((capacity < 0 || capacity >= 2) && capacity != -2
        || overflow != BufferOverflow.DROP_OLDEST) {
      return new ChannelFlowOperatorImpl(this, context, capacity, overflow);
    } else {
      return this;
    }
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    return upstream.collect(collector, continuation);
  }
}
