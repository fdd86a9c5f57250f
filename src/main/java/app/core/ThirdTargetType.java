package app.core;

/** The target class that a TypeSelector of type 2 picks. */
public final class ThirdTargetType {
}
