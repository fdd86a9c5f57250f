/*
 * Abstract Binder that implements RemoteInterface and IInterface and exposes a VERSION constant of
 * zero.
 */
package app.core;

import android.os.Binder;
import android.os.IInterface;

public abstract class AidlStub extends Binder implements RemoteInterface, IInterface {
	public static final int VERSION = 0;

}
