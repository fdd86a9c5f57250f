/*
 * Keeps a zoom engine and a set of flows in step for one AnimatedView. The constructor builds the
 * engine, seeds each flow from the current value of an engine field, points alias fields at the
 * same flow objects and hooks the view's attach state. Each setter writes its flow first. After
 * AppUtils3.requireMainThread(), it updates the engine only when jj3.g returns false for the
 * stored and new value, or, for booleans, when they differ, and then logs at Debug level.
 * canScroll and isEdgeEnabled answer edge queries from the engine's edge state and the
 * disabled-edge mask.
 */
package app.core;

import com.github.drarilio.zoomimage.util.Logger$Level;
import com.github.drarilio.zoomimage.zoom.Edge;

// 缩放引擎状态管理
public final class ZoomableEngineState {

    /**
     * The engine holds the live settings; the flows below are seeded from its fields at
     * construction, and the setters of this class write both the flow and the engine.
     */
    public final com.github.drarilio.zoomimage.zoom.internal.b engine;
    public final kotlinx.coroutines.flow.y flowAMapped;
    public final kotlinx.coroutines.flow.y flowBMapped;
    public final kotlinx.coroutines.flow.y flowD;
    public final kotlinx.coroutines.flow.y flowDMapped;
    public final kotlinx.coroutines.flow.y flowE;
    public final kotlinx.coroutines.flow.y flowF;
    public final kotlinx.coroutines.flow.y flowFMapped;
    public final kotlinx.coroutines.flow.y flowG;
    public final kotlinx.coroutines.flow.y flowLong;
    public final LoggerHandle host;
    public final AnimatedView view;
    public final kotlinx.coroutines.flow.y alignment;
    public final kotlinx.coroutines.flow.y containerSize;
    public final kotlinx.coroutines.flow.y contentOriginSize;
    public final kotlinx.coroutines.flow.y contentScale;
    public final kotlinx.coroutines.flow.y contentSize;
    public final kotlinx.coroutines.flow.y flowA;
    public final kotlinx.coroutines.flow.y flowB;
    public final kotlinx.coroutines.flow.y animationSpec;
    public final kotlinx.coroutines.flow.y minScale;
    public final kotlinx.coroutines.flow.y mediumScale;
    public final kotlinx.coroutines.flow.y flowY;
    public final kotlinx.coroutines.flow.y flowYMapped;
    public final kotlinx.coroutines.flow.y flowZ;
    public final kotlinx.coroutines.flow.y flowZMapped;
    public final kotlinx.coroutines.flow.y limitOffsetWithinBaseVisibleRect;
    public final kotlinx.coroutines.flow.y readMode;
    public final kotlinx.coroutines.flow.y flowJ;
    public final kotlinx.coroutines.flow.y threeStepScale;
    public final kotlinx.coroutines.flow.y maxScale;
    public final kotlinx.coroutines.flow.y rubberBandScale;
    /**
     * Int bit mask tested by isEdgeEnabled; it starts at 0, so no direction is disabled at first.
     */
    public final kotlinx.coroutines.flow.y disabledEdgesFlow;
    public final kotlinx.coroutines.flow.y transformFlow;
    public final kotlinx.coroutines.flow.y flowS;
    public final kotlinx.coroutines.flow.y flowT;

    /**
     * These refer to flows created in the constructor rather than new ones: five share an object
     * with a field above, and scaleFlow is the only field holding the flow seeded from engine.o.
     */
    public final kotlinx.coroutines.flow.y containerSizeFlow;
    public final kotlinx.coroutines.flow.y contentSizeFlow;
    public final kotlinx.coroutines.flow.y contentOriginSizeFlow;
    public final kotlinx.coroutines.flow.y contentScaleFlow;
    public final kotlinx.coroutines.flow.y alignmentFlow;
    public final kotlinx.coroutines.flow.y scaleFlow;

