// Stand-in for the in-house ads module's resource download result (ads service not rebuilt): cached, downloaded or failed.
package app.core;

public abstract class Base {
}
