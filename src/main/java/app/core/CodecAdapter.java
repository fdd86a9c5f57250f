/*
 * Defines MediaCodec-style operations: dequeueing, filling and queueing input and output buffers
 * by index, configuration, output surface and timestamps, and start, flush and release.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecAdapter {
	void addPendingConfig(ArrayList configs);

	int dequeueInputBufferIndex();

	int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

	void flush();

	ByteBuffer getInputBuffer(int index);

	MediaFormat getOutputFormat();

	ByteBuffer getOutputBuffer(int index);

	/**
	 * By default reports that the dispatcher cannot be handled, and implementations that can
	 * handle it override this.
	 */
	default boolean canHandle(CallbackDispatcher dispatcher) {
		return false;
	}

	void queueConfig(ArrayList configs);

	void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

	void queueSecureInputBuffer(int index, MediaCodec.CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

	void releaseOutputBuffer(int index);

	void release();

	/**
	 * By default runs the task synchronously on the calling thread.
	 */
	default void runOnThread(TaskDispatcher task) {
		task.run();
	}

	void setOnFrameRenderedListener(MediaCodec.OnFrameRenderedListener listener, Handler handler);

	void setOutputSurface(Surface surface);

	void setOutputTimestamp(int index, long timestamp);

	void setParameters(Bundle params);

	void setVideoScalingMode(int mode);

	void start();
}
