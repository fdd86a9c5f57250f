package app.core;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The zoom engine of a zoomable view: the content's original size as a flow, and its core state. */
public class ZoomEngine {
    public final MutableStateFlow<PackedSize> contentOriginSizeState = StateFlowKt.MutableStateFlow(new PackedSize(0L));
    public final ZoomCore core = new ZoomCore(new LevelLogger("ZoomImage", LevelLogger.Level.Info));
    /** The view whose content the engine turns, if any. */
    public android.view.View view;

    /** Turns the content to the given rotation, a multiple of 90 degrees. */
    public void rotate(int targetRotation) {
        if (targetRotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90: " + targetRotation);
        }
        if (view != null) {
            view.setRotation(((targetRotation % 360) + 360) % 360);
        }
    }
}
