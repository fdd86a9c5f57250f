package app.core;

/** The second part of a ComponentBundle. */
public interface SecondPart {
}
