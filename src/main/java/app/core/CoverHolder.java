package app.core;

/**
 * The cover picture a book parser found: its bytes in delegate, null while there is none.
 */
public final class CoverHolder {
    public Object delegate;
}
