package app.core;

/** The options handed to SourceUtils' options constructor (kind 1); that role reads none of them. */
public final class SourceOptions {
}
