package app.core;

/** The view bindings' checks. */
public final class BindingChecks {
    private BindingChecks() {
    }

    /** A layout lacks the view a binding needs. */
    public static void missingView(String name) {
        throw new NullPointerException("Missing required view: " + name);
    }
}
