package caldevia;

/** Kind 7: a delete that the user confirms first. */
public class DeleteTask extends TaskBase {
    public DeleteTask() {
        super(7);
    }
}
