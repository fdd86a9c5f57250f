package app.core;

/** A marker handed to AppFileHelper's kind-26 constructor. */
public final class Token {
}
