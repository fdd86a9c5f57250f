/*
 * An empty interface: it declares no methods, so implementing it adds no obligations.
 */
package app.core;

public interface MarkerInterface4 {
}
