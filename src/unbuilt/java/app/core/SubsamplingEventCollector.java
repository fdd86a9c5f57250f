/*
 * Reacts to values emitted by a subsampling engine's flows, with mode telling which flow the value
 * came from. Container size updates the preferred tile size, content size is stored, and the other
 * modes only trigger a refresh carrying a reason label. Each branch returns UnitHolder.INSTANCE
 * directly after updating the engine.
 */
package app.core;

import com.github.drarilio.zoomimage.util.Logger$Level;

public final class SubsamplingEventCollector implements FlowValueCollector {
    public final int mode;
    public final com.github.drarilio.zoomimage.subsampling.internal.a engine;

    public SubsamplingEventCollector(int mode, com.github.drarilio.zoomimage.subsampling.internal.a engine) {
        this.mode = mode;
        this.engine = engine;
    }

    @Override
    public final Object emit(Object obj, ContinuationRef continuation) {
        com.github.drarilio.zoomimage.subsampling.internal.a engine = this.engine;
        switch (this.mode) {
            case 0: {
                // Width sits in the high 32 bits of packed and height in the low 32 bits.
                long containerSize = ((PackedSize) obj).packed;
                long oldTileSize = engine.k;
                // The preferred tile is half the container in each dimension, using integer
                // division. A 1080 by 1920 container gives 540 by 960, and a width of 1081 still
                // gives 540.
                long newTileSize = CoroutineRunner.packSize((int) (containerSize >> 32) / 2, (int) (containerSize & 4294967295L) / 2);
                // 宽或高变化足够大时才更新首选瓦片尺寸
                boolean changed;
                // An empty new size never replaces the old one, and an empty old size is always
                // replaced.
                if (!CoroutineRunner.isEmpty(newTileSize)) {
                    if (!CoroutineRunner.isEmpty(oldTileSize)) {
                        int newWidth = (int) (newTileSize >> 32);
                        int oldWidth = (int) (oldTileSize >> 32);
                        // Growth must at least double and shrinking must at least halve. With an
                        // old width of 500, 1000 counts and 800 doesn't; 250 counts and 300
                        // doesn't. Height is tested by the same rule only when the width change
                        // falls short.
                        if (!(Math.abs(newWidth - oldWidth) >= oldWidth * (newWidth > oldWidth ? 1.0f : 0.5f))) {
                            int newHeight = (int) (newTileSize & 4294967295L);
                            int oldHeight = (int) (oldTileSize & 4294967295L);
                            changed = Math.abs(newHeight - oldHeight) >= oldHeight * (newHeight > oldHeight ? 1.0f : 0.5f);
                        } else {
                            changed = true;
                        }
                    } else {
                        changed = true;
                    }
                } else {
                    changed = false;
                }

                // Logged on every emission, including ones that leave the tile size unchanged.
                engine.a_10.log(Logger$Level.Debug, new TileSizeChangeMessage(engine, changed, oldTileSize, newTileSize, containerSize));
                if (changed) {
                    engine.k = newTileSize;
                    engine.h("preferredTileSizeChanged");
                }
                return UnitHolder.INSTANCE;
            }

            case 1: {
                long contentSize = ((PackedSize) obj).packed;
                // An equal content size is ignored, so a repeated value neither logs nor
                // refreshes.
                if (!PackedSize.isEqual(engine.l, contentSize)) {
                    engine.l = contentSize;
                    LogContext zoomLogger = engine.a_10;
                    Logger$Level debug = Logger$Level.Debug;
                    // The message string is built only when debug logging is enabled.
                    if (zoomLogger.isLoggable(debug)) {
                        String message = "SubsamplingEngine. contentSize=" + PackedSize.describe(contentSize) + ". '" + engine.c() + "'";
                        LogPrinter.print(debug, zoomLogger.tag, message);
                    }
                    engine.g("contentSizeChanged");
                }
                return UnitHolder.INSTANCE;
            }

            case 2:
                com.github.drarilio.zoomimage.subsampling.internal.a.f(engine, "transformChanged");
                return UnitHolder.INSTANCE;

            case 3:
                ((Number) obj).intValue();
                com.github.drarilio.zoomimage.subsampling.internal.a.f(engine, "continuousTransformTypeChanged");
                return UnitHolder.INSTANCE;
            default:
                // Any mode from 4 up, or below 0, treats the emitted value itself as the reason
                // string.
                com.github.drarilio.zoomimage.subsampling.internal.a.f(engine, (String) obj);
                return UnitHolder.INSTANCE;
        }
    }
}
