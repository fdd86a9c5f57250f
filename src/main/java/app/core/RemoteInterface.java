/*
 * Adds no members; it extends IInterface so binder types share one type.
 */
package app.core;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
