package app.core;

/** The base of the session, flagged and typed components: the flags each is made with. */
public abstract class AbstractBaseComponent {
    public final int flags;

    protected AbstractBaseComponent(int flags) {
        this.flags = flags;
    }
}
