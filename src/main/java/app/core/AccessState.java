package app.core;

/** Whether the app can reach a file entry's folder (a restricted one needs the ADB helper). */
public enum AccessState {
    ACCESSIBLE,
    INACCESSIBLE
}
