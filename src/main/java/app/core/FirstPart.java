package app.core;

/** The first part of a ComponentBundle. */
public interface FirstPart {
}
