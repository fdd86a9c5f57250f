package app.core;

/** The base of AbstractBaseDrawable's drawable tree (its own members are called by no file). */
public abstract class DrawableBase {
}
