/*
 * Abstract subclass of DrawableBase that adds no members of its own.
 */
package app.core;

public abstract class AbstractBaseDrawable extends DrawableBase {

}
