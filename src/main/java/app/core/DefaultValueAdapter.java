package app.core;

/** The ValueAdapter a ConfigHolder5 has unless told otherwise. */
public final class DefaultValueAdapter implements ValueAdapter {
}
