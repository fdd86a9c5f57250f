/*
 * Keeps a set of tile-subsampling settings in observable flows and pushes each change to the
 * engine it builds. The constructor creates the engine from the host state and four listeners,
 * then seeds each flow from the engine's current field, so both start out in agreement. Each
 * setter first writes the new value into its flow, then checks the thread, and only when the
 * engine's value differs does it log, store the value and forward it to the tile manager in
 * engine.f when one exists. Scope creation and the engine.d() start happen either here, if the
 * view is already attached, or through the attach listener.
 */
package app.core;

import android.view.View;

import com.github.drarilio.zoomimage.util.Logger$Level;

import kotlinx.coroutines.flow.y;

public final class ZoomImageBinder {

    public final ZoomableEngineState host;
    public final com.github.drarilio.zoomimage.subsampling.internal.a engine;
    /**
     * Stays null until the view is attached; the constructor creates it only while it is still
     * null, so an existing scope is never replaced there.
     */
    public TileScope scope;

    public final y sizeFlow;
    public final y enabledFlow;
    public final y animationSpecFlow;
    public final y tileCountFlow;
    public final y disabledBackgroundFlow;
    public final y tileStateFlow;
    public final y alphaFlow;
    public final y offsetFlow;
    public final y scaleFlow;
    public final y rotationFlow;
    public final y translationFlow;
    public final y paddingFlow;
    public final y insetFlow;
    /**
     * The constructor assigns the same objects to sizeFlow, enabledFlow, offsetFlow, paddingFlow,
     * scaleFlow and rotationFlow and to their *StateFlow twins, so a value pushed through one name
     * is seen through the other.
     */
    public final y sizeStateFlow;
    public final y enabledStateFlow;
    public final y offsetStateFlow;
    public final y paddingStateFlow;
    public final y scaleStateFlow;
    public final y rotationStateFlow;

    public final void setDisabledBackgroundTiles(boolean z) {
        y yVar = this.disabledBackgroundFlow;
        // getClass() makes a null flow field fail right here, before anything is written.
        yVar.getClass();
        yVar.o(null, Boolean.valueOf(z));
        com.github.drarilio.zoomimage.subsampling.internal.a engine = this.engine;
        // The flow has already taken the new value at this point; the engine fields are only
        // touched after this main-thread check.
        ThreadUtils.requireMainThread();
        // An unchanged value returns here: nothing is logged and the tile manager is not
        // refreshed, although the flow was still written.
        if (engine.q != z) {
            ZoomLogger logger = engine.a_10;
            Logger$Level level = Logger$Level.Debug;
            // The message string is built only when Debug logging is on, which avoids the
            // concatenation and the engine.c() call otherwise.
            if (logger.isLoggable(level)) {
                String message = "SubsamplingEngine. disabledBackgroundTiles=" + z + ". '" + engine.c() + "'";
                LogPipeline.print(level, logger.tag, message);
            }
            engine.q = z;
            // While engine.f is null only engine.q holds the setting; the tile manager's own copy
            // r is compared separately, and d("disabledBackgroundTilesChanged") runs only when
            // that copy actually changes.
            com.github.drarilio.zoomimage.subsampling.internal.c tileManager = engine.f;
            if (tileManager != null && tileManager.r != z) {
                tileManager.r = z;
                tileManager.d("disabledBackgroundTilesChanged");
            }
        }
    }

    /**
     * Unlike the other setters, the message is passed as a TileCountMessage object and the logger
     * decides whether to render it. The tile manager's q is overwritten without its own comparison
     * and without a refresh call.
     */
    public final void setMaxTileCount(int i) {
        Integer value = i;
        y yVar = this.tileCountFlow;
        yVar.getClass();
        yVar.o(null, value);
        com.github.drarilio.zoomimage.subsampling.internal.a engine = this.engine;
        ThreadUtils.requireMainThread();
        if (engine.o != i) {
            ZoomLogger logger = engine.a_10;
            TileCountMessage message = new TileCountMessage(i, engine);
            logger.log(Logger$Level.Debug, message);
            engine.o = i;
            com.github.drarilio.zoomimage.subsampling.internal.c tileManager = engine.f;
            if (tileManager != null) {
                tileManager.q = i;
            }
        }
    }

