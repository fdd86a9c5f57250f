package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** Makes an event flow with no replay, buffering capacity events as overflow says. */
public final class SharedFlows {
    public static MutableSharedFlow create(int capacity, BufferOverflow overflow) {
        return SharedFlowKt.MutableSharedFlow(0, capacity, overflow);
    }
}
