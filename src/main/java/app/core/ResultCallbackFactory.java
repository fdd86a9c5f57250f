package app.core;

/**
 * Two roles. The shared ways a picture is fitted into its view (ContentScale constants), and a
 * callback factory picked by kind, made once as the process-wide instance.
 */
public final class ResultCallbackFactory {
    public static final ContentScale fit = new ContentScale("Fit");
    public static final ContentScale crop = new ContentScale("Crop");
    public static final ContentScale inside = new ContentScale("Inside");
    public static final ContentScale fillWidth = new ContentScale("FillWidth");
    public static final ContentScale fillHeight = new ContentScale("FillHeight");
    public static final ContentScale fillBounds = new ContentScale("FillBounds");
    public static final ContentScale none = new ContentScale("None");

    public static ResultCallbackFactory instance;

    public final int kind;

    public ResultCallbackFactory(int kind) {
        this.kind = kind;
    }
}
