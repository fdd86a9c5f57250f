/*
 * Declares no methods, so implementing it adds only this type.
 */
package app.core;

public interface MarkerInterface3 {
}
