/*
 * Holds two CompositeHelper constants, built once in the static block from escaped JSON field
 * names.
 */
package app.core;

/** @noinspection ALL*/
public abstract class JsonFieldNames {
    public static final CompositeHelper EF_NAME;
    public static final CompositeHelper TY_V_NAMES;

    static {
        EF_NAME = CompositeHelper.ofEscapedJson("ef");
        TY_V_NAMES = CompositeHelper.ofEscapedJson("ty", "v");
    }
}
