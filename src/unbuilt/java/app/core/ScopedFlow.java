package app.core;

public interface ScopedFlow extends FlowSource {
}
