/*
 * Caches transport backends by name. The first request for a name asks the factory helper for a
 * factory. It builds a creation context from the holder's context and two clocks, creates the
 * backend and stores it, and later requests get the stored instance. Lookup and insertion share
 * the instance lock, so concurrent first calls for one name create a single backend.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

public final class BackendRegistry {

    public final HashMap backends;
    public final CompositeHelper factoryRegistry;
    public final MultiRoleHolder contextOptions;

    public BackendRegistry(Context context, MultiRoleHolder multiRoleHolder) {
        CompositeHelper helper = new CompositeHelper(14, context, false);
        this.backends = new HashMap();
        this.factoryRegistry = helper;
        this.contextOptions = multiRoleHolder;
    }

    /**
     * A null return means the helper has no factory for the name. That null is not stored, so the
     * next call for the same name asks the helper again.
     */
    public final TransportBackend getBackend(String name) {
        TransportBackend backend;
        synchronized (this) {
            if (this.backends.containsKey(name)) {
                backend = (TransportBackend) this.backends.get(name);
            } else {
                CctBackendFactory cctBackendFactory = this.factoryRegistry.getBackendFactory(name);
                if (cctBackendFactory == null) {
                    return null;
                }
                // The holder must carry a Context in first and Clocks in second and third, or
                // these casts throw ClassCastException.
                CreationContext creationContext = CreationContext.create(((Context) this.contextOptions.first), (Clock) this.contextOptions.second, (Clock) this.contextOptions.third, name);
                backend = cctBackendFactory.create(creationContext);
                this.backends.put(name, backend);
            }
        }
        return backend;
    }
}
