package app.core;

/** The connection to a media route provider that MediaRouteProviderInfo keeps. */
public class ProviderConnection {
}
