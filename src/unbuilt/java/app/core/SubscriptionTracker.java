/*
 * Keeps one subscription per listener, so that j can later detach it. E stores a new subscription
 * and detaches any earlier one for the same listener. Both detaching paths go through
 * factory.target.
 */
package app.core;

import java.util.HashMap;

public final class SubscriptionTracker extends Request {
    public final CallbackDispatcher factory;
    /**
     * The map is keyed by listener, so equal listeners share one entry.
     */
    public final HashMap activeSubscriptions = new HashMap(2);

    public SubscriptionTracker(CallbackDispatcher wrapper) {
        this.factory = wrapper;
    }

    @Override
    public final void E(q00 listener) {
        // A fresh subscription is created on every call, even for a listener that is already
        // present.
        vz2 subscription = new vz2(this, listener);
        // Stored before subscribing so j can find it later; a repeat listener replaces and detaches
        // its earlier entry.
        h77 previous = (h77) activeSubscriptions.put(listener, subscription);
        if (previous != null) {
            ((o36) factory.target).n(previous);
        }
        b36 source = ((o36) factory.target).u(listener.a);
        source.J(subscription, null, source, AppUtils3.intConverter);
    }

    @Override
    public final void j(q00 listener) {
        h77 subscription =
                (h77) activeSubscriptions.remove(listener);
        // Listeners that are unknown or already removed are ignored.
        if (subscription != null) {
            ((o36) factory.target).n(subscription);
        }
    }
}
