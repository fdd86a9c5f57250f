package caldevia;

/** The optional handler of a failed start-up. */
public class InitHolder {
    public InitErrorHandler errorHandler;
}
