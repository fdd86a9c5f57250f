/*
 * Binder interface type that declares no members beyond those of IInterface.
 */
package app.core;

import android.os.IInterface;

public abstract interface ServiceBinderInterface extends IInterface { }
