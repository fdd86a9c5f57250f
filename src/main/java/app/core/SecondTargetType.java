package app.core;

/** The target class that a TypeSelector of type 1 picks. */
public final class SecondTargetType {
}
