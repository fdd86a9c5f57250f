package app.core;

/** The target class that a TypeSelector of type 0 picks. */
public final class FirstTargetType {
}
