package caldevia;

/** Receives the result of a Callable2 on its handler's thread. */
public interface TaskHandler {
    void onResult(Object result);
}
