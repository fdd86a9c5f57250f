package caldevia;

/** Kind 8: a move that the user confirms first. */
public class MoveTask extends TaskBase {
    public MoveTask() {
        super(8);
    }
}
