package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The zoom engine of a zoomable view: the content's original size as a flow, and its core state. */
public class ZoomEngine {
    public final MutableStateFlow<PackedSize> contentOriginSizeState = StateFlowKt.MutableStateFlow(new PackedSize(0L));
    public final ZoomCore core = new ZoomCore(new LevelLogger("ZoomImage", LevelLogger.Level.Info));
}
