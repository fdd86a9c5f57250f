package app.core;

public abstract class AbstractFlowCollector implements Channel2 {
}
