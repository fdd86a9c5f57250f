/*
 * Mutable request holder for the editor's script bridge: the method to call, its parameter map
 * and the callback that receives the script's result.
 */
package app.core;

import android.webkit.ValueCallback;

import java.util.HashMap;

public final class NativeCallRequest {
    public HashMap params;
    public String method;
    public ValueCallback callback;
}
