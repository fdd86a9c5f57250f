/*
 * Walks a RingBuffer once from its head, taking as many elements as the buffer held at
 * construction and wrapping the index by capacity. Example: capacity 4, head 3 and size 2 visit
 * indices 3 and 0.
 */
package app.core;

public final class RingBufferIterator extends AbstractIterator {

    public final RingBuffer ringBuf;
    public int index;
    public int count;

    public RingBufferIterator(RingBuffer buffer) {
        this.ringBuf = buffer;
        this.count = buffer.size();
        this.index = buffer.head;
    }

    @Override
    public final void computeNext() {
        if (count == 0) {
            // 2: iteration done
            state = 2;
            return;
        }
        nextValue = ringBuf.elements[index];
        // 1: next value ready
        state = 1;
        index = (index + 1) % ringBuf.capacity;
        --count;
    }
}
