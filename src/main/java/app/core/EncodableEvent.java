package app.core;

/**
 * An event DynamicHolder.encode writes as protobuf: its ObjectEncoder is the one registered under
 * EncodableEvent.class.
 */
public interface EncodableEvent {
}
