package app.core;

import android.os.IInterface;

/** The callback binder a module request hands to the service with its metadata. */
public interface ApiConfig extends IInterface {
}
