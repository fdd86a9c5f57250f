package app.core;

/** The target class that a TypeSelector of type 3 picks. */
public final class FourthTargetType {
}
