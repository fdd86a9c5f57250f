package app.core;

import java.util.HashSet;

/** The widgets asked of the launcher whose pin is not confirmed yet. */
public final class WidgetRegistry {
    public static final HashSet pending = new HashSet();
}
