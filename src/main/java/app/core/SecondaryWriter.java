package app.core;

/** The writer a ConnectionSpec of any tlsMode but 6 flushes. */
public interface SecondaryWriter extends WriterBase {
}
