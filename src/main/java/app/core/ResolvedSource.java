package app.core;

/** The source of a ResolvedRequest once resolved; handed out as the request's ModelSource. */
public class ResolvedSource extends ModelSource {
}
