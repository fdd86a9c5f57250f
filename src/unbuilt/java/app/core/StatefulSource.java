/*
 * Combines BaseSource and StateAware and adds an isActive query.
 */
package app.core;

public interface StatefulSource extends BaseSource, StateAware {
    boolean isActive();
}
