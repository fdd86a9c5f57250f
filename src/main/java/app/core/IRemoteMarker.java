/*
 * Extends IInterface without adding methods, so it only tags a Binder-backed type.
 */
package app.core;

import android.os.IInterface;

public interface IRemoteMarker extends IInterface {}
