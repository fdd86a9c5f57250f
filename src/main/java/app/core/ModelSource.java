package app.core;

/**
 * The source a model is loaded from (ResolvedSource is one); ResolvedRequest and StateHolder keep it.
 */
public class ModelSource {
}
