/*
 * Resolves nothing: resolve returns null for every uri.
 */
package app.core;

public final class NullNameResolver implements NameResolver {

    @Override
    public final ResolvedName resolve(String uri) {
        return null;
    }
}
