/*
 * Abstract component base that always passes 0 as flags to its superclass.
 */
package app.core;

public abstract class AbstractFlaggedBase extends AbstractBaseComponent implements FlaggedComponent {

    public static final int NO_FLAGS = 0;

    protected AbstractFlaggedBase() {
        super(0);
    }
}
