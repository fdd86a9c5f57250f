/*
 * Abstract type joining ConnectionCallback with Android's ServiceConnection, adding no members.
 */
package app.core;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ConnectionCallback, ServiceConnection {}
