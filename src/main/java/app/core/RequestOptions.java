package app.core;

/** The options a request carries (ResolvedRequest, CompositeHelper kind 2), kept as given. */
public class RequestOptions {
}
