package app.core;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbstractCollector implements FlowCollector {
}
