/*
 * Holds one deferred switch of a RouteManager's selected route, with everything needed to apply it
 * later. The constructor records the owner's current selectedRoute as key. It also schedules a
 * DispatchRunnable on the owner's handler. deliver applies the switch only while this object is
 * still the owner's pendingChange; otherwise it falls back to cancel. Applying the switch tears
 * down the old route's sessions, posts handler messages, installs the new route and session, and
 * refreshes the owner's state. The executed and cancelled flags ensure only one of the two paths
 * ever runs, and only once.
 */
package caldevia;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class PendingSelectionChange {
    /**
     * A weak reference, so a pending change does not keep its owner alive. Every use reads it
     * again and checks for null.
     */
    public final WeakReference ownerRef;
    public final Route source;
    public final RouteSession callback;
    public final int requestCode;
    public final boolean flag;
    public final Route key;
    public final Route replacementKey;
    public final ArrayList items;
    /**
     * executed and cancelled are final states: once either is true, both cancel and deliver do
     * nothing.
     */
    public boolean executed = false;
    public boolean cancelled = false;

    public PendingSelectionChange(RouteManager owner, Route widgetConfig, RouteSession callback, int requestCode, boolean flag, Route replacementKey, Collection collection) {
        this.ownerRef = new WeakReference(owner);
        this.source = widgetConfig;
        this.callback = callback;
        this.requestCode = requestCode;
        this.flag = flag;
        // The route selected at construction time. deliver compares it with the owner's
        // selectedRoute to decide whether the old sessions still need tearing down.
        this.key = owner.selectedRoute;
        this.replacementKey = replacementKey;
        ArrayList arrayList;
        if (collection == null) {
            arrayList = null;
        } else {
            // A copy, so later changes to the caller's collection have no effect. A null
            // collection stays null, and the member update is skipped.
            arrayList = new ArrayList(collection);
        }
        this.items = arrayList;
        // Time out after 15 seconds.
        owner.handler.postDelayed(new DispatchRunnable(this, 24), 15000L);
    }

    /**
     * Releases the session that was never installed. It passes 0 to unselect instead of
     * requestCode.
     */
    public final void cancel() {
        if (!this.executed && !this.cancelled) {
            this.cancelled = true;
            RouteSession callback = this.callback;
            if (callback != null) {
                callback.unselect(0);
                callback.release();
            }
        }
    }

    public final void deliver() {
        RouteThreads.checkThread();
        if (!this.executed && !this.cancelled) {
            RouteManager owner = (RouteManager) this.ownerRef.get();
            // Only the owner's current pending change may be applied. A stale change, or one whose
            // owner is gone, goes to cancel so its session is still released.
            if (owner != null && owner.pendingChange == this) {
                this.executed = true;
                owner.pendingChange = null;
                RouteManager history = (RouteManager) this.ownerRef.get();
                Route key = this.key;
                int requestCode = this.requestCode;
                if (history != null) {
                    HashMap hashMap = history.controllers;
                    // The old route is torn down only if the owner still has the route recorded as
                    // key. If the selection moved on in the meantime, this whole block is skipped.
                    if (history.selectedRoute == key) {
                        Handler handler = history.handler;
                        // Every message posted here carries requestCode in arg1.
                        Message message = handler.obtainMessage(263, key);
                        message.arg1 = requestCode;
                        message.sendToTarget();
                        RouteSession callback = history.selectedController;
                        if (callback != null) {
                            callback.unselect(requestCode);
                            history.selectedController.release();
                        }
                        // Each extra controller is unselected and released before the map is
                        // cleared, so none is left holding resources.
                        if (!hashMap.isEmpty()) {
                            for (RouteSession callback2 : (Collection<RouteSession>) hashMap.values()) {
                                callback2.unselect(requestCode);
                                callback2.release();
                            }
                            hashMap.clear();
                        }
                        history.selectedController = null;
                    }
                }
                RouteManager history2 = (RouteManager) this.ownerRef.get();
                if (history2 != null) {
                    Route source = this.source;
                    history2.selectedRoute = source;
                    history2.selectedController = this.callback;
                    Handler handler = history2.handler;
                    boolean flag = this.flag;
                    Route replacementKey = this.replacementKey;
                    // With no replacementKey, message 262 goes out with key as the previous route.
                    // Otherwise message 264 goes out with replacementKey in that slot. In both
                    // cases the same source and flag are sent.
                    if (replacementKey == null) {
                        handler.getClass();
                        RouteChange change = new RouteChange(key, source, flag);
                        Message message = handler.obtainMessage(262, change);
                        message.arg1 = requestCode;
                        message.sendToTarget();
                    } else {
                        handler.getClass();
                        RouteChange change = new RouteChange(replacementKey, source, flag);
                        Message message = handler.obtainMessage(264, change);
                        message.arg1 = requestCode;
                        message.sendToTarget();
                    }
                    // The controllers map is cleared here even when the teardown above was
                    // skipped.
                    history2.controllers.clear();
                    history2.updateState();
                    history2.notifyStateChanged();
                    ArrayList items = this.items;
                    if (items != null) {
                        // Members are pushed to the new route's group session only when both the
                        // item list and that session exist.
                        GroupRouteSession mem = history2.selectedRoute.getGroupSession();
                        if (mem != null) {
                            mem.updateMembers(items);
                        }
                    }
                }
            } else {
                // Reached only when the owner is gone or points to another change, because the
                // outer check already excludes executed and cancelled.
                cancel();
            }
        }
    }
}
