package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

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

    public final TransportBackend getBackend(String name) {
        TransportBackend backend;
        synchronized (this) {
            if (this.backends.containsKey(name)) {
                backend = (TransportBackend) this.backends.get(name);
            } else {
                CctBackendFactory cctBackendFactory = this.factoryRegistry.createBackendFactory(name);
                if (cctBackendFactory == null) {
                    return null;
                }
                BackendCreationContext creationContext = new BackendCreationContext(((Context) this.contextOptions.first), (TimeSource) this.contextOptions.second, (TimeSource) this.contextOptions.third, name);
                backend = cctBackendFactory.create(creationContext);
                this.backends.put(name, backend);
            }
        }
        return backend;
    }
}
