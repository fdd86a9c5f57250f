/*
 * Base list that is RandomAccess and passes false to AbstractBaseList.
 */
package app.core;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractBaseList implements RandomAccess {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
