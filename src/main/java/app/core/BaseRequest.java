package app.core;

/** A request as its handler reads it: options, source and priority (ResolvedRequest is the resolved one). */
public abstract class BaseRequest {
    public abstract RequestOptions getOptions();

    public abstract ModelSource getSource();

    public abstract Integer getPriority();
}
