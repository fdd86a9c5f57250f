package app.core;

/** A unit value: self() gives the one instance that stands for it. */
public abstract class AbstractUnit {
    public abstract AbstractUnit self();
}
