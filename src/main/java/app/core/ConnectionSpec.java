/*
 * A shared holder whose tlsMode decides what its two Object fields contain. They may hold a USB
 * receiver, a writer, a session client and callback, an upload id, or String arrays of TLS
 * versions and cipher suites. As a spec builder, the setters accept suites and versions only when
 * tlsEnabled is true, and build() wraps the flags and arrays in okhttp's ConnectionSpec. The other members
 * need the layout their constructor sets up: flushPending needs the writer constructor, onSuccess
 * needs the session constructor, and dispatchIntent needs a delegate in cipherSuites.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.CipherSuite;
import okhttp3.TlsVersion;

import org.json.simple.JSONArray;

public final class ConnectionSpec implements FutureCallback {
    public final int tlsMode;
    public boolean tlsEnabled;
    public boolean allowAllSuites;
    public Object tlsVersions;
    public Object cipherSuites;

    public ConnectionSpec(Context context, Intent intent) {
        this.tlsMode = 5;
        this.tlsEnabled = false;
        this.allowAllSuites = false;
        UsbReceiver receiver = new UsbReceiver(this, 15);
        // The receiver is stored before the intent is checked, and an attach intent that launched
        // the component is passed to it right away.
        this.tlsVersions = receiver;
        if (intent != null) {
            String action = intent.getAction();
            if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                receiver.onReceive(context, intent);
            }
        }
    }

    /**
     * tlsMode here must be 6 when writer is a PrimaryWriter and something else when it is a
     * SecondaryWriter, because flushPending casts on that basis.
     */
    public ConnectionSpec(WriterBase writer, boolean isTlsEnabled, boolean isAllowAllSuites, WriterConfig config, int tlsMode) {
        this.tlsMode = tlsMode;
        this.tlsVersions = writer;
        this.tlsEnabled = isTlsEnabled;
        this.allowAllSuites = isAllowAllSuites;
        this.cipherSuites = config;
    }

    public ConnectionSpec(int tlsMode, boolean dummy) {
        this.tlsMode = tlsMode;
    }

    /**
     * Mode 1 layout read by onSuccess: tlsVersions holds the SessionClient and cipherSuites the
     * SessionCallback.
     */
    public ConnectionSpec(SessionClient helper, SessionCallback callback, boolean isTlsEnabled, boolean isAllowAllSuites) {
        this.tlsMode = 1;
        this.tlsVersions = helper;
        this.cipherSuites = callback;
        this.tlsEnabled = isTlsEnabled;
        this.allowAllSuites = isAllowAllSuites;
    }

    public ConnectionSpec(int tlsMode) {
        this.tlsMode = tlsMode;
        // Mode 2 keeps both flags false; any other mode turns tlsEnabled on and leaves
        // allowAllSuites false.
        switch (tlsMode) {
            case 2:
                this.tlsEnabled = false;
                this.allowAllSuites = false;
                return;
            default:
                this.tlsEnabled = true;
        }
    }

    public ConnectionSpec(boolean isTlsEnabled) {
        this.tlsMode = 0;
        this.tlsEnabled = isTlsEnabled;
    }

    // Factory methods
    public static ConnectionSpec cleartextSpec() {
        // With tlsEnabled false, every suite or version setter on this spec only logs a warning.
        ConnectionSpec spec = new ConnectionSpec(2);
        spec.tlsEnabled = false;
        return spec;
    }

    /**
     * Reads a response map. When return_type is missing or not a Long, the spec keeps both flags
     * false. When return_type is 2 and info is present, both flags are set and nothing else.
     * Otherwise an uploadid is stored as a string in tlsVersions, and a JSONArray block_list
     * becomes a String array in cipherSuites; for example ["a","b"] gives {"a","b"} and [] gives
     * {"0"}. The flags are false without an uploadid, and a fresh cleartext spec is returned when
     * block_list is not a JSONArray.
     */
    public static ConnectionSpec parseUploadResult(Map map) {
        ConnectionSpec spec = new ConnectionSpec(2);
        Object returnType = map.get("return_type");
        if (returnType instanceof Long) {
            long typeVal = ((Long) returnType).longValue();
            if (2L == typeVal && map.get("info") != null) {
                spec.allowAllSuites = true;
                spec.tlsEnabled = true;
                return spec;
            }

            Object uploadId = map.get("uploadid");
            if (uploadId != null) {
                spec.tlsVersions = uploadId.toString();
                Object blockList = map.get("block_list");
                if (blockList instanceof JSONArray) {
                    JSONArray list = (JSONArray) blockList;
                    int size = list.size();
                    if (size == 0) {
                        spec.cipherSuites = new String[]{"0"};
                    } else {
                        String[] array = new String[size];
                        for (int i = 0; i < size; i++) {
                            Object item = list.get(i);
                            array[i] = item.toString();
                        }
                        spec.cipherSuites = array;
                    }
                    spec.tlsEnabled = true;
                    return spec;
                }
                return cleartextSpec();
            }
            return spec;
        }
        return spec;
    }

    public okhttp3.ConnectionSpec build() {
        // Both fields must hold String arrays or null at this point; any other layout fails the
        // casts.
        return new okhttp3.ConnectionSpec(this.tlsEnabled, this.allowAllSuites, (String[]) this.cipherSuites, (String[]) this.tlsVersions);
    }

    /**
     * An invalid call only logs and leaves the current suites in place. The array is cloned so
     * that later changes to the caller's array do not reach this spec.
     */
    public void setCipherSuiteNames(String... names) {
        if (!this.tlsEnabled) {
            ErrorLogger.warn("no cipher suites for cleartext connections");
            return;
        }
        if (names.length == 0) {
            ErrorLogger.warn("At least one cipher suite is required");
            return;
        }
        this.cipherSuites = names.clone();
    }

    public void setCipherSuites(CipherSuite... suites) {
        if (!this.tlsEnabled) {
            ErrorLogger.warn("no cipher suites for cleartext connections");
            return;
        }
        List<String> names = new ArrayList(suites.length);
        for (CipherSuite s : suites) {
            names.add(s.javaName());
        }
        String[] result = names.toArray(new String[0]);
        // Routing through setCipherSuiteNames applies its empty-list check, so passing zero suites
        // logs a warning instead of storing an empty array.
        this.setCipherSuiteNames(Arrays.copyOf(result, result.length));
    }

    public void dispatchIntent(Context context, String action, Intent originalIntent) {
        Intent intent;
        if (action == null) {
            intent = originalIntent;
        } else {
            // The intent is copied before the action changes, so the caller's intent keeps its own
            // action.
            intent = new Intent(originalIntent);
            intent.setAction(action);
        }
        // On the main looper the TaggedDelegate in cipherSuites gets the event at once and a null
        // delegate is skipped; on other threads the context and intent are posted inside a
        // SwitchRunnable.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            TaggedDelegate delegate = (TaggedDelegate) this.cipherSuites;
            if (delegate != null) {
                delegate.handleUsbEvent(context, intent);
            }
        } else {
            final Context localContext = context;
            final Intent localIntent = intent;
            AppExecutors.post(new SwitchRunnable(11, this, localContext, localIntent));
        }
    }

    public void flushPending() {
        // Mode 6 flushes tlsVersions as a PrimaryWriter; every other mode casts it to
        // SecondaryWriter.
        switch (this.tlsMode) {
            case 6:
                ((PrimaryWriter) this.tlsVersions).flush();
                return;
            default:
                ((SecondaryWriter) this.tlsVersions).flush();
                return;
        }
    }

    public void setTlsVersionNames(String... names) {
        if (!this.tlsEnabled) {
            ErrorLogger.warn("no TLS versions for cleartext connections");
            return;
        }
        if (names.length == 0) {
            ErrorLogger.warn("At least one TLS version is required");
            return;
        }
        this.tlsVersions = names.clone();
    }

    public void setTlsVersions(TlsVersion... versions) {
        if (!this.tlsEnabled) {
            ErrorLogger.warn("no TLS versions for cleartext connections");
            return;
        }
        List<String> names = new ArrayList(versions.length);
        for (TlsVersion v : versions) {
            names.add(v.javaName());
        }
        String[] result = names.toArray(new String[0]);
        // As with cipher suites, the names pass through setTlsVersionNames, so an empty argument
        // list is rejected there.
        this.setTlsVersionNames(Arrays.copyOf(result, result.length));
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(Object result) {
        // Needs the mode 1 layout: tlsEnabled and allowAllSuites travel as the processing flags of
        // the ResultDelivery, which is posted to the controller's handler together with the
        // callback.
        SessionResult resultObj = (SessionResult) result;
        SessionController controller = ((SessionClient) this.tlsVersions).controller;
        boolean canProcessed = this.tlsEnabled;
        boolean processAllMessages = this.allowAllSuites;
        ResultDelivery completionMessage = new ResultDelivery(this, resultObj, canProcessed, processAllMessages, (SessionCallback) this.cipherSuites);
        ResourceStrings.postToHandler(controller.handler, new DeliveryTask(controller, (SessionCallback) this.cipherSuites, completionMessage));
    }
}
