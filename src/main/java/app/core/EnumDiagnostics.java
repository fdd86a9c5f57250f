package app.core;

/** Reports an enum value that a conversion table does not map; the caller then returns null. */
public final class EnumDiagnostics {
    private EnumDiagnostics() {
    }

    public static void reportMismatch(Object value, String message) {
        android.util.Log.w("EnumDiagnostics", message + value);
    }
}