    public final kotlinx.coroutines.flow.y transformAlias;
    public final kotlinx.coroutines.flow.y minScaleFlow;
    public final kotlinx.coroutines.flow.y mediumScaleFlow;
    public final kotlinx.coroutines.flow.y maxScaleFlow;
    public final kotlinx.coroutines.flow.y flowBAlias;
    public final kotlinx.coroutines.flow.y flowGAlias;

    /**
     * The engine must be built first, because every flow below is seeded from one of its fields;
     * it receives host, a ViewContainer around view, and an EngineCallback bound to this object.
     */
    public ZoomableEngineState(LoggerHandle host, AnimatedView view) {
        this.host = host;
        this.view = view;
        this.engine = new com.github.drarilio.zoomimage.zoom.internal.b(host, new ViewContainer(view), new EngineCallback(this, 0));
        // Each size is wrapped in SizeValue before it is stored; toString later reads .packed back
        // out of these three.
        this.containerSize = UriResolver.stateFlowOf(new SizeValue(engine.e));
        this.contentSize = UriResolver.stateFlowOf(new SizeValue(engine.f));
        this.contentOriginSize = UriResolver.stateFlowOf(new SizeValue(engine.g));
        this.contentScale = UriResolver.stateFlowOf(engine.h);
        this.alignment = UriResolver.stateFlowOf(engine.i);
        this.flowJ = UriResolver.stateFlowOf(engine.j);
        this.readMode = UriResolver.stateFlowOf(engine.k);
        UriResolver.stateFlowOf(engine.l);
        this.threeStepScale = UriResolver.stateFlowOf(engine.m);
        this.rubberBandScale = UriResolver.stateFlowOf(engine.n);
        kotlinx.coroutines.flow.y scale = UriResolver.stateFlowOf(engine.o);
        // Unlike its neighbours, this flow starts from ZoomAnimationSpec.DEFAULT rather than the
        // engine's p field, so the two may differ until setAnimationSpec runs.
        this.animationSpec = UriResolver.stateFlowOf(ZoomAnimationSpec.DEFAULT);
        this.limitOffsetWithinBaseVisibleRect = UriResolver.stateFlowOf(engine.q);
        UriResolver.stateFlowOf(0.0f);
        UriResolver.stateFlowOf(engine.r);
        UriResolver.stateFlowOf(Boolean.FALSE);
        this.disabledEdgesFlow = UriResolver.stateFlowOf(0);

        this.containerSizeFlow = containerSize;
        this.contentSizeFlow = contentSize;
        this.contentOriginSizeFlow = contentOriginSize;
        this.contentScaleFlow = contentScale;
        this.alignmentFlow = alignment;
        this.scaleFlow = scale;

        this.transformFlow = UriResolver.stateFlowOf(engine.u);

        this.flowS = UriResolver.stateFlowOf(engine.s);
        this.flowT = UriResolver.stateFlowOf(engine.t);
        this.minScale = UriResolver.stateFlowOf(engine.v);
        this.mediumScale = UriResolver.stateFlowOf(engine.w);
        this.maxScale = UriResolver.stateFlowOf(engine.x);
        this.flowY = UriResolver.stateFlowOf(engine.y);
        // Each mapped flow holds ValueMapper.map applied to its engine field once, at
        // construction; no setter in this class rewrites them.
        this.flowYMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.y));
        this.flowZ = UriResolver.stateFlowOf(engine.z);
        this.flowZMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.z));

        this.flowA = UriResolver.stateFlowOf(engine.A);
        this.flowAMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.A));
        this.flowB = UriResolver.stateFlowOf(engine.B);
        this.flowBMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.B));
        // engine.C is the only field here wrapped in PackedValue.
        this.flowLong = UriResolver.stateFlowOf(new PackedValue(engine.C));

        this.flowD = UriResolver.stateFlowOf(engine.D);
        this.flowDMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.D));

        this.flowF = UriResolver.stateFlowOf(engine.F);
        this.flowFMapped = UriResolver.stateFlowOf(ValueMapper.map(engine.F));

        this.flowE = UriResolver.stateFlowOf(engine.E);

        this.flowG = UriResolver.stateFlowOf(engine.G);

        // Public aliases of the flows above
        this.transformAlias = transformFlow;
        this.minScaleFlow = minScale;
        this.mediumScaleFlow = mediumScale;
        this.maxScaleFlow = maxScale;
        this.flowBAlias = flowB;
        this.flowGAlias = flowG;

        // The listener is added first and then called once by hand if the view is already
        // attached, because adding it does not replay an attach that has already happened; adding
        // it first also means a later detach is caught.
        EngineAttachListener listener = new EngineAttachListener(this);
        view.addOnAttachStateChangeListener(listener);
        if (view.isAttachedToWindow()) {
            listener.onViewAttachedToWindow(view);
        }
    }

    /**
     * isVertical picks the vertical or horizontal edge of the engine's edge state. A positive
     * direction is blocked by END or BOTH, and zero or negative by START or BOTH. For example, a
     * vertical edge of START with direction -1 returns false, and with direction 1 returns true.
     */
    public boolean canScroll(int direction, boolean isVertical) {
        EdgeState edges = this.engine.E;
        edges.getClass();
        if (isVertical) {
            Edge start = edges.vertical;
            if (direction > 0) {
                if (start == Edge.END || start == Edge.BOTH) return false;
            } else {
                if (start == Edge.START || start == Edge.BOTH) return false;
            }
        } else {
            Edge end = edges.horizontal;
            if (direction > 0) {
                if (end == Edge.END || end == Edge.BOTH) return false;
            } else {
                if (end == Edge.START || end == Edge.BOTH) return false;
            }
        }
        return true;
    }

    /**
     * direction is ANDed with the mask from disabledEdgesFlow.m(). With a mask of 5, direction 4
     * gives 4 and returns false, and direction 2 gives 0 and returns true; the starting mask of 0
     * enables every direction.
     */
    public boolean isEdgeEnabled(int direction) {
        int val = ((Number) disabledEdgesFlow.m()).intValue();
        engine.getClass();
        return (val & direction) == 0;
    }

    @Override
    public String toString() {
        return "ZoomableEngine(containerSize=" + CoroutineRunner.formatSize(((SizeValue) containerSizeFlow.m()).packed) +
                ", contentSize=" + CoroutineRunner.formatSize(((SizeValue) contentSizeFlow.m()).packed) +
                ", contentOriginSize=" + CoroutineRunner.formatSize(((SizeValue) contentOriginSizeFlow.m()).packed) +
                ", contentScale=" + CommonUtils.describeContentScale((ContentScaleMode) contentScaleFlow.m()) +
                ", alignment=" + AppSettings3.describeAlignment((ContentAlignment) alignmentFlow.m()) +
                ", minScale=" + ScaleFormatter.format(((Number) minScaleFlow.m()).floatValue()) +
                ", mediumScale=" + ScaleFormatter.format(((Number) mediumScaleFlow.m()).floatValue()) +
                ", maxScale=" + ScaleFormatter.format(((Number) maxScaleFlow.m()).floatValue()) +
                ", transform=" + Request.describeTransform((ZoomTransform) transformAlias.m()) +
                ")";
    }

    /**
     * The flow is written unconditionally, before the main-thread requirement and the engine
     * comparison, so it takes the value even when the engine keeps its old one.
     */
    public void setAlignment(ContentAlignment value) {
        kotlinx.coroutines.flow.y flow = this.alignment;
        flow.getClass();
        flow.o(null, value);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        // When jj3.g returns true, nothing below runs: no store, no log and no b.g call with
        // "alignmentChanged".
        if (!jj3.g(eng.i, value)) {
            eng.i = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            // The description string is built only when Debug is loggable for the handle, so a
            // disabled level costs just this check.
            if (h.isLoggable(l)) {
                String desc = AppSettings3.describeAlignment(value);
                String msg = "ZoomableEngine. alignment=".concat(desc);
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
            com.github.drarilio.zoomimage.zoom.internal.b.g(eng, "alignmentChanged");
        }
    }

    /**
     * Same steps as setAlignment, but a changed spec is only stored and logged; no b.g call
     * follows.
     */
    public void setAnimationSpec(ZoomAnimationSpec value) {
        kotlinx.coroutines.flow.y flow = this.animationSpec;
        flow.getClass();
        flow.o(null, value);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (!jj3.g(eng.p, value)) {
            eng.p = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String msg = "ZoomableEngine. animationSpec=" + value;
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
        }
    }

    /**
     * Mirrors setAlignment step for step, using the engine's h field and the reason
     * "contentScaleChanged".
     */
    public void setContentScale(ContentScaleMode value) {
        kotlinx.coroutines.flow.y flow = this.contentScale;
        flow.getClass();
        flow.o(null, value);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (!jj3.g(eng.h, value)) {
            eng.h = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String desc = CommonUtils.describeContentScale(value);
                String msg = "ZoomableEngine. contentScale=".concat(desc);
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
            com.github.drarilio.zoomimage.zoom.internal.b.g(eng, "contentScaleChanged");
        }
    }

    /**
     * The flow gets a boxed Boolean while the engine compares primitives with !=, so setting true
     * twice writes the flow twice but changes and logs the engine once.
     */
    public void setLimitOffsetWithinBaseVisibleRect(boolean value) {
        Boolean b = Boolean.valueOf(value);
        kotlinx.coroutines.flow.y flow = this.limitOffsetWithinBaseVisibleRect;
        flow.getClass();
        flow.o(null, b);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (eng.q != value) {
            eng.q = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String msg = "ZoomableEngine. limitOffsetWithinBaseVisibleRect=" + value;
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
            com.github.drarilio.zoomimage.zoom.internal.b.g(eng, "limitOffsetWithinBaseVisibleRectChanged");
        }
    }

    public void setReadMode(ReadingMode value) {
        // Unlike the other setters, this one writes its flow through n(value) instead of o(null,
        // value).
        readMode.n(value);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (!jj3.g(eng.k, value)) {
            eng.k = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String msg = "ZoomableEngine. readMode=" + value;
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
            com.github.drarilio.zoomimage.zoom.internal.b.g(eng, "readModeChanged");
        }
    }

    /**
     * Store-and-log only: unlike setLimitOffsetWithinBaseVisibleRect, a change here makes no b.g
     * call.
     */
    public void setRubberBandScale(boolean value) {
        Boolean b = Boolean.valueOf(value);
        kotlinx.coroutines.flow.y flow = this.rubberBandScale;
        flow.getClass();
        flow.o(null, b);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (eng.n != value) {
            eng.n = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String msg = "ZoomableEngine. rubberBandScale=" + value;
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
        }
    }

    /**
     * Same store-and-log pattern on the engine's m field; a repeated value leaves the engine and
     * the log untouched, but the flow is still written.
     */
    public void setThreeStepScale(boolean value) {
        Boolean b = Boolean.valueOf(value);
        kotlinx.coroutines.flow.y flow = this.threeStepScale;
        flow.getClass();
        flow.o(null, b);

        com.github.drarilio.zoomimage.zoom.internal.b eng = this.engine;
        eng.getClass();
        AppUtils3.requireMainThread();
        if (eng.m != value) {
            eng.m = value;
            LoggerHandle h = eng.a;
            Logger$Level l = Logger$Level.Debug;
            l.getClass();
            if (h.isLoggable(l)) {
                String msg = "ZoomableEngine. threeStepScale=" + value;
                LogPipeline log = h.pipeline;
                String tag = h.tag;
                log.getClass();
                LogPipeline.log(l, tag, msg);
            }
        }
    }
}
