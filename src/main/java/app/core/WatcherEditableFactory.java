package app.core;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * The one Editable.Factory of the emoji edit texts (instance, made under LOCK); watcherClass is
 * DynamicLayout's change watcher when the platform has it.
 */
public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
