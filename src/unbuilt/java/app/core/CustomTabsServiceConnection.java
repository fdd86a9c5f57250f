/*
 * Service connection for Custom Tabs that wraps the bound binder in a TabsServiceClient and passes
 * it, along with the component name, to the subclass's onCustomTabsServiceConnected.
 * setApplicationContext must be called before the service connects. Otherwise the connection is
 * not delivered, and only a state error is reported through Logger2.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    /**
     * In the code here it is read only by the null check in onServiceConnected.
     */
    @Nullable
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(@NonNull ComponentName componentName, @NonNull TabsServiceClient customTabsClient);

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder iBinder) {
        if (this.mApplicationContext != null) {
            onCustomTabsServiceConnected(componentName, new TabsServiceClient(ICustomTabsService.Stub.asInterface(iBinder), componentName));
        } else {
            Logger2.stateError("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
    }

    public final void setApplicationContext(@NonNull Context context) {
        this.mApplicationContext = context;
    }
}
