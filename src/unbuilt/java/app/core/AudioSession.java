/*
 * Holds a set of untyped fields that several unrelated roles reuse: a time-ordered sample buffer,
 * a linked list of marked spans, a header and status builder, a handler poster and a value holder
 * that notifies the player. In the buffer role, queueSample copies each incoming sample into a
 * recycled SampleBuffer and groups copies with equal timestamps into a SampleChunk held in a
 * PriorityQueue. trimTo then hands chunks from the head of that queue to the SampleConsumer once
 * the queue exceeds sizeLimit, and returns the buffers and chunks to the free deques. A sizeLimit
 * of -1 means no limit and 0 means pass-through. In the span role, output and freeSamples hold the
 * start and end markers and currentChunk links to the next node. Each role expects its fields to
 * have been filled by its own constructor, since every access casts them to the type that role
 * needs.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import kotlin.Pair;

public final class AudioSession {
    /**
     * Fields are typed Object because each role stores different types in them; the casts at each
     * use show what a role expects.
     */
    public Object output;
    public Object freeSamples;
    public Object freeChunks;
    public Object chunkQueue;
    public int sizeLimit;
    public Object currentChunk;

    /**
     * Buffer-role constructor: starts with empty recycling deques and queue, and sizeLimit -1 so
     * nothing is trimmed until setSizeLimit is called.
     */
    public AudioSession(SampleConsumer output) {
        this.output = output;
        freeSamples = new ArrayDeque<>();
        freeChunks = new ArrayDeque<>();
        chunkQueue = new PriorityQueue();
        sizeLimit = -1;
    }

    /**
     * Removes the range from {@code start} to {@code end} from the list of spans starting at
     * {@code node}, splitting or dropping spans as needed. A null {@code end} means the range is
     * open-ended.
     */
    public static AudioSession removeRange(AudioSession node, TextMarker start, TextMarker end) {
        if (node == null) {
            return null;
        }
        TextMarker nodeStart = (TextMarker) node.output;
        // The rest of the list is trimmed first, so this node is examined with an already-trimmed
        // tail; recursion depth equals the list length.
        AudioSession next = removeRange((AudioSession) node.currentChunk, start, end);
        node.currentChunk = next;
        int nodeStartOffset = nodeStart.offset;
        TextMarker nodeEnd = (TextMarker) node.freeSamples;
        int nodeEndOffset = nodeEnd.offset;
        int rangeStart = start.offset;
        int rangeEnd;
        // An open-ended range reaches Integer.MAX_VALUE, so it overlaps every span that ends after
        // start.
        if (end == null) {
            rangeEnd = Integer.MAX_VALUE;
        } else {
            rangeEnd = end.offset;
        }
        // Spans that only touch the range do not overlap: span 10..20 against range 5..10 fails
        // rangeEnd > nodeStartOffset and is returned unchanged.
        if (rangeStart < nodeEndOffset && rangeEnd > nodeStartOffset) {
            if (rangeStart <= nodeStartOffset) {
                // The range covers the whole span, so the node is dropped by returning the trimmed
                // tail in its place.
                if (rangeEnd >= nodeEndOffset) {
                    return next;
                }
                // The range cuts the front: span 0..20 with range 0..5 becomes a copy 5..20; end
                // is non-null here because a null end would have taken the branch above.
                return new AudioSession(node, end, nodeEnd);
            }
            if (rangeEnd >= nodeEndOffset) {
                // The range cuts the back: span 0..20 with range 15 onward becomes 0..15.
                return new AudioSession(node, nodeStart, start);
            }
            // The range lies inside, e.g. 5..10 within 0..20: the right piece 10..20 copies next
            // from node first, then the left piece 0..5 copies that right piece as its link, so
            // this order keeps both pieces in the list.
            node.currentChunk = new AudioSession(node, end, nodeEnd);
            return new AudioSession(node, nodeStart, start);
        }
        return node;
    }

    /**
     * Joins each header's value list with ", ", so values [a, b] become "a, b", and stores the
     * insertion-ordered result in freeSamples; a null map stores an empty one.
     */
    public void setHeaders(Map map) {
        LinkedHashMap headers;
        if (map != null) {
            ArrayList list = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                String value = CollectionUtils.joinToString((List) entry.getValue(), ", ", null, null, 0, null, 62);
                list.add(new Pair(key, value));
            }
            Map pairs = kotlin.collections.MapsKt.toMap(list);
            headers = new LinkedHashMap<>(pairs);
        } else {
            headers = new LinkedHashMap<>();
        }
        freeSamples = headers;
    }

    public void queueSample(long timeUs, SampleBuffer sample) {
        ArrayDeque freeChunks = (ArrayDeque) this.freeChunks;
        PriorityQueue chunkQueue = (PriorityQueue) this.chunkQueue;
        // A timeUs equal to this sentinel, or a size limit of 0, bypasses the queue, so nothing is
        // copied or buffered.
        if (timeUs == -9223372036854775807L || sizeLimit == 0) {
            // Passed straight to the output without queueing.
            ((SampleConsumer) output).consume(timeUs, sample);
            return;
        }

        // When the queue is full, a sample earlier than the head chunk would be trimmed first
        // anyway, so it is emitted at once rather than displacing a later chunk.
        if (sizeLimit != -1 && chunkQueue.size() >= sizeLimit) {
            SampleChunk oldestChunk = (SampleChunk) chunkQueue.peek();
            String unneeded = MediaUtil.DEVICE_INFO;
            if (timeUs < oldestChunk.timeUs) {
                // Sample is older than every queued chunk, so it is output directly.
                ((SampleConsumer) output).consume(timeUs, sample);
                return;
            }
        }

        // Copy the sample into another sample recycled from freeSamples.
        ArrayDeque freeSamples = (ArrayDeque) this.freeSamples;
        // Reuses a buffer released by trimTo when one is available, avoiding an allocation per
        // sample.
        SampleBuffer copy = freeSamples.isEmpty() ? new SampleBuffer() : (SampleBuffer) freeSamples.pop();
        // The copy holds only the bytes from sample.position onward; sample itself is never
        // stored, so the caller may reuse it after return.
        copy.reset(sample.bytesLeft());
        System.arraycopy(
                sample.data, sample.position, copy.data, 0, copy.bytesLeft());

        SampleChunk currentChunk = (SampleChunk) this.currentChunk;
        // Only consecutive samples with the same timestamp share a chunk; a repeated earlier time
        // after a different one starts a new chunk.
        if (currentChunk != null && timeUs == currentChunk.timeUs) {
            currentChunk.samples.add(copy);
        } else {
            SampleChunk chunk = freeChunks.isEmpty() ? new SampleChunk() : (SampleChunk) freeChunks.pop();
            ArrayList<SampleBuffer> samples = chunk.samples;
            ToastUtils.checkArgument(timeUs != -9223372036854775807L);
            // Recycled chunks must arrive empty, which trimTo ensures by clearing samples before
            // pushing a chunk back.
            ToastUtils.checkState(samples.isEmpty());
            chunk.timeUs = timeUs;
            samples.add(copy);

            chunkQueue.add(chunk);
            this.currentChunk = chunk;

            // Trimming runs only when a new chunk is added, because appending to the current chunk
            // does not change the queue size.
            if (sizeLimit != -1) {
                trimTo(sizeLimit);
            }
        }
    }

    /**
     * Emits whole chunks from the head until at most limit remain; each buffer goes back to
     * freeSamples right after consume, so the consumer must not keep it.
     */
    public void trimTo(int limit) {
        PriorityQueue chunkQueue = (PriorityQueue) this.chunkQueue;
        while (chunkQueue.size() > limit) {
            SampleChunk chunk = (SampleChunk) chunkQueue.poll();
            String unneeded = MediaUtil.DEVICE_INFO;
            for (int i = 0; i < chunk.samples.size(); i++) {
                ((SampleConsumer) output).consume(chunk.timeUs, (SampleBuffer) chunk.samples.get(i));
                ((ArrayDeque) freeSamples).push((SampleBuffer) chunk.samples.get(i));
            }
            chunk.samples.clear();
            SampleChunk currentChunk = (SampleChunk) this.currentChunk;
            // Forgets the current chunk when it was just emitted, so a later sample with that time
            // starts a fresh chunk instead of joining a recycled one.
            if (currentChunk != null && currentChunk.timeUs == chunk.timeUs) {
                this.currentChunk = null;
            }
            ((ArrayDeque) freeChunks).push(chunk);
        }
    }

    public boolean hasPending() {
        return sizeLimit < ((List) freeChunks).size() || !((ArrayList) currentChunk).isEmpty();
    }

    public void post(Runnable task) {
        HandlerWrapper handler = (HandlerWrapper) output;
        // Drops the task silently when the handler's looper thread is no longer alive.
        if (!handler.handler.getLooper().getThread().isAlive()) {
            return;
        }
        handler.post(task);
    }

    public void setSizeLimit(int sizeLimit) {
        // Requires a non-negative limit, so the unlimited -1 state cannot be set here, and trims
        // immediately so the queue never holds more than the new limit.
        ToastUtils.checkState(sizeLimit >= 0);
        this.sizeLimit = sizeLimit;
        trimTo(sizeLimit);
    }

    /** Stores the new value and notifies the player when it differs from the previous one. */
    public void setValue(Object value) {
        Object previous = this.chunkQueue;
        this.chunkQueue = value;
        // equals is called on the previous value, so it must be non-null; renderer messages and
        // the listener event are sent only on change.
        if (!previous.equals(value)) {
            PlayerImpl player = ((PlayerHolder) freeChunks).player;
            Integer integer = (Integer) value;
            int intValue = integer;
            player.checkThread();
            player.sendRendererMessage(1, 10, integer);
            player.sendRendererMessage(2, 10, integer);
            player.listeners.sendEvent(21, new IntListenerEvent(intValue, 2));
        }
    }

    /**
     * Header-builder role: sizeLimit -1 marks the status as unset, and freeSamples starts as an
     * empty header map.
     */
    public AudioSession() {
        sizeLimit = -1;
        freeSamples = new LinkedHashMap<>();
    }

    /**
     * Span-node role: output and freeSamples hold the start and end markers, while marker,
     * sizeLimit and text are carried along unchanged.
     */
    public AudioSession(TextMarker start, TextMarker end, TextMarker marker, int sizeLimit, String text) {
        this.output = start;
        this.freeSamples = end;
        this.freeChunks = marker;
        this.sizeLimit = sizeLimit;
        this.chunkQueue = text;
    }

    /**
     * Copies node's extra data and next link but takes new bounds, which lets removeRange make
     * trimmed pieces without changing node's markers.
     */
    public AudioSession(AudioSession node, TextMarker start, TextMarker end) {
        this(start, end, (TextMarker) node.freeChunks, node.sizeLimit, (String) node.chunkQueue);
        currentChunk = (AudioSession) node.currentChunk;
    }

    public ads_mobile_sdk.a21 build() {
        int status = this.sizeLimit;
        // Only a status of 0 or more produces a result; a negative status, including the -1 left
        // by the no-argument constructor, is reported and yields null.
        if (status >= 0) {
            return new ads_mobile_sdk.a21(status, (String) output, (LinkedHashMap) freeSamples,
                    (ads_mobile_sdk.ww2) freeChunks, (ResponseContent) chunkQueue, (String) currentChunk);
        }
        ErrorReporter.report(TextUtil.concat(status, "Invalid status code: "));
        return null;
    }

    /**
     * The argument is ignored; every field keeps its default, so sizeLimit is 0 and all references
     * are null.
     */
    public AudioSession(int value) {}
}
