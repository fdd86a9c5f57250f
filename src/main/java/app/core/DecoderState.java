package app.core;

/**
 * A decoder's codec helper and its count of buffers.
 */
public class DecoderState {
    public MediaCodecHelper helper;
    public int count;
}
