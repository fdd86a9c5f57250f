/*
 * Holds what is kept for one media route provider: its descriptor, the component holder copied
 * from that descriptor at construction, a connection that can be replaced later, a list of routes
 * and whether it is a system provider. Only the package name of the held component appears in
 * toString.
 */
package app.core;

import android.content.ComponentName;

import java.util.ArrayList;

public final class MediaRouteProviderInfo {

    public ProviderConnection connection;

    public final DialogCallback componentHolder;

    public final ProviderDescriptor providerDescriptor;

    public final ArrayList routes = new ArrayList<>();
    public final boolean isSystemProvider;

    public MediaRouteProviderInfo(ProviderDescriptor providerDescriptor, boolean isSystemProvider) {
        this.providerDescriptor = providerDescriptor;
        this.componentHolder = providerDescriptor.componentHolder;
        this.isSystemProvider = isSystemProvider;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaRouter.RouteProviderInfo{ packageName=");
        DialogCallback holder = this.componentHolder;
        // Casts holder.component to ComponentName, so a component of any other type makes toString
        // throw ClassCastException.
        sb.append(((ComponentName) holder.component).getPackageName());
        sb.append(" }");
        return sb.toString();
    }
}
