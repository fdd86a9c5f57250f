/*
 * Abstract session base that passes 0 to its component superclass constructor.
 */
package app.core;

public abstract class AbstractBaseSession extends AbstractBaseComponent implements SessionCallback {
    public static final int DEFAULT_ID = 0;

    protected AbstractBaseSession() {
        super(0);
    }
}
