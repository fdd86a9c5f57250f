/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package caldevia;

public interface Marker {
}
