/*
 * Binder interface type that adds nothing to IInterface.
 */
package app.core;

import android.os.IInterface;

public interface ServiceBinderInterface2 extends IInterface
{
}
