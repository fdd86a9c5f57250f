package app.core;

import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** A page title view showing items[index]; the listener hears each page change with its text. */
public final class PagerHolder {
    public final TextView textView;
    public final List items;
    public int index;
    public Function2 listener;

    public PagerHolder(TextView textView, List items) {
        this.textView = textView;
        this.items = items;
    }

    public void onPageChanged(int index, CharSequence text) {
        if (this.listener != null) {
            this.listener.invoke(index, text);
        }
    }
}
