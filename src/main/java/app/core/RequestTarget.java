package app.core;

/** Where a request's result goes (ResolvedRequest, CompositeHelper kind 2 keeps it as primary). */
public class RequestTarget {
}
