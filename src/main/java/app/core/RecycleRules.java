package app.core;

/**
 * Whether an entry may go to the recycle bin, by its MIME type: 0 when it may, else the reason
 * the delete dialog shows. An entry whose type cannot be told (null) is unsupported.
 */
public final class RecycleRules {
    public static final int REASON_UNSUPPORTED = 1;
    public static final int REASON_RESTRICTED = 2;
    public static final int REASON_NO_SPACE = 3;
    public static final int REASON_TOO_LARGE = 4;
    public static final int REASON_TOO_MANY = 5;

    private RecycleRules() {
    }

    public static int blockReason(String mimeType) {
        return mimeType == null ? REASON_UNSUPPORTED : 0;
    }
}
