package app.core;

/** The target class that a TypeSelector of any type other than 0 to 3 picks. */
public final class DefaultTargetType {
}
