/*
 * Abstract base joining the coroutine FlowCollector interface with Channel2, adding no members of
 * its own.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class AbstractFlowCollector implements FlowCollector, Channel2 {
}
