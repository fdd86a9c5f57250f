/*
 * Keeps the given name array by reference and leaves applying a scope set to subclasses.
 */
package app.core;

import java.util.Set;

public abstract class NamedScopeFilter {
    public final String[] names;

    public NamedScopeFilter(String[] names) {
        this.names = names;
    }

    public abstract void applyScopes(Set scopes);
}
