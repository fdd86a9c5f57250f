/*
 * Forwards the scope set from NamedScopeFilter to the owning InvalidationClient's service as a
 * String array together with the client id. Nothing is sent once the client is closed or while its
 * service is null, RemoteException is ignored, and a null set throws.
 */
package app.core;

import android.os.RemoteException;

import java.util.Collection;
import java.util.Set;

public final class ServiceTableObserver extends NamedScopeFilter {
    public final InvalidationClient owner;

    public ServiceTableObserver(InvalidationClient invalidationClient, String[] strArr) {
        super(strArr);
        this.owner = invalidationClient;
    }

    @Override // app.core.NamedScopeFilter
    public final void applyScopes(Set set) {
        set.getClass();
        InvalidationClient invalidationClient = this.owner;
        if (invalidationClient.closed.get()) {
            return;
        }
        try {
            oa3 service = invalidationClient.service;
            if (service != null) {
                service.w(invalidationClient.clientId, (String[]) ((Collection) set).toArray(new String[0]));
            }
        } catch (RemoteException e) {
        }
    }
}
