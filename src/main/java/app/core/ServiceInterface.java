/*
 * Marker interface extending Android's binder IInterface, declaring no methods.
 */
package app.core;

import android.os.IInterface;

public interface ServiceInterface extends IInterface{

}
