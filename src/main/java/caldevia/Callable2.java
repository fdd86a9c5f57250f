package caldevia;

/** Work whose result goes to a handler (BackgroundTask 19). */
public interface Callable2 {
    Object call() throws Exception;
}
