package app.core;

public abstract class AbstractFlowCollector implements FlowCollector {
}