    public final void setTileAnimationSpec(TileAnimationSpec tileAnimationSpec) {
        y yVar = this.animationSpecFlow;
        yVar.getClass();
        yVar.o(null, tileAnimationSpec);
        com.github.drarilio.zoomimage.subsampling.internal.a engine = this.engine;
        ThreadUtils.requireMainThread();
        // Specs are compared with ObjectUtils.areEqual, so an equal but separate spec object
        // causes no log and no reassignment.
        if (!ObjectUtils.areEqual(engine.p, tileAnimationSpec)) {
            ZoomLogger logger = engine.a_10;
            Logger$Level level = Logger$Level.Debug;
            if (logger.isLoggable(level)) {
                String message = "SubsamplingEngine. tileAnimationSpec=" + tileAnimationSpec + ". '" + engine.c() + "'";
                LogPipeline.print(level, logger.tag, message);
            }
            engine.p = tileAnimationSpec;
            com.github.drarilio.zoomimage.subsampling.internal.c tileManager = engine.f;
            if (tileManager != null) {
                tileManager.s = tileAnimationSpec;
            }
        }
    }

    public ZoomImageBinder(ZoomableEngineState state) {
        this.host = state;
        // The engine takes state.host plus one HistoryListener and two TileListeners, all holding
        // this binder, so their callbacks can reach the flows defined below.
        this.engine = new com.github.drarilio.zoomimage.subsampling.internal.a(state.host, new HistoryListener(this, 9), new TileListener(this, 0), new TileListener(this, 1));
        View host = state.view;
        Boolean enabled = Boolean.FALSE;
        y stateFlow = UriResolver.toStateFlow(enabled);
        y stateFlow2 = UriResolver.toStateFlow(this.engine.h.b);
        this.sizeFlow = stateFlow2;
        y stateFlow3 = UriResolver.toStateFlow(enabled);
        y stateFlow4 = UriResolver.toStateFlow(this.engine.p);
        this.animationSpecFlow = stateFlow4;
        y stateFlow5 = UriResolver.toStateFlow(this.engine.o);
        this.tileCountFlow = stateFlow5;
        y stateFlow6 = UriResolver.toStateFlow(this.engine.q);
        this.disabledBackgroundFlow = stateFlow6;
        y stateFlow7 = UriResolver.toStateFlow(this.engine.r);
        this.tileStateFlow = stateFlow7;
        y stateFlow8 = UriResolver.toStateFlow(enabled);
        y stateFlow9 = UriResolver.toStateFlow(this.engine.t);
        y stateFlow10 = UriResolver.toStateFlow(enabled);
        this.enabledFlow = stateFlow10;
        y stateFlow11 = UriResolver.toStateFlow(this.engine.u);
        this.alphaFlow = stateFlow11;
        y stateFlow12 = UriResolver.toStateFlow(this.engine.v);
        this.offsetFlow = stateFlow12;
        y stateFlow13 = UriResolver.toStateFlow(this.engine.w);
        this.scaleFlow = stateFlow13;
        y stateFlow14 = UriResolver.toStateFlow(this.engine.x);
        this.rotationFlow = stateFlow14;
        y stateFlow15 = UriResolver.toStateFlow(this.engine.y);
        this.translationFlow = stateFlow15;
        y stateFlow16 = UriResolver.toStateFlow(this.engine.z);
        this.paddingFlow = stateFlow16;
        y stateFlow17 = UriResolver.toStateFlow(this.engine.A);
        this.insetFlow = stateFlow17;
        this.sizeStateFlow = stateFlow2;
        this.enabledStateFlow = stateFlow10;
        this.offsetStateFlow = stateFlow12;
        this.paddingStateFlow = stateFlow16;
        this.scaleStateFlow = stateFlow13;
        this.rotationStateFlow = stateFlow14;
        // The listener is registered before the attached check; a view that is already attached
        // does not get an attach callback for that earlier attachment, which is why the block
        // below does the start-up itself.
        host.addOnAttachStateChangeListener(new AttachStateListener(this, 5));
        if (host.isAttachedToWindow() && this.scope == null) {
            MainDispatcher mainDispatcher = DispatcherHolder.main;
            // The scope must exist before engine.d() runs, and the null check keeps an attach
            // callback and this path from both creating one.
            this.scope = UriResolver.createScope(ScopeHolder.instance);
            this.engine.d();
        }
    }
}
