/*
 * Wraps an input connection so that rich content committed by a keyboard goes first to a
 * TaggedDelegate, and reaches the wrapped connection only when the delegate declines it.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {

    public final TaggedDelegate listener;

    public ContentCommitConnection(InputConnection target, TaggedDelegate listener) {
        super(target, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputInfoCompat = null;
        // The compat wrapper is built only for non-null info on API 25 and up; in every other case
        // the delegate receives null.
        if(inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            inputInfoCompat = InputContentInfoCompat.wrap(inputContentInfo);
        }

        // A false result from the delegate passes the original, unwrapped info on to the wrapped
        // connection.
        return this.listener.commitContent(inputInfoCompat, flags, opts)?true:super.commitContent(inputContentInfo, flags, opts);
    }
}
