package caldevia;

/** Receives the result of a Callable on its handler's thread. */
public interface TaskHandler {
    void onResult(Object result);
}
