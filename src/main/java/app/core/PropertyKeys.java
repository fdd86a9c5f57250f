/*
 * Holds one shared CompositeHelper built from six fixed key names.
 */
package app.core;

public abstract class PropertyKeys {

    public static final CompositeHelper keys = CompositeHelper.ofEscapedJson("nm", "c", "o", "fillEnabled", "r", "hd");
}
