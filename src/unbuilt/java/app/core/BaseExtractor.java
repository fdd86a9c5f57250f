/*
 * Holds the shared state for an extractor whose subclasses supply readTimestamp and readPayload.
 * The setPosition method only stores a position.
 */
package app.core;

import androidx.media3.common.ParserException;

public abstract class BaseExtractor {

	public o85 extractorOutput;

	public hf7 output;

	public final m85 buffer = new m85();


	public boolean hasSeekTarget;
	public int sampleIndex;

    public boolean finished;

	public abstract long readTimestamp(pe5 input);

	public abstract boolean readPayload(pe5 input, long timeUs, PlayerSource position) throws ParserException;

	public void setPosition(long position) {
		this.position = position;
	}

    public long segmentStart;

    public PlayerSource scratch = new PlayerSource(22, false);

    public int state;

    public long timestampOffset;

    public long position;

	public long lastTimestamp;
	public qb2 viewportCallback;

	/**
	 * reset(true) also replaces the scratch source, zeroes segmentStart and sets state to 0.
	 * reset(false) keeps those and moves state to 1. Both set timestampOffset to -1 and position
	 * to 0.
	 */
	public void reset(boolean headerPresent) {
		if (headerPresent) {
			this.scratch = new PlayerSource(22, false);
			this.segmentStart = 0;
			this.state = 0;
		} else {
			this.state = 1;
		}
		this.timestampOffset = -1;
		this.position = 0;
	}
}
