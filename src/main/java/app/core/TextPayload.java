package app.core;

import android.widget.TextView;

/**
 * Text to show in a text view (BackgroundTask4 kind 4).
 */
public final class TextPayload {
    public final TextView view;
    public final CharSequence content;

    public TextPayload(TextView view, CharSequence content) {
        this.view = view;
        this.content = content;
    }
}
