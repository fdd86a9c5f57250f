/*
 * Holds four independent boolean flags, all false until set.
 */
package app.core;

public final class OptionFlags {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
}
