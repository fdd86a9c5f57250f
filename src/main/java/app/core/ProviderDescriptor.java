package app.core;

/** A media route provider's description; MediaRouteProviderInfo copies its componentHolder (component: the provider's ComponentName). */
public class ProviderDescriptor {
    public DialogCallback componentHolder;
}
