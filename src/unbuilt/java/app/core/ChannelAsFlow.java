package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelAsFlow extends kotlinx.coroutines.flow.internal.a {
    public final ChannelHandle channel;
    private volatile int consumed$volatile;

    static {
        // Resolves the updater for the consumed flag when the class loads.
        AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow.class, "consumed$volatile");
    }

    public ChannelAsFlow(ChannelHandle channelHandle) {
        this(channelHandle, EmptyCoroutineContext.INSTANCE, -3, BufferOverflow.SUSPEND);
    }

    @Override
    public final String d() {
        return "channel=" + this.channel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, ContinuationCallback continuationCallback) {
        // A suspended result is passed back unchanged so the caller resumes later; a completed
        // collection is reported as Unit.INSTANCE.
        if (this.b_3 == -3) {
            Object result = kotlinx.coroutines.flow.d.g(flowCollector, this.channel, false, continuationCallback);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        } else {
            Object collect = super.collect(flowCollector, continuationCallback);
            if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return collect;
            }
        }
        return Unit.INSTANCE;
    }

    public ChannelAsFlow(ChannelHandle channelHandle, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(coroutineContext, capacity, bufferOverflow);
        this.channel = channelHandle;
    }

    @Override
    public final kotlinx.coroutines.flow.internal.a f(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new ChannelAsFlow(this.channel, coroutineContext, capacity, bufferOverflow);
    }

    /**
     * Builds a new instance with the default context, capacity and overflow, keeping only the
     * channel.
     */
    @Override
    public final Channel2 g() {
        return new ChannelAsFlow(this.channel);
    }

    @Override
    public final Object e(ChannelSink channelSink, ContinuationCallback continuationCallback) {
        // Wraps the sink in a SinkCollector so the same kotlinx.coroutines.flow.d.g call that
        // collect uses can feed it.
        Object result = kotlinx.coroutines.flow.d.g(new SinkCollector(channelSink), this.channel, false, continuationCallback);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelHandle h(CompletableScope completableScope) {
        // At capacity -3 the original channel is returned as is, instead of one built by the
        // superclass.
        if (this.b_3 == -3) {
            return this.channel;
        }
        return super.h(completableScope);
    }
}
