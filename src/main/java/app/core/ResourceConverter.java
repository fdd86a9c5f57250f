package app.core;

/**
 * Transforms a loaded drawable resource under the given load options.
 */
public interface ResourceConverter {
    ResourceHandle transformDrawable(ResourceHandle resource, LoadOptions config);
}
