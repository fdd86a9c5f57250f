/*
 * Chains audio stages so each active stage's output buffer feeds the next one's input. configure
 * reconfigures every stage in order, threading a value through each active stage's mapValue. It
 * keeps only the active stages and their output buffers; until then, queueInput has nothing to
 * iterate. queueInput repeats passes through the chain until one moves nothing, and it queues end
 * of stream onto the stage after an ended one. Equality compares the processor lists stage by
 * stage by identity.
 */
package app.core;

import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioBufferChain {
    /**
     * Every stage given at construction, whether active or not.
     */
    public final ImmutableList<AudioStage> processors;
    /**
     * Rebuilt by configure from the stages that report isActive, in order; outputBuffers uses the
     * same indices.
     */
    public final ArrayList<AudioStage> activeProcessors;
    public ByteBuffer[] outputBuffers;
    /**
     * Cleared by configure; isEnded needs it to be true.
     */
    public boolean inputEnded;

    public AudioBufferChain(ImmutableList<AudioStage> processors) {
        this.processors = processors;
        this.activeProcessors = new ArrayList<>();
        this.outputBuffers = new ByteBuffer[0];
        StageSpec initialSpec = StageSpec.INITIAL;
        this.inputEnded = false;
    }

    public final void configure() {
        StageInput initialInput = StageInput.INITIAL;

        this.activeProcessors.clear();
        this.inputEnded = false;

        // Each stage is configured with the value left by the active stages before it, and an
        // inactive stage passes it on unchanged. For example, with A active mapping v to w and B
        // inactive, B is configured with w.
        long value = initialInput.value;
        for (int i = 0; i < this.processors.size(); i++) {
            AudioStage stage = this.processors.get(i);
            stage.configure(new StageInput(value));

            if (stage.isActive()) {
                value = stage.mapValue(value);
                // The mapped value must not be negative.
                Conditions.require(value >= 0);
                this.activeProcessors.add(stage);
            }
        }

        this.outputBuffers = new ByteBuffer[this.activeProcessors.size()];
        // Each slot starts as its active stage's current output buffer.
        for (int i = 0; i <= lastOutputIndex(); i++) {
            this.outputBuffers[i] = this.activeProcessors.get(i).getOutput();
        }
    }

    public final int lastOutputIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * True only when input has ended, the last active stage has ended and its output is drained.
     * It needs at least one active stage, since index -1 would throw.
     */
    public final boolean isEnded() {
        return this.inputEnded
                && this.activeProcessors.get(lastOutputIndex()).isEnded()
                && !this.outputBuffers[lastOutputIndex()].hasRemaining();
    }

    public final boolean hasActiveProcessors() {
        return !this.activeProcessors.isEmpty();
    }

    /**
     * Stage i reads the previous stage's output buffer. Stage 0 reads buffer, or a shared empty
     * buffer once buffer is drained.
     */
    public final void queueInput(ByteBuffer buffer) {
        boolean anyCopied = true;
        while (anyCopied) {
            anyCopied = false;
            for (int i = 0; i <= lastOutputIndex(); i++) {
                if (this.outputBuffers[i].hasRemaining()) {
                    // output still has data; downstream might be ready to consume
                    continue;
                }

                AudioStage processor = this.activeProcessors.get(i);
                // An ended stage is not fed again; if it is not the last, end of stream is queued
                // on the next stage.
                if (processor.isEnded()) {
                    if (!this.outputBuffers[i].hasRemaining() && i < lastOutputIndex()) {
                        this.activeProcessors.get(i + 1).queueEndOfStream();
                    }
                    continue;
                }

                ByteBuffer input = (i > 0)
                        ? this.outputBuffers[i - 1]
                        : (buffer.hasRemaining()
                                ? buffer
                                : AudioStage.EMPTY_BUFFER);

                long remainingBefore = input.remaining();
                processor.queueInput(input);
                this.outputBuffers[i] = processor.getOutput();

                // A pass counts as progress if input was consumed or output is waiting. For
                // example, 100 bytes before and 40 after is 60 consumed, so another pass runs.
                long consumed = remainingBefore - input.remaining();
                anyCopied |= consumed > 0 || this.outputBuffers[i].hasRemaining();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioBufferChain)) return false;

        AudioBufferChain chain = (AudioBufferChain) o;

        ImmutableList<AudioStage> thisList = this.processors;
        ImmutableList<AudioStage> otherList = chain.processors;

        // Two chains are equal when they hold the same stage objects in the same order, compared
        // with != instead of equals; which stages are active is ignored.
        if (thisList.size() != otherList.size()) return false;

        for (int i = 0; i < thisList.size(); i++) {
            if (thisList.get(i) != otherList.get(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the processor list's own hash code.
        return this.processors.hashCode();
    }
}
