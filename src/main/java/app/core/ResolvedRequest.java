/*
 * Holds a resolved source, target, options and priority. The getters return these stored values,
 * with the source exposed as a ModelSource.
 */
package app.core;

/**
 * A {@link BaseRequest} with resolved request data.
 */
public final class ResolvedRequest extends BaseRequest {

  /**
   * Boxed Integer, so it may hold null.
   */
  public final Integer priority;
  public final RequestOptions options;
  public final ResolvedSource source;
  public final RequestTarget target;

  public ResolvedRequest(ResolvedSource source, RequestTarget target, RequestOptions options, Integer priority) {
    this.source = source;
    this.target = target;
    this.options = options;
    this.priority = priority;
  }

  @Override
  public RequestOptions getOptions() {
    return options;
  }

  @Override
  public ModelSource getSource() {
    return source;
  }

  @Override
  public Integer getPriority() {
    return priority;
  }
}
