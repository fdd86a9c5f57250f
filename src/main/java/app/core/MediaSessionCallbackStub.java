package app.core;

/** The callback a new media session starts with: it handles no command itself. */
public class MediaSessionCallbackStub extends MediaSessionCallback {
}
