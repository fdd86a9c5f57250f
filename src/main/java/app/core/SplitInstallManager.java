/*
 * One class serves many unrelated callbacks, and each method casts the single delegate field to
 * the type it needs. An instance therefore works only for the callbacks that match what it was
 * built with. As a CastTask delegate it settles the task's result and notifies its request
 * listeners. As a remote call it sends a string array to a Google Play services binder. It also
 * parses split-install error XML and reads a local testing directory from app metadata, and its
 * AppContextHolder constructor wires a graph of scoped providers and keeps the top one as its
 * delegate.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SplitInstallManager implements RequestStatusListener, StateChangeListener, RemoteCall, ComponentProvider, XmlElementHandler, OnConnectionFailedListener, BaseGmsClient.BaseOnConnectionFailedListener {
    /**
     * Untyped target of every callback; each method casts it, so a delegate of the wrong type
     * throws ClassCastException.
     */
    public Object delegate;
    /** The no-arg instance's cover image bytes (ColorFactory's ebook header reader fills them). */
    public byte[] bytes;

    public SplitInstallManager() {
    }

    public SplitInstallManager(Object delegate) {
        this.delegate=delegate;
    }

    @Override
    public final void onRequestCompleted(String name, long id, int statusCode, Object payload, long start, long end) {
        CastTask castTask=(CastTask)delegate;
        try {
            // The request's status code is wrapped with 2 here, and with 1 in onRequestReplaced.
            // If the task already has a result, the exception is logged and the listeners are
            // still notified.
            castTask.setResult(new SeekEvent(new Status(statusCode),2));
        } catch (IllegalStateException e) {
            CastTask.logger.log("Result already set when calling onRequestCompleted");
        }
        // Every registered listener is told, whether or not setting the result succeeded.
        for (RequestCallback callback : castTask.callbacks.listeners) {
            callback.onRequestFinished(name, id, statusCode, start, end);
        }
    }

    @Override
    public final void onStateChanged(StateOwner owner, int state, StateInfo info) {
        ((WrapMenuState) delegate).state = state;
    }

    @Override
    public final void accept(Object clientObj, Object sourceObj) throws RemoteException {
        GmsClient client = (GmsClient) clientObj;
        TaskCompletionSource taskCompletionSource=(TaskCompletionSource)sourceObj;

        // The callback built around the task source is written into the parcel as a binder.
        TaskResultCallback callback = new TaskResultCallback(2,taskCompletionSource);
        // getClass() throws NullPointerException on a null client before any parcel is built.
        client.getClass();
        ComplianceOptions options = ComplianceOptions.newBuilder().setCallerProductId(-1).setDataOwnerProductId(-1).setProcessingReason(0).setIsUserData(true).build();
        RemoteProxy service = (RemoteProxy) client.getService();
        ApiMetadata metadata = ApiMetadata.fromComplianceOptions(options);
        String[] values = (String[]) delegate;
        Parcel parcel = service.obtainData();
        // Write order is binder, string array, metadata, and it must match what the service reads;
        // transaction code 7 selects the remote method.
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeStringArray(values);
        ParcelWriter.writeParcelable(parcel, metadata);
        service.transact(parcel, 7);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ((OnConnectionFailedListener) delegate).onConnectionFailed(connectionResult);
    }

    @Override
    public final void onRequestReplaced(String name, long id, long start, long end) {
        CastTask castTask=(CastTask)delegate;
        try {
            // A replaced request always completes with status 2103, and each listener receives
            // that same code.
            Status status = new Status(2103);
            castTask.setResult(new SeekEvent(status,1));
        } catch (IllegalStateException e) {
            CastTask.logger.log("Result already set when calling onRequestReplaced");
        }
        for (RequestCallback callback : castTask.callbacks.listeners) {
            callback.onRequestFinished(name, id, 2103, start, end);
        }
    }

    @Override
    public final void parseXml() throws XmlPullParserException {
        SplitInstallErrorParser errorParser = (SplitInstallErrorParser) delegate;
        int i = 0;
        while (true) {
            XmlPullParser xmlPullParser = errorParser.parser;
            // Scans every attribute of the current element, but acts only on defaultErrorCode,
            // which is looked up in the CODES table.
            if (i >= xmlPullParser.getAttributeCount()) {
                break;
            }
            if ("defaultErrorCode".equals(xmlPullParser.getAttributeName(i))) {
                ErrorCodeConfig config = errorParser.config;
                String attributeValue = xmlPullParser.getAttributeValue(i);
                Integer num = SplitInstallErrorCodes.CODES.get(attributeValue);
                // Example: defaultErrorCode="X" missing from CODES logs "X is unknown error." and
                // returns before any split-install-error children are read.
                if (num == null) {
                    ErrorLogger.logError(String.valueOf(attributeValue).concat(" is unknown error."));
                    return;
                }
                config.defaultErrorCode = num;
            }
            i++;
        }
        // Child split-install-error elements are read only after the attributes are processed,
        // through a DelegatingHolder in mode 17.
        errorParser.readElement("split-install-error", new DelegatingHolder(errorParser, 17));
    }

    /** As a provider of the graph (selfProvider), it hands out the local testing directory. */
    @Override
    public final Object get() {
        return getLocalTestingDir();
    }

    public final Object getLocalTestingDir() {
        // The delegate must be a HistoryListener whose data is an AppContextHolder; that context's
        // package manager reads the app's own metadata.
        Context context = ((AppContextHolder) ((HistoryListener) delegate).data).context;
        BaseBundle bundle;
        try {
            // Without GET_META_DATA metaData would be null.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return null;
            }
            bundle = metaData;
            // Example: metadata local_testing_dir="splits" yields a File named splits under the
            // external files dir. A missing key, missing metadata or an unknown package all yield
            // null.
            String string = bundle.getString("local_testing_dir");
            if (string != null) {
                return new File(context.getExternalFilesDir(null), string);
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public SplitInstallManager(AppContextHolder appContextHolder) {
        // historyListener is shared by the callback handler, both service factories, the second
        // variant holder and selfProvider, so they all see the same AppContextHolder.
        HistoryListener historyListener = new HistoryListener(appContextHolder, 18);
        ComponentProvider callbackProvider = Providers.scoped(new MultiCallbackHandler(historyListener, 12));
        ComponentProvider typedProvider = Providers.scoped(new TypedHolder(appContextHolder, 14));
        ComponentProvider primaryServiceProvider = Providers.scoped(new ServiceFactory(historyListener, 1));
        ComponentProvider secondaryServiceProvider = Providers.scoped(new ServiceFactory(historyListener, 0));
        ComponentProvider variantProvider = Providers.scoped(new VariantHolder2(23, callbackProvider, typedProvider, primaryServiceProvider, secondaryServiceProvider));
        // selfProvider wraps a second instance built on historyListener, whose get() supplies the
        // local testing directory; the selector and the second variant holder share it.
        ComponentProvider selfProvider = Providers.scoped(new SplitInstallManager(historyListener));
        MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler(selfProvider, 11);
        // Only the outermost provider is kept, and the intermediate providers are reachable only
        // through it.
        delegate = Providers.scoped(new SplitInstallManagerProvider(Providers.scoped(new SplitInstallSelector(12, variantProvider, Providers.scoped(new VariantHolder2(26, historyListener, selfProvider, primaryServiceProvider, multiCallbackHandler)), selfProvider))));
    }
}
