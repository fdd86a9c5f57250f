package caldevia;

/** Hands a result to its TaskHandler. */
public class ResultRunnable implements Runnable {
    public final TaskHandler handler;
    public final int kind;
    public final Object result;

    public ResultRunnable(TaskHandler handler, int kind, Object result, boolean unused) {
        this.handler = handler;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        handler.onResult(result);
    }
}
