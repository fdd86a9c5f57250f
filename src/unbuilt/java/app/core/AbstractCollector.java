package app.core;

public abstract class AbstractCollector implements FlowCollector {
}
