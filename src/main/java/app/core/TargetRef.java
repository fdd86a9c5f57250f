package app.core;

/**
 * Points an animation or insets callback at the object it drives (a fragment, a bottom sheet),
 * with whether an animation is running and a flag the callback reads.
 */
public final class TargetRef {
    public Object target;
    public boolean animating;
    public boolean flag;

    public TargetRef() {
    }

    public TargetRef(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }
}
