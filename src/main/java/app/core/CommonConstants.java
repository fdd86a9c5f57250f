package app.core;

/** Constants shared by holders such as UriHolder, which reads defaultString to initialize this class first. */
public final class CommonConstants {
    public static String defaultString = "";
}
