// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

/** The outcome of a split verification. */
public interface ResultHolder2 {
    void onAlreadyInstalled();

    void onSuccess();

    void onError(int code);
}
