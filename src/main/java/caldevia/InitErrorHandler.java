package caldevia;

/** Told that a start-up failed. */
public interface InitErrorHandler {
    void onError();
}
