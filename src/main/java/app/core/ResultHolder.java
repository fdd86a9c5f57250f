/*
 * Carries a message with either serializable data or an exception, rewriting
 * storage-permission-denied messages into a localized string.
 */
package app.core;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.io.Serializable;

public final class ResultHolder {
    public Serializable data;
    public Exception exception;
    public final String message;

    public ResultHolder(String str, Serializable serializable) {
        this.message = str;
        this.data = serializable;
    }

    public ResultHolder(String str, Exception exc) {
        // All three words must appear with this exact case, so "storage Permission denied" matches
        // but "permission denied" does not.
        if ((str.contains("storage") || str.contains("sdcard")) && str.contains("Permission") && str.contains("denied")) {
            str = (String) App.instance.getResources().getText(R.string.afv);
        }
        this.message = str;
        this.exception = exc;
    }
}
