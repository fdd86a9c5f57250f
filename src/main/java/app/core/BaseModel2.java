/*
 * Empty abstract base class that adds no state or behaviour.
 */
package app.core;

public abstract class BaseModel2 {
}
