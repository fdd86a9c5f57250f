/*
 * Keeps small per-thread-slot free lists of okio Segments to cut allocation. A thread picks its
 * slot by masking its id. obtain pops a segment from the slot's chain, and recycle pushes one onto
 * it. Both claim the slot by swapping in the emptyBuffer marker, and each writes a real value back
 * only in its non-busy branches. When a slot is busy, obtain allocates a fresh segment and recycle
 * drops the segment. The head segment's limit holds the chain's total cached bytes.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;

/**
 * Per-thread-slot cache of segments. A slot holding {@link #emptyBuffer} is currently in use.
 */
public abstract class BufferPool
{
    public static final Segment emptyBuffer;
    public static final AtomicReference[] slots;
    public static final int slotCount;
    
    static {
        emptyBuffer = new Segment(new byte[0], 0, 0, false, false);
        // This rounds down to a power of two so the masks below can stand in for a modulo. For
        // example, 4 processors give 7, so 4 slots; 1 processor gives 1 slot.
        slotCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        final AtomicReference[] references = new AtomicReference[slotCount];
        for (int i = 0; i < slotCount; ++i) {
            references[i] = new AtomicReference();
        }
        slots = references;
    }
    
    public static final Segment obtain() {
        final int slotIndex = (int)(Thread.currentThread().getId() & (long)BufferPool.slotCount - 1L);
        final AtomicReference atomicReference = BufferPool.slots[slotIndex];
        final Segment emptyBuffer = BufferPool.emptyBuffer;
        // Swapping in the marker claims the slot. If it already held the marker, another thread
        // owns it, so a new segment is made and the marker is left in place.
        final Segment segment = (Segment) atomicReference.getAndSet(emptyBuffer);
        Segment result;
        if (segment == emptyBuffer) {
            result = new Segment();
        }
        else if (segment == null) {
            atomicReference.set(null);
            result = new Segment();
        }
        else {
            // The rest of the chain goes back into the slot. The popped segment is unlinked and
            // reset to empty before it is returned.
            atomicReference.set(segment.next);
            segment.next = null;
            segment.limit = 0;
            result = segment;
        }
        return result;
    }
    
    public static final void recycle(final Segment segment) {
        // Only unlinked segments may be pooled; linked ones reach ErrorLogger.fail below. Shared
        // segments are never cached.
        if (segment.next == null && segment.prev == null) {
            if (segment.shared) {
                return;
            }
            final int slotIndex = (int)(Thread.currentThread().getId() & (long)BufferPool.slotCount - 1L);
            final AtomicReference atomicReference = BufferPool.slots[slotIndex];
            final Segment emptyBuffer = BufferPool.emptyBuffer;
            final Segment head = (Segment) atomicReference.getAndSet(emptyBuffer);
            if (head == emptyBuffer) {
                return;
            }
            int cachedBytes;
            if (head != null) {
                cachedBytes = head.limit;
            }
            else {
                cachedBytes = 0;
            }
            // The chain is capped at 65536 bytes of 8192 each. The first push gives limit 8192 and
            // the eighth gives 65536, so a ninth is refused and the old head is put back.
            if (cachedBytes >= 65536) {
                atomicReference.set(head);
            }
            else {
                segment.next = head;
                segment.pos = 0;
                segment.limit = cachedBytes + 8192;
                atomicReference.set(segment);
            }
            return;
        }
        ErrorLogger.fail("Failed requirement.");
    }
}
